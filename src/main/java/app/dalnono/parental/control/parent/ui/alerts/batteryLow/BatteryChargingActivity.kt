/*
 * Shows a full-screen battery alert for one child device, built from launch intent extras and the
 * device record held by the dashboard Room utilities. onCreate inflates the layout, checks that
 * every required child view exists, and wraps the views in the view binding before showing it. It
 * then reads the text extras through getTrimmedExtra, resolves the child id, and loads that device
 * to choose its avatar, display name and fallback battery text. A ResponseObserver watches the
 * view model's result, and an ActionClickListener is set on the action layout.
 */
package app.dalnono.parental.control.parent.ui.alerts.batteryLow

import app.dalnono.parental.control.parent.database.roomUtils.DashboardRoomUtils
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.models.homeApiRespons.DeviceModel
import appcontext.AppContextProvider
import app.enummap.EdgeToEdgeActivity
import app.dalnono.parental.control.parent.databinding.ActivityBatteryChargingBinding
import androidx.viewbinding.ViewBindings
import veldelix.callbacks.ActionClickListener
import veldelix.callbacks.ResponseObserver
import com.bumptech.glide.Glide
import database.DatabaseInitializer
import app.util.ParentUtils
import app.geofence.tasks.ChildDataViewModel

class BatteryChargingActivity : EdgeToEdgeActivity() {
    private lateinit var binding: ActivityBatteryChargingBinding
    private var deviceName = ""
    private var body = ""
    private var title = ""

    private val viewModel: ChildDataViewModel by viewModels()
    private lateinit var selectedDeviceInfo: DeviceModel

