/*
 * Shows an alert that asks the parent to allow or block an app on a child's device, and posts the
 * decision to the server. onCreate must run first: it registers two observers on a
 * DeviceAvatarViewModel and a DashboardViewModel, reads the intent extras into string fields, and
 * fills the views with the avatar, the app logo, the elapsed time and a message with the app name
 * in bold. submitDecision turns a yes/no answer into an action code and appends an entry to the
 * shared appsActions list. It then posts the whole list through the avatar view model, whose
 * alerts stream is one of the two observed ones.
 */
package app.dalnono.parental.control.parent.ui.alerts

import app.dalnono.parental.control.parent.R

import app.util.AppUtils

import app.enummap.EdgeToEdgeActivity

import solvorix.ZalveTroApprovalObserver
import solvorix.ZalveTroClickListener

import helpers.AppHelperUtils

import helpers.AppHelper

import app.geofence.tasks.DashboardViewModel
import app.geofence.tasks.DeviceAvatarViewModel

import app.dalnono.parental.control.parent.databinding.ActivityGenericAlertBinding

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.Log

import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import app.dalnono.parental.control.parent.models.zalveTroModels.ZalveTroPostModel
import app.dalnono.parental.control.parent.models.zalveTroModels.AppsAction

import com.bumptech.glide.Glide

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

import kotlinx.coroutines.launch

class ZalveTroAlertActivity : EdgeToEdgeActivity() {
    private lateinit var binding: ActivityGenericAlertBinding
    private var iconResId: Int = 0
    /**
     * Taken from the "alert_id" extra, defaulting to 0; action holds the last decision code, 0 for
     * allow and 1 for block.
     */
    var id: Int = 0
    var action: Int = 0
    private val TAG = "ZalveTroAlertActivityLogger"
    /**
     * Assigned in onCreate, so calling submitDecision before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var zalveTroAlertViewModel: DeviceAvatarViewModel

    val appListViewModel: DashboardViewModel by viewModels()
    /**
     * Each submitDecision call appends here and the whole list is posted, so after two calls the
     * request carries two entries.
     */
    private val appsActions = ArrayList<AppsAction>()

    private var reqTime: String = ""
    private var deviceName: String = ""
    var appPackageName: String = ""
    private var appName: String = ""
    private var appLogoPath: String = ""
    var child_id: String = ""
    private var title: String = ""
    private var body: String = ""
    var pushType: String = ""

    /**
     * Two ZalveTroApprovalObserver instances told apart by 0 and 1: observer 0 is attached to the
     * alerts stream and observer 1 to actionPerformedResult.
     */
    private val viewModelObserver = ZalveTroApprovalObserver(this, 0)

