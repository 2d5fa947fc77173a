/*
 * Shows a task alert from a child device and lets the parent accept it as completed or decline it
 * as uncompleted. onCreate reads the device, alert and task from the intent extras, chooses an
 * avatar from the local Room device record and binds the texts. Each button first sets taskStatus
 * and then sends the accept or decline request through DashboardViewModel. When alertStatus
 * reports success, the observer writes that taskStatus to the stored task, clears the stored alert
 * and finishes. A screen opened from a notification starts MainActivity on that exit and on back.
 */
package app.dalnono.parental.control.parent.ui.alerts

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.database.roomUtils.DashboardRoomUtils
import app.dalnono.parental.control.parent.databinding.TasksAlertBinding
import app.dalnono.parental.control.parent.models.homeApiRespons.DeviceModel
import app.dalnono.parental.control.parent.ui.activities.MainActivity
import app.enummap.EdgeToEdgeActivity
import app.state.ResourceStatus
import app.state.UiState
import com.bumptech.glide.Glide
import helpers.AppHelperUtils
import app.geofence.tasks.DashboardViewModel
import app.geofence.tasks.TaskAlertViewModel

class TasksAlertActivity : EdgeToEdgeActivity() {
    private var senderName = ""

    private lateinit var binding : TasksAlertBinding

    private var fromNotification = false
    private val taskViewModel: TaskAlertViewModel by viewModels()
    private val alertViewModel: DashboardViewModel by viewModels()

    private var alertId = 0
    private var deviceId = 0
    private var taskId = ""
    private var taskName = ""
    /**
     * Read by the observers when a reply arrives, so each button sets it before sending its
     * request; it starts as Completed.
     */
    private var taskStatus = "Completed"
    private var body = ""

    /**
     * From a notification, back starts MainActivity with NEW_TASK and CLEAR_TOP, which clears any
     * activities above an existing MainActivity, then finishes this one; otherwise the default
     * back handling runs.
     */
    override fun onBackPressed() {
        if (fromNotification) {
            val intent = Intent(this, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            finish()
        } else {
            super.onBackPressed() // normal back
        }
    }

    /**
     * Handles taskState the same way as alertObserver, but only for a SUCCESS that carries data.
     */
    private val taskObserver = Observer<UiState?> { resource ->
        when (resource?.status) {
            ResourceStatus.LOADING -> {
            }
            ResourceStatus.SUCCESS -> {
                resource.data?.let {
                    // Writes the status chosen by the tapped button, Completed or Uncompleted,
                    // then removes the alert by its id as a string.
                    DashboardRoomUtils.instance!!.updateTaskStatus(deviceId, taskId, taskStatus)
                    DashboardRoomUtils.instance!!.clearAlert(alertId.toString())
                    if(fromNotification)
                        navigateToDashboard(this@TasksAlertActivity)
                    finish()
                }
            }
            else -> {
            }
        }

    }
    private val taskErrorObserver = Observer<UiState?> { }

    private val alertObserver = Observer<UiState?> { resource ->
        when (resource?.status) {
            ResourceStatus.LOADING ->{}
            // the answer to an alert action is a 204 without a body
            ResourceStatus.SUCCESS, ResourceStatus.SUCCESS_NO_RESPONSE -> {
                // resource is non-null here because its status matched, so the block always runs,
                // unlike the data check in taskObserver.
                resource.let {
                    DashboardRoomUtils.instance!!.updateTaskStatus(deviceId, taskId, taskStatus)
                    DashboardRoomUtils.instance!!.clearAlert(alertId.toString())
                    if(fromNotification)
                        navigateToDashboard(this@TasksAlertActivity)
                    finish()
                }
            }
            else -> {
            }
        }

    }

    /** Back to the main screen, as back does when the alert was opened from a notification. */
    private fun navigateToDashboard(context: Context) {
        startActivity(Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TasksAlertBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyEdgeToEdgeInsets(binding.rootLayout)

        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = resources.getColor(R.color.colorSosAlert, theme)

        taskViewModel.taskState.observe(this, taskObserver)
        taskViewModel.taskErrorState.observe(this, taskErrorObserver)
        alertViewModel.alertStatus.observe(this, alertObserver)

        intent.extras?.let {
            deviceId = it.getInt("device_id", 0)
            alertId = it.getInt("alert_id", 0)
            senderName = it.getString("sender_name") ?: ""
            taskId = it.getString("task_id") ?: ""
            taskName = it.getString("task_name") ?: ""
            val taskIcon = it.getString("task_icon")
            val requestedTime = it.getString("requested_time")
            val taskDate = it.getString("task_date")
            val title = it.getString("title")
            body = it.getString("body") ?: ""


        }
        // Read apart from the extras block, so it is false whenever the extra is absent, even if
        // other extras exist.
        fromNotification = intent.getBooleanExtra("from_notification",false)

        val roomUtils = DashboardRoomUtils.getInstance(this)
        // A device missing from the local store falls back to a default DeviceModel; ids 2 to 10
        // pick their drawable and any other, such as 11, gets boy2.
        val alertAvatarId = (roomUtils.getDevice(deviceId) ?: DeviceModel()).avatarId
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
        // The body is followed by the task name in double quotes, so body Finished and task
        // Homework give: Finished "Homework".
        val taskNameTxt = "$body \"$taskName\""
        binding.tvAlertTxt.text = taskNameTxt

        // Accept sets the status before the request, so the success observer stores Completed.
        binding.clParent.setOnClickListener{
            taskStatus = "Completed"
            alertViewModel.alertAccept(alertId.toString())
        }

        // Decline takes the same path as accept, but the stored task becomes Uncompleted.
        binding.clIncomeCall.setOnClickListener{
            taskStatus = "Uncompleted"
            alertViewModel.alertDecline(alertId.toString())

        }
        Glide.with(applicationContext)
            .load(alertAvatarRes)
            .placeholder(R.drawable.girl6)
            .into(binding.ivSender)
        // The journey is saved here only while the shared flag is still false, and setting it
        // stops later task alerts from saving again.
        if(!AppHelperUtils.hasLocationFlag){
            AppHelperUtils.hasLocationFlag = true
            AppHelperUtils.saveUserJourney(this)
        }

    }

    companion object{
        const val NO_FLAGS = 0
    }
}