    companion object {
        private const val DEFAULT_VALUE = 0

        /**
         * Returns the trimmed extra, or null when it is absent, blank or the literal text "null"
         * in any letter case. For example, " NULL " gives null and " Ann " gives "Ann".
         */
        private fun Intent.getTrimmedExtra(key: String): String? {
            return getStringExtra(key)?.trim().takeIf { !it.isNullOrEmpty() && !it.equals("null", ignoreCase = true) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.Theme_CpApp)
        // Inflated without a parent, so the root gets no layout params from a container until
        // setContentView attaches it.
        val rootView = layoutInflater.inflate(2131558439, null, false)

        // Looks up a required child of the inflated layout; a missing one fails with its resource name
        fun requireChild(id: Int): View =
            ViewBindings.findChildViewById<View>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        // Each required child is looked up even when its result is discarded, so a layout missing
        // any of them throws before the binding exists. Each cast also fails if a view has a
        // different type.
        requireChild(2131362004) as AppCompatImageView
        requireChild(2131362074) as CardView
        val batteryTextView = requireChild(2131362205) as TextView
        val deviceInfoTextView = requireChild(2131362207) as TextView
        requireChild(2131362413) as LinearLayout
        requireChild(2131362450) as AppCompatImageView
        val deviceImageView = requireChild(2131362451) as AppCompatImageView
        requireChild(2131362457) as AppCompatImageView
        val actionLayoutView = requireChild(2131362518) as ConstraintLayout
        requireChild(2131362761) as ProgressBar
        val rootLayout = rootView as ConstraintLayout
        requireChild(2131362832) as ScrollView
        val bodyTextView = requireChild(2131363078) as AppCompatTextView
        val deviceNameTextView = requireChild(2131363095) as AppCompatTextView
        val titleTextView = requireChild(2131363102) as AppCompatTextView
        requireChild(2131363105) as AppCompatTextView
        // rootLayout fills both the root slot and a second slot of the binding.
        binding = ActivityBatteryChargingBinding(
            rootLayout, batteryTextView, deviceInfoTextView, deviceImageView, actionLayoutView,
            rootLayout, bodyTextView, deviceNameTextView, titleTextView
        )
        applyEdgeToEdgeInsets(rootLayout)
        setContentView(binding.root as ConstraintLayout)

        // batteryObserver is declared lower down, but as a property initializer it is set during
        // construction, before onCreate runs, so it is not null here.
        viewModel.result.observe(this, batteryObserver)

        // Missing or "null" extras become empty strings, so the text views are cleared instead of
        // showing the word null.
        deviceName = intent.getTrimmedExtra("deviceName").orEmpty()
        body = intent.getTrimmedExtra("body").orEmpty()
        intent.getTrimmedExtra("charging")
        title = intent.getTrimmedExtra("title").orEmpty()
        intent.getTrimmedExtra("requestTime")

        // Int.MIN_VALUE marks an absent int extra. In that case a numeric string extra is tried,
        // then the app-wide selected child. For example, a string extra "12" with no int extra
        // gives 12, while "abc" falls through to MyApplicationClass.selectedChild.
        val childIdFromIntent = intent.getIntExtra("childId", Int.MIN_VALUE).takeIf { it != Int.MIN_VALUE }
        val childId = childIdFromIntent
            ?: intent.getTrimmedExtra("childId")?.toIntOrNull()
            ?: MyApplicationClass.selectedChild

        val appContext = AppContextProvider.getApplication()
        // Create the shared dashboard room utils instance on first use
        if (DashboardRoomUtils.instance == null) {
            // The database is set up only together with the first instance, so later launches skip
            // initialization.
            DashboardRoomUtils.instance = DashboardRoomUtils()
            DatabaseInitializer.initialize(appContext)
            DashboardRoomUtils.database = DatabaseInitializer.database
        }
        // An unknown id gives a blank DeviceModel, so the avatar, name and status below use their
        // defaults instead of failing.
        val selectedDevice = DashboardRoomUtils.instance!!.getDeviceById(childId) ?: DeviceModel()
        this.selectedDeviceInfo = selectedDevice

        // A null avatarId counts as 0. Ids 2 to 10 each pick their own drawable, and any other
        // value, such as 0, 1 or 11, shows group_04.
        val drawableRes = when (selectedDevice.avatarId ?: DEFAULT_VALUE) {
            2 -> R.drawable.group_06
            3 -> R.drawable.group_07
            4 -> R.drawable.group_08
            5 -> R.drawable.group_09
            6 -> R.drawable.group_10
            7 -> R.drawable.group_11
            8 -> R.drawable.group_12
            9 -> R.drawable.group_13
            10 -> R.drawable.group_05
            else -> R.drawable.group_04
        }

        // Load image
        Glide.with(this)
            .load(drawableRes)
            .placeholder(R.drawable.group_10)
            .into(binding.deviceImage as AppCompatImageView)

        // Set device name
        selectedDevice.let {
            val name = ParentUtils.getDeviceDisplayName(it)
            (binding.deviceInfoText as TextView).text = "$name • "
        }

        // Battery text: the percent extra, else the stored battery status
        val percentRaw = intent.getTrimmedExtra("percent")
        // A numeric percent gets exactly one trailing sign: " 45 %" becomes "45%" and "45" also
        // becomes "45%". Text that is not numeric, such as "full", is shown as given.
        val percentFormatted = percentRaw?.let { raw ->
            raw.trim().removeSuffix("%").trim().toIntOrNull()?.let { "$it%" } ?: raw
        }

        // "Discharging" is removed before "Charging" so it is not left as "Dis". For example,
        // "Charging 80%" becomes "80%", and a bare "Discharging" becomes empty and then null.
        val statusText = selectedDevice.batteryStatus?.trim()?.replace("Discharging", "")?.replace("Charging", "")?.trim()
            ?.takeIf { it.isNotEmpty() && !it.equals("null", ignoreCase = true) }

        (binding.batteryText as TextView).text = percentFormatted ?: statusText ?: ""
        (binding.titleText as AppCompatTextView).text = title
        (binding.deviceNameText as AppCompatTextView).text = deviceName
        (binding.bodyText as AppCompatTextView).text = body
        (binding.actionLayout as ConstraintLayout).setOnClickListener(ActionClickListener(this, 8))
    }

    /**
     * Built with this activity and 6, and observed on the view model's result in onCreate.
     */
    private val batteryObserver = ResponseObserver(this, 6)
}
