/*
 * Shows a full-screen SOS alert for one child device, built from the extras of the launching
 * intent. onCreate reads the sender, alert id, device id, coordinates and address, and looks the
 * device up in the local Room store to pick an avatar. It also wires two LiveData streams of the
 * shared DashboardViewModel to this screen. Tapping the card requests the device's alert location.
 * A success on either stream, or the close button, goes through hideSosAlert, which removes the
 * stored alert and finishes, while failures only show a Snackbar.
 */
package app.dalnono.parental.control.parent.ui.alerts

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.database.roomUtils.DashboardRoomUtils
import app.dalnono.parental.control.parent.databinding.SosAlertBinding
import app.dalnono.parental.control.parent.models.homeApiRespons.DeviceModel
import app.enummap.EdgeToEdgeActivity
import app.state.ResourceStatus
import app.state.UiState
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import helpers.AppHelperUtils
import app.geofence.tasks.DashboardViewModel

class SosAlertActivity : EdgeToEdgeActivity() {
    private var senderName = ""
    /**
     * Zero when the intent carries no alert_id, and hideSosAlert then clears the stored alert
     * keyed "0".
     */
    var alertId = 0
    // Named apart from Context.getDeviceId() on the JVM.
    @get:JvmName("getAlertDeviceId")
    var deviceId = 0
    var fromNotification = false

    private lateinit var binding : SosAlertBinding
    private var address = ""
    var senderLon = ""
    var senderLat = ""

    val viewModel: DashboardViewModel by viewModels()

    /**
     * Both success kinds close the alert, so a reply without a body still counts, while an error
     * leaves the alert open.
     */
    private val sosObserver = Observer<UiState?> { resource ->
        when (resource?.status) {
            ResourceStatus.LOADING -> {}
            ResourceStatus.SUCCESS, ResourceStatus.SUCCESS_NO_RESPONSE -> {
                hideSosAlert()
            }
            ResourceStatus.ERROR -> {
                // The message is the error text followed by the code, or by nothing when the code
                // is null.
                Snackbar.make(binding.clAlert, "${resource.error}${resource.code ?: ""}", Snackbar.LENGTH_LONG).show()
            }
            else -> {}
        }

    }
    /**
     * Unlike sosObserver, a SUCCESS closes the alert only when it carries data, and
     * SUCCESS_NO_RESPONSE falls through to the no-op branch.
     */
    private val alertObserver = Observer<UiState?> { resource ->
        when (resource?.status) {
            ResourceStatus.LOADING ->{}
            ResourceStatus.SUCCESS -> {
                resource.data?.let {
                    hideSosAlert()
                }
            }
            ResourceStatus.ERROR -> {
                Snackbar.make(binding.clAlert, "${resource.error}${resource.code ?: ""}", Snackbar.LENGTH_LONG).show()
            }
            else -> {}
        }

    }

    /**
     * Single exit used by both observers and the close button; the stored alert is removed by its
     * id as a string before the activity finishes.
     */
    private fun hideSosAlert(){
        fromNotification = false
        DashboardRoomUtils.instance!!.clearAlert(alertId.toString())
        finish()
    }

    /**
     * Created disabled, so while it stays disabled the dispatcher passes back presses on to the
     * default handling.
     */
    val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
        }
    }
    companion object{
        const val NO_FLAGS = 0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SosAlertBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = resources.getColor(R.color.colorSosAlert, theme)
        applyEdgeToEdgeInsets(binding.rootLayout)

        fromNotification = intent.getBooleanExtra("from_notification",false)


        // With this activity as owner, values are delivered only once it is started, after the
        // extras below have been read.
        viewModel.sosStatus.observe(this, sosObserver)
        viewModel.alertStatus.observe(this, alertObserver)

        intent?.extras?.let {
            senderName = it.getString("sender_name") ?: ""
            alertId = it.getInt("alert_id", 0)
            deviceId = it.getInt("device_id", 0)
            val senderPushTime = it.getString("SENDER_PUSH_TIME")
            senderLat = it.getString("SENDER_LAT") ?: ""
            senderLon = it.getString("SENDER_LON") ?: ""
            val senderGender = it.getString("SENDER_GENDER")
            val senderAccuracy = it.getString("accuracy")
            address = it.getString("address") ?: ""
            val notificationTitle = it.getString("not_title")
        }
        val roomUtils = DashboardRoomUtils.getInstance(this)
        // A device missing from the local store falls back to a default DeviceModel, whose
        // avatarId then picks the drawable.
        val alertAvatarId = (roomUtils.getDevice(deviceId) ?: DeviceModel()).avatarId
        // Avatar ids 2 to 10 choose their own drawable; any other id, for example 11, gets boy2.
        val alertAvatarRes = when (alertAvatarId) {
            2 -> R.drawable.girl2
            3 -> R.drawable.boy3
            4 -> R.drawable.girl4
            5 -> R.drawable.boy5
            6 -> R.drawable.girl6
            7 -> R.drawable.boy7
            8 -> R.drawable.girl8
            9 -> R.drawable.boy9
            10 -> R.drawable.boy1
            else -> R.drawable.boy2
        }

        binding.tvSenderName.text = senderName
        binding.tvAlertTxt.text=address
        binding.clAlert.setOnClickListener{
            // The device id is sent as a string; the screen stays open until an observer sees a
            // success.
            viewModel.getAlertLocation(deviceId.toString())

        }
        binding.ivCloseBtn.setOnClickListener{
            hideSosAlert()
        }
        Glide.with(applicationContext)
            .load(alertAvatarRes)
            .placeholder(R.drawable.girl6)
            .into(binding.ivSender)

        onBackPressedDispatcher.addCallback(this, backCallback)

        sosRunningCheck()
    }

    private fun sosRunningCheck(){
        // The flag lives on AppHelperUtils for the whole process, so the journey is saved here
        // only while it is still false, however many SOS screens open.
        if(!AppHelperUtils.hasTimeLimitFlag){
            Log.d("UserRatingHelper", "sosRunningCheck: sos Alert: ")
            AppHelperUtils.hasTimeLimitFlag = true
            AppHelperUtils.saveUserJourney(this)
        }
    }


}
