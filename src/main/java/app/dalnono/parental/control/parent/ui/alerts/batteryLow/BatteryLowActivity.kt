/*
 * Shows a low-battery alert for one child device, filled from the launching intent and from the
 * locally stored device record. onCreate inflates the layout, checks that each required view is
 * present, builds the binding and registers two observers on the view models. It then reads the
 * intent extras, resolves the child id, loads that device from DashboardRoomUtils and fills the
 * avatar, device and battery texts. Finally it attaches the click listeners and saves the user
 * journey once while the shared flag is unset.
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
import app.dalnono.parental.control.parent.models.homeApiRespons.DeviceModel
import appcontext.AppContextProvider
import app.enummap.EdgeToEdgeActivity
import androidx.viewbinding.ViewBindings
import veldelix.callbacks.ActionClickListener
import com.bumptech.glide.Glide
import app.dalnono.parental.control.parent.databinding.ActivityBatteryLowBinding
import database.DatabaseInitializer
import helpers.AppHelperUtils
import app.cache.enumswitch.LowBatteryClickListener
import app.cache.enumswitch.LowBatteryStateObserver
import app.util.ParentUtils
import app.geofence.tasks.ChildDataViewModel
import app.geofence.tasks.DashboardViewModel

class BatteryLowActivity : EdgeToEdgeActivity() {

    lateinit var binding: ActivityBatteryLowBinding

    /**
     * Set in onCreate from the database; an empty DeviceModel stands in when no device matches the
     * child id.
     */
    lateinit var selectedDeviceInfo: DeviceModel

    val childViewModel: ChildDataViewModel by viewModels()

    var alertId: Int = 0
    val dashboardViewModel: DashboardViewModel by viewModels()

    /**
     * These four hold the intent extras and stay empty when an extra is missing, blank or "null".
     */
    var deviceName: String = ""
    var percent: String = ""
    var title: String = ""
    var body: String = ""

    /**
     * Both observers take this activity and differ only in the second argument; onCreate attaches
     * them to the dashboard and child results.
     */
    val childObserver = LowBatteryStateObserver(this, 0)
    val dashboardObserver = LowBatteryStateObserver(this, 1)

    companion object {
        const val defaultValue = 0

        // Returns the trimmed extra, or null when it is missing, empty or the text "null"
        @JvmStatic
        fun getNonBlankStringExtra(intent: android.content.Intent, key: String): String? {
            // Trimming comes first, so " null " is rejected too, and " 42 " comes back as "42".
            return intent.getStringExtra(key)
                ?.trim()
                ?.takeIf { it.isNotEmpty() && !it.equals("null", ignoreCase = true) }
        }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(2131952778)

        // Inflated without a parent; the view becomes the window root through setContentView
        // below.
        val view = layoutInflater.inflate(2131558440, null, false)

        // Looks up a child view the layout requires and fails when it is missing
        fun requireChild(id: Int): View =
            ViewBindings.findChildViewById<View>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Lookups whose result is discarded only assert that the view exists; a view of another
        // type fails at the cast.
        requireChild(2131362004) as AppCompatImageView
        requireChild(2131362074) as CardView
        val batteryView = requireChild(2131362205) as TextView
        val deviceInfoView = requireChild(2131362207) as TextView
        requireChild(2131362413) as LinearLayout
        requireChild(2131362450) as AppCompatImageView
        val iconView = requireChild(2131362451) as AppCompatImageView
        requireChild(2131362457) as AppCompatImageView
        val actionLayout = requireChild(2131362528) as ConstraintLayout
        val childLayout = requireChild(2131362542) as ConstraintLayout
        requireChild(2131362761) as ProgressBar
        // The root is passed twice to the binding constructor.
        val rootLayout = view as ConstraintLayout
        requireChild(2131362832) as ScrollView
        requireChild(2131363075) as AppCompatTextView
        val bodyView = requireChild(2131363078) as AppCompatTextView
        val deviceNameView = requireChild(2131363095) as AppCompatTextView
        val titleView = requireChild(2131363102) as AppCompatTextView
        requireChild(2131363105) as AppCompatTextView

        binding = ActivityBatteryLowBinding(
            rootLayout, batteryView, deviceInfoView, iconView,
            actionLayout, childLayout, rootLayout, bodyView, deviceNameView,
            titleView
        )
        setContentView(rootLayout)
        applyEdgeToEdgeInsets(binding.rootLayout)

        // Both observations are tied to this activity's lifecycle.
        dashboardViewModel.actionPerformedResult.observe(this, dashboardObserver)
        childViewModel.result.observe(this, childObserver)

        val intent = intent

        deviceName = getNonBlankStringExtra(intent, "deviceName") ?: ""
        body = getNonBlankStringExtra(intent, "body") ?: ""
        getNonBlankStringExtra(intent, "charging")
        title = getNonBlankStringExtra(intent, "title") ?: ""
        getNonBlankStringExtra(intent, "requestTime")
        percent = getNonBlankStringExtra(intent, "percent") ?: ""

        // The push message sends the alert id as a String; an int extra is read too. A missing one reads as 0.
        alertId = getNonBlankStringExtra(intent, "alert_id")?.toIntOrNull() ?: intent.getIntExtra("alert_id", defaultValue)
        // The child id may arrive as an int extra, as a string extra, or fall back to the selected child
        val childId = intent.getIntExtra("childId", Integer.MIN_VALUE).let {
            // The sentinel marks an absent int extra, since 0 may be a real id. A string extra "7"
            // makes the int lookup return the sentinel, so 7 is parsed; a missing or non-numeric
            // string falls back to the selected child.
            if (it != Integer.MIN_VALUE) it
            else getNonBlankStringExtra(intent, "childId")?.toIntOrNull()
                ?: MyApplicationClass.Companion.selectedChild
        }

        val application = AppContextProvider.getApplication()
        // Creates the shared room utils instance on first use
        if (DashboardRoomUtils.instance == null) {
            // Order matters: the database is read from DatabaseInitializer only after initialize
            // has run.
            DashboardRoomUtils.instance = DashboardRoomUtils()
            DatabaseInitializer.initialize(application)
            DashboardRoomUtils.database = DatabaseInitializer.database
        }
        selectedDeviceInfo = DashboardRoomUtils.instance!!.getDeviceById(childId) ?: DeviceModel()

        // A null avatarId counts as 0. Only 2 to 10 get their own icon; every other value, 1
        // included, gets the default.
        val iconRes = when (selectedDeviceInfo.avatarId ?: 0) {
            2 -> 2131231496
            3 -> 2131231497
            4 -> 2131231498
            5 -> 2131231499
            6 -> 2131231500
            7 -> 2131231501
            8 -> 2131231502
            9 -> 2131231503
            10 -> 2131231495
            else -> 2131231494
        }

        // The placeholder is shown until Glide has loaded the icon.
        Glide.with(this)
            .load(iconRes)
            .placeholder(2131231500)
            .into(binding.deviceImage)

        // The trailing bullet separates the name from the battery text, which sits in its own
        // view.
        binding.deviceInfoText.text = "${ParentUtils.getDeviceDisplayName(selectedDeviceInfo)} • "
        // "Discharging" is removed before "Charging"; in the other order "Discharging" would leave
        // "Dis". For example, "Charging 45%" becomes "45%", and a bare "Charging" becomes empty
        // and then null.
        val batteryStatus = selectedDeviceInfo.batteryStatus
            ?.replace("Discharging", "")
            ?.replace("Charging", "")
            ?.trim()
            ?.takeIf { it.isNotEmpty() && !it.equals("null", ignoreCase = true) }

        // A numeric percent is normalised to "N%", any other text is shown as it is
        val percentValue = percent.trim()
            .takeIf { it.isNotEmpty() && !it.equals("null", ignoreCase = true) }
            ?.let { value ->
                value.removeSuffix("%")
                    .trim()
                    .toIntOrNull()
                    ?.let { "$it%" }
                    ?: value
            }

        // The percent from the intent takes priority over the stored status. For example, "45" and
        // "45 %" both show "45%", "low" shows as it is, and an empty string is shown when both are
        // missing.
        binding.batteryText.text = percentValue
            ?: batteryStatus
                    ?: ""

        binding.titleText.text = title
        binding.deviceNameText.text = deviceName
        binding.bodyText.text = body

        // The resolved childId is handed to the listener, so a click acts on the device shown
        // here.
        binding.childLayout.setOnClickListener(LowBatteryClickListener(this, childId, 0))

        binding.actionLayout.setOnClickListener(ActionClickListener(this, 9))

        // The flag is set before the save, so the journey is saved only while the flag is still
        // false.
        if (!AppHelperUtils.initialized) {
            AppHelperUtils.initialized = true
            AppHelperUtils.saveUserJourney(this)
        }
    }
}