    private val listObserver = ZalveTroApprovalObserver(this, 1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Apply the custom theme before inflating the layout
        setTheme(R.style.Base_Theme_ChildSafe)

        binding = ActivityGenericAlertBinding.inflate(layoutInflater)
        setContentView(binding.root)

        applyEdgeToEdgeInsets(binding.rootLayout)
        // --- ViewModel Setup ---
        zalveTroAlertViewModel = ViewModelProvider(this)[DeviceAvatarViewModel::class.java]
        zalveTroAlertViewModel.alerts.observe(this, viewModelObserver)
        appListViewModel.actionPerformedResult.observe(this, listObserver)

        // --- Intent Handling ---
        deviceName = intent.getStringExtra("deviceName") ?: "null"
        body = intent.getStringExtra("body") ?: "null"
        intent.getStringExtra("pushType")
        child_id = intent.getStringExtra("childId") ?: "0"
        title = intent.getStringExtra("title") ?: "null"
        appLogoPath = intent.getStringExtra("appIcon") ?: "null"
        reqTime = intent.getStringExtra("requestTime") ?: "null"
        appName = intent.getStringExtra("appName") ?: "null"
        appPackageName = intent.getStringExtra("appPackage") ?: "null"
        id = intent.getIntExtra("alert_id", 0)
        reqTime = intent.getStringExtra("requestTime") ?: "null"

        // --- View Initialization and Logic ---
        Log.d(TAG, "initViews: ")
        Log.v(TAG, "child id: $child_id")

        // childId must be numeric text here, because toInt is called on it directly.
        iconResId = DeviceAvatarViewModel.getAvatarResId(child_id.toInt())

        // Calculate and display the time elapsed since the request.
        var timeAgo = reqTime
        // If reqTime does not parse, the ParseException is swallowed and the raw request string
        // stays as the label, for example "null" when the extra was absent.
        try {
            val currentTime = System.currentTimeMillis().toString()
            val currentLongTime = Date(currentTime.toLong())
            val requestTimeFormat =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(reqTime)
            // formatTimeDifference receives the request time and the current time as Dates, and "
            // ago" is appended to its text.
            timeAgo = requestTimeFormat?.let {
                AppHelper.formatTimeDifference(this, it, currentLongTime)
            } + " ago"
        } catch (_: ParseException) {

        }
        binding.statusText.text = timeAgo

        // Load avatar icon.
        Glide.with(this).load(iconResId).placeholder(R.drawable._avatar_1_icon).into(binding.badgeIcon)

        // Load app logo.
        val options = Glide.with(this).load(appLogoPath).placeholder(R.drawable.rg_ic_app_place_holder).circleCrop()
        options.into(binding.footerPanel)

        val options2 = Glide.with(this).load(R.drawable.veldelix_logo).placeholder(R.drawable.veldelix_logo).circleCrop()
        options2.into(binding.topDivider)

        // Create a SpannableString to make the app name bold.
        val spannableString = SpannableStringBuilder(body.replace("app", "app \"$appName\".", false))

        // Find the start and end indices of the app name within the body text.
        val startIndex = spannableString.indexOf(appName)
        // The replace above puts the quoted name after every lowercase "app", so body "Allow app?"
        // with appName "Maps" becomes Allow app "Maps".? and the bold span covers the first
        // "Maps", from index 11 to 15.
        val endIndex = startIndex + appName.length

        // indexOf gives -1 when the name is not found, and SPAN_EXCLUSIVE_EXCLUSIVE keeps the bold
        // from spreading to text inserted at either edge.
        if (startIndex != -1 && endIndex <= spannableString.length) {
            // Apply the bold style to the specific part of the text.
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // Set the final text with the bolded part to the TextView.
        binding.secondaryLabel.text = spannableString
        binding.tertiaryLabel.text = deviceName
        binding.summaryText.text = title

        binding.bottomDivider.text = getString(R.string.allow_via_coparents)

        // --- Listeners ---
        binding.iconView.setOnClickListener(ZalveTroClickListener(this, 0))
        binding.primaryLabel.text = getString(R.string.go_to_my_apps)
        // Listeners 0 and 1 select separate behaviours inside ZalveTroClickListener, and they are
        // set on iconView and contentGroup, not on the views whose text is assigned nearby.
        binding.contentGroup.setOnClickListener(ZalveTroClickListener(this, 1))

        // Check if the user journey was already started, if not initialize.
        if (!AppHelperUtils.hasAppLockFlag) {
            Log.d("UserRatingHelper", "zalveTroAlertCheck: app blocker check: ")
            // This flag is separate from the check-in alert's schedule flag, so each alert type
            // saves the journey once while its own flag stays false.
            AppHelperUtils.hasAppLockFlag = true
            AppHelperUtils.saveUserJourney(this)
        }
    }



    /**
     * isAllow true gives action 0 and false gives 1, and that value is sent as is_blacklisted for
     * this package and child. The guard rejects only empty strings, so the "null" defaults from
     * onCreate pass it; when it fails, an error dialog is shown and nothing is sent. The progress
     * dialog is shown before the post and is not dismissed in this method.
     */
    fun submitDecision(isAllow: Boolean) {
        action = if (isAllow) 0 else 1
        if (appName.isNotEmpty() && appPackageName.isNotEmpty() && child_id.isNotEmpty()) {
            showProgressDialog("")  // Show loading dialog
            appsActions.add(
                AppsAction(
                    app_package_name = appPackageName,
                    is_blacklisted = action,
                    child_id = child_id.toInt()
                ),
            )
            val postZalveTroModel = ZalveTroPostModel(
                appsList = appsActions,
                device = "android"
            )

            // The token is read on the calling thread, and the post runs in the view model's
            // scope, so it follows the view model's lifetime, which outlasts configuration changes
            // of this activity.
            val authToken = AppUtils.getSessionToken(this)
            zalveTroAlertViewModel.viewModelScope.launch {
                zalveTroAlertViewModel.postZalveTroApps(authToken, postZalveTroModel)
            }
        } else {
            AppHelper.showInfoDialog(
                this, getString(R.string.error),
                getString(R.string.something_went_wrong)
            )
        }
    }

    companion object {


        const val DEFAULT_FLAGS = 0
    }
}
