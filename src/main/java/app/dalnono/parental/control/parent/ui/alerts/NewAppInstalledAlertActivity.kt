/*
 * Shows a parent the alert for an app newly installed on a child device and records that install
 * locally. onCreate reads the alert's extras into the string fields, fills the shared generic
 * alert layout, bolds the app name in the description, turns the request time into a relative age
 * and launches InsertInstalledAppCoroutine with an InstalledAppsModel. sendApproval later posts
 * the parent's decision through PostAppApprovalCoroutine2 on the DeviceAvatarViewModel scope. It
 * needs onCreate to have run first, because it uses that view model and the fields onCreate fills.
 * Two NewAppApprovalObserver instances watch actionPerformedResult and alerts on the two view
 * models.
 */
package app.dalnono.parental.control.parent.ui.alerts

import solvorix.NewAppApprovalObserver
import solvorix.NewAppClickListener
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.Log
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.models.zalveTroModels.InstalledAppsModel
import app.enummap.EdgeToEdgeActivity
import com.bumptech.glide.Glide
import kotlinx.coroutines.launch
import app.ui.binding.ScrollSettingsBinding
import app.dalnono.parental.control.parent.databinding.ActivityGenericAlertBinding
import helpers.AppHelper
import org.json.JSONObject
import helpers.AppHelperUtils
import app.geofence.tasks.DashboardViewModel
import app.geofence.tasks.DeviceAvatarViewModel
import app.geofence.tasks.InsertInstalledAppCoroutine
import app.geofence.tasks.PostAppApprovalCoroutine2
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class NewAppInstalledAlertActivity : EdgeToEdgeActivity() {
    lateinit var binding: ActivityGenericAlertBinding

    val installedAppsViewModel by viewModels<DashboardViewModel>()
    /**
     * Assigned in onCreate, so sendApproval must not run before onCreate or this lateinit access
     * throws.
     */
    lateinit var newZalveTroAlertViewModel: DeviceAvatarViewModel

    /**
     * Set by sendApproval: 1 when the app is declined, 0 when it is approved.
     */
    var approvalResult = 0
    /**
     * Filled from the alert_id extra in onCreate; it stays 0 when that extra is not numeric.
     */
    var alertId = 0

    companion object {
        const val defaultValue = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.AppTheme)
        binding = ActivityGenericAlertBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())

        applyEdgeToEdgeInsets(binding.rootLayout)

        // Observe view model data
        binding.run {
            // Both observers are property initializers declared later in the class; they run at
            // construction, before onCreate, so neither is null here.
            installedAppsViewModel.actionPerformedResult.observe(this@NewAppInstalledAlertActivity, alertObserver)
            newZalveTroAlertViewModel =
                ViewModelProvider(this@NewAppInstalledAlertActivity).get(DeviceAvatarViewModel::class.java)
            newZalveTroAlertViewModel.alerts.observe(this@NewAppInstalledAlertActivity, installedAppsObserver)
        }

        // Every extra is read inside one try, so a non-numeric alert_id or SENDER_ID makes toInt
        // throw and skips every later assignment. For example, a missing SENDER_ID gives childId
        // "null", so iconResId stays 0 and description stays empty.
        intent?.extras?.let { bundle ->
            var alertId = defaultValue.toString()
            try {
                // A null result reads as the text "null" (getString's default), so a missing key
                // becomes "null" rather than an empty string.
                appName = bundle.getString("INTSALL_ALERT_Name", "null")
                appName = bundle.getString("app_name", "null")
                appPackageName = bundle.getString("INTSALL_ALERT_Name", "null")
                childId = bundle.getString("SENDER_ID", "null")
                alertTitle = bundle.getString("INTSALL_ALERT_TITLE", "null")
                deviceName = bundle.getString("device_name", "null")
                requestedTime = bundle.getString("requested_time", "null")
                appIconUrl = bundle.getString("appIcon", "null")
                alertId = bundle.getString("alert_id", "0") ?: alertId
                this.alertId = alertId.toInt()
                val childNameResId = DeviceAvatarViewModel.getAvatarResId(childId.toInt())
                iconResId = childNameResId

                description = bundle.getString("INTSALL_ALERT_DESC", "null")
            } catch (ignored: Exception) {
            }
        }

        binding.run {
            // Both clicks use the same listener type, distinguished only by the index passed in: 0
            // for the header icon, 1 for the content group.
            headerIcon.setOnClickListener(
                NewAppClickListener(this@NewAppInstalledAlertActivity, 0))

            contentGroup.setOnClickListener(
                NewAppClickListener(this@NewAppInstalledAlertActivity, 1))

            // Every occurrence of "app" in description becomes the quoted name, and the first
            // occurrence of appName in the result is bolded. For example, "A new app was
            // installed" with appName Maps becomes "A new app "Maps". was installed", with Maps in
            // bold.
            val rawText = description.replace("app", "app \"$appName\".")
            val spannable = SpannableStringBuilder(rawText)
            val start = rawText.indexOf(appName)
            val end = start + appName.length
            // start is -1 when appName does not occur, and the text is then shown without styling.
            if (start != -1 && end <= rawText.length) {
                spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            secondaryLabel.text = spannable

            summaryText.text = alertTitle
            tertiaryLabel.text = deviceName

            // Keeps the raw requested_time text when it does not parse as yyyy-MM-dd HH:mm:ss.
            // Otherwise it becomes AppHelper.formatTimeDifference between that time and now,
            // followed by " ago".
            var readableDate = requestedTime
            try {
                val timestamp = System.currentTimeMillis().toString()
                val date1 = Date(timestamp.toLong())
                // A SimpleDateFormat built without a locale or time zone parses in the device's
                // default zone.
                val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val date2 = formatter.parse(readableDate)
                readableDate = date2?.let {
                    AppHelper.formatTimeDifference(this@NewAppInstalledAlertActivity, it, date1)
                } + " ago"
            } catch (e: ParseException) {
            }
            statusText.text = readableDate

            // iconResId comes from DeviceAvatarViewModel.getAvatarResId for the child id and stays
            // 0 when the extras failed to parse.
            Glide.with(this@NewAppInstalledAlertActivity)
                .load(iconResId)
                .placeholder(R.drawable.male_avatar)
                .into(badgeIcon)

            Glide.with(this@NewAppInstalledAlertActivity)
                .load(appIconUrl)
                .placeholder(R.drawable.ic_user_placeholder)
                .into(footerPanel)
        }

        // The remainder by Int.MAX_VALUE keeps the millisecond clock inside Int range, so toInt
        // cannot wrap. The value is non-negative and is passed as the model's first argument.
        val timestampID = (System.currentTimeMillis() % Int.MAX_VALUE).toInt()

        try {
            val model = InstalledAppsModel(
                timestampID,
                appName,
                appPackageName,
                null,
                0L,
                0,
                null,
                childId.toIntOrNull(),
                0, 0, 0,
                null,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                null,
                null,
                0,
                0,
                requestedTime,
                0,
                0
            )
            // The insert runs on DeviceAvatarViewModel's scope, so it is cancelled when that view
            // model is cleared rather than when this activity is recreated.
            newZalveTroAlertViewModel.viewModelScope.launch { InsertInstalledAppCoroutine(model)() }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        AppHelper.sendScreenEvent(this, "app_installed")
        // saveUserJourney runs only while hasAppLockFlag is false; setting the flag first makes
        // later alerts skip it.
        if (!AppHelperUtils.hasAppLockFlag) {
            Log.d("UserRatingHelper", "zalveTroAlertCheck: app blocker check: ")
            AppHelperUtils.hasAppLockFlag = true
            AppHelperUtils.saveUserJourney(this@NewAppInstalledAlertActivity)
        }
    }

    /**
     * Filled from the extras in onCreate and read by sendApproval; a missing extra leaves the text
     * "null" here rather than an empty string.
     */
    var alertTitle = ""
    var deviceName = ""
    var iconResId = 0
    var requestedTime = ""
    var childId = ""
    var description = ""
    var appIconUrl = ""
    var appPackageName = ""
    var appName = ""
    var placeholderText = ""
    fun sendApproval(isApproved: Boolean) {
        showProgressDialog("")
        approvalResult = if (!isApproved) 1 else 0

        // The text "null" that onCreate stores for missing names passes isNotEmpty. Only childId
        // is checked for being numeric, so a missing SENDER_ID leads to the info dialog.
        if (appName.isNotEmpty() &&
            appPackageName.isNotEmpty() &&
            childId.toIntOrNull() != null) {

            // Approving Maps for child 7 gives
            // {"app_name":"Maps","package_name":<appPackageName>,"approve":true,"child_id":7}.
            val jsonBody = JSONObject().apply {
                put("app_name", appName)
                put("package_name", appPackageName)
                put("approve", isApproved)
                put("child_id", childId.toInt())
            }.toString()

            // Copied to a local val so the coroutine captures this one view model instance and
            // hands it to PostAppApprovalCoroutine2.
            val newZalveTroAlertViewModel = newZalveTroAlertViewModel
            newZalveTroAlertViewModel.viewModelScope.launch {
                PostAppApprovalCoroutine2(newZalveTroAlertViewModel,
                    jsonBody,
                    getApplicationContext())()
            }

        } else {
            // The progress dialog opened at the start is closed here, because no request is sent
            // on this path.
            dismissDialogOnUiThread()
            AppHelper.showInfoDialog(
                this,
                getString(R.string.alert),
                getString(R.string.please_check_device_name_or_app)
            )
        }
    }

    /**
     * Created during construction, before onCreate subscribes it to alerts; its second argument is
     * 0, while alertObserver gets 1.
     */
    val installedAppsObserver =
        NewAppApprovalObserver(this, 0)

    val alertObserver: NewAppApprovalObserver =
        NewAppApprovalObserver(this, 1)

}
