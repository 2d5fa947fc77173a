/*
 * Builds and drives the parent's main screen: a ViewPager2 with a footer tab bar and an icon
 * toolbar, whose views are looked up one by one and wrapped in binding objects in onCreate.
 * onCreate wires the click listeners, attaches observers to the dashboard, alert and device
 * ViewModels, and starts the config, home and push-token requests when a validated network is
 * present. onResume re-checks the device language, runs syncReportsIfDue, refreshes the in-app
 * update checks and then takes one of three rating or survey paths. Local Room data is reached
 * through helper singletons that are created and handed the shared database on first use. Three
 * millisecond fields keep the sync throttle state between resumes.
 */
package app.dalnono.parental.control.parent.ui.activities

import androidx.viewbinding.ViewBindings
import app.dalnono.parental.control.parent.database.roomUtils.AppConfigRoomUtils
import app.dalnono.parental.control.parent.database.roomUtils.ControlsListRoomUtils
import app.dalnono.parental.control.parent.database.roomUtils.DashboardRoomUtils
import app.dalnono.parental.control.parent.database.roomUtils.FeedsRoomUtils
import app.dalnono.parental.control.parent.database.roomUtils.InstalledAppsListRoomUtils
import brivivik.ClickListenerDispatcher

import obleRa.ui.callbacks.BackPressHandler

import veldelix.callbacks.ObserverFunctionAdapter

import kotlinx.coroutines.launch

import app.binding.util.LibraryUtils

import app.enummap.EdgeToEdgeActivity
import app.enummap.MainActivityCallback
import app.enummap.MainResponseObserver
import app.enummap.MainClickListener
import app.enummap.UpdateStateListener
import app.enummap.MultiPageChangeListener
import app.enummap.registerPushToken

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2

import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.database.daos.DeviceInfoDao
import app.dalnono.parental.control.parent.database.daos.FamilyFeedsDao
import app.dalnono.parental.control.parent.database.daos.InstalledAppsDao
import app.dalnono.parental.control.parent.database.daos.UserJourneyDao
import app.dalnono.parental.control.parent.database.database.AppDatabase
import app.dalnono.parental.control.parent.models.AppConfigModel
import app.dalnono.parental.control.parent.models.ControlsListModel
import app.dalnono.parental.control.parent.models.SetControlFeatureApiModel
import app.dalnono.parental.control.parent.models.SetLanguageModel
import app.dalnono.parental.control.parent.models.homeApiRespons.DeviceModel
import app.dalnono.parental.control.parent.databinding.ActivityMainBinding

import app.adapters.FlowPagerAdapter
import app.callbacks2.CallbackDispatcher
import app.ui.binding.ScrollSettingsBinding
import app.ui.binding.IconToolbarBinding
import app.util.AppUtils
import app.util.ParentUtils
import app.geofence.tasks.DashboardViewModel
import app.geofence.tasks.SurveySubmitViewModel
import app.geofence.tasks.AppAlertViewModel
import app.geofence.tasks.DevicesTasksSync
import app.geofence.tasks.FamilyFeedsSync
import app.geofence.tasks.GeoFencingSync
import app.geofence.tasks.HomeFetch
import app.geofence.tasks.fetchZenvoLioList
import app.geofence.tasks.fetchAppConfig
import app.geofence.tasks.UpdateScheduleCoroutine
import app.geofence.tasks.SetLanguageCoroutine
import app.geofence.tasks.fetchControlsSchedulesJob
import appcontext.AppContextHolder
import rating.RatingSubmitListener
import feedback.RatingCallback
import appcontext.AppContextProvider
import helpers.AppHelperUtils
import prefs.PreferenceStore
import helpers.AppHelper
import database.DatabaseInitializer
import cache.ProfileDataCache
import unnamed.EmergencyPasscodeBottomSheet

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.firebase.messaging.FirebaseMessaging

import java.util.Calendar
import java.util.Locale

class MainActivity : EdgeToEdgeActivity() {
    /**
     * Tag for this activity's Log.d calls in onCreate.
     */
    val logTag = "ActivityMainBinding"
    lateinit var binding: ActivityMainBinding

    /**
     * Read by openFirstDevice, which needs index 0 to hold a non-null DeviceModel when it is
     * called.
     */
    val devices = mutableListOf<DeviceModel?>()
    /**
     * The viewModels() delegate scopes these to the activity, so they outlive a configuration
     * change, and coroutines launched in dashboardVm.viewModelScope keep running across a
     * rotation.
     */
    private val dashboardVm: DashboardViewModel by viewModels()
    private val deviceViewModel: AppAlertViewModel by viewModels()
    private val alertsViewModel: SurveySubmitViewModel by viewModels()

    var updateRetryCount = 0
    /**
     * Created on the first onResume and used only from the second resume on; isInitialized guards
     * every access.
     */
    lateinit var mAppUpdateManager: AppUpdateManager
    /**
     * Set by selectScreen when the device_code plan is available; syncReportsIfDue declares a
     * local with the same name and does not touch this field.
     */
    var controlsList: ControlsListModel? = null
    lateinit var setDeviceCodeControlModel: SetControlFeatureApiModel

    /**
     * Wall-clock time of the last full sync, read back from the SYNC_REPORT_DATA preference; it is
     * 0 when nothing is stored or the stored text is not a number.
     */
    var lastSyncTimeMillis: Long = 0L
    /**
     * SystemClock.elapsedRealtime of the last full sync run; a second full run within 5000 ms of
     * it is dropped.
     */
    var lastSyncAttemptMillis: Long = 0L
    /**
     * elapsedRealtime of the last light check on the not-yet-due path; it limits that path to one
     * check per 5000 ms.
     */
    var lastTimingCheckMillis: Long = 0L

    /**
     * Observers for the dashboard ViewModel's LiveData, each built with this activity and its own
     * integer. onCreate attaches them with this activity as lifecycle owner, so they receive
     * updates only while the activity is started.
     */
    val userRatingObserver = MainResponseObserver(this, 1)
    val syncReportObserver = MainResponseObserver(this, 2)
    val profileInfoObserver = MainResponseObserver(this, 3)
    val devicesFilterObserver = MainResponseObserver(this, 4)

    /**
     * Shows a progress dialog, then runs UpdateScheduleCoroutine for the selected child inside the
     * dashboard ViewModel's scope, so the request keeps running if the activity is recreated
     * meanwhile.
     */
    fun syncDeviceData() {
        showProgressDialog("Please wait..")
        val viewModel = getDashboardViewModel()
        viewModel.viewModelScope.launch {
            UpdateScheduleCoroutine(
                viewModel,
                AppUtils.getSessionToken(this@MainActivity),
                MyApplicationClass.selectedChild.toString()
            ).run()
        }
    }

    /** The child-options sheet's name for removing the selected child. */
    fun onChildDeleted() = syncDeviceData()

    /** The unverified-e-mail sheet's action: MainActivityCallback case 3 resends the e-mail. */
    fun resendVerificationEmail() = MainActivityCallback(this, 3)(true)

    /**
     * Observers for push-token saving, child deletion, device results, available controls and
     * alerts. Each is built with this activity and a distinct integer, and onCreate attaches each
     * one to its LiveData.
     */
    private val savePushObserver = MainResponseObserver(this, 5)
    private val deleteChildObserver = MainResponseObserver(this, 7)
    private val deviceResultObserver = MainResponseObserver(this, 6)
    private val availableControlsObserver = MainResponseObserver(this, 8)
    private val alertsResultObserver = MainResponseObserver(this, 0)


    companion object {
        // Page index for the pager's default screen.
        const val defaultScreenIndex = 0
    }

    /**
     * Returns the same activity-scoped instance that onCreate observes and that the sync methods
     * launch their work in.
     */
    fun getDashboardViewModel(): DashboardViewModel {
        return dashboardVm
    }


    /**
     * Shows a snackbar with an INSTALL action, anchored to the updateSnackBar view. The duration
     * -2 is Snackbar.LENGTH_INDEFINITE, so it stays until it is dismissed or acted on. Only
     * Resources.NotFoundException is caught, so a missing colour resource is logged and the
     * snackbar is not shown.
     */
    fun showUpdateDownloadedSnackbar() {
        try {
            val snackbar = Snackbar.make(
                this.findViewById(R.id.updateSnackBar),
                "An update has just been downloaded.\nRestart to update",
                -2
            )

            val snackbarLayout = snackbar.view as ViewGroup

            try {
                val finerListener = MainClickListener(this@MainActivity, 6)

                // The cast expects the Material snackbar layout to hold its content layout as the
                // first child. Any other layout would throw ClassCastException, which these catch
                // blocks do not handle.
                val contentLayout =
                    snackbarLayout.getChildAt(0) as SnackbarContentLayout
                val button = contentLayout.getActionView()
                if (!TextUtils.isEmpty("INSTALL")) {
                    button.visibility = View.VISIBLE
                    button.text = "INSTALL"
                    button.setOnClickListener(ClickListenerDispatcher(12, snackbar, finerListener))
                } else {
                    button.visibility = View.GONE
                    button.setOnClickListener(null)
                }
                button.setTextColor(resources.getColor(R.color.light_blue_name))
                snackbar.show()
            } catch (ignore: Resources.NotFoundException) {
                ignore.printStackTrace()
            }
        } catch (ignore: Resources.NotFoundException) {
            ignore.printStackTrace()
        }
    }

    /**
     * Counts the selected child's pending alerts dated from two days back and shows the count on
     * the footer caption. A zero or unknown count hides the caption with INVISIBLE, which keeps
     * its space in the layout. For example, 3 pending alerts show "3", while a missing database or
     * DAO gives null, which counts as 0.
     */
    fun updateAlertBadge() {
        // Each Room helper singleton is built on first use and handed the database from
        // DatabaseInitializer. The same guarded block recurs for every helper in this class.
        if (FeedsRoomUtils.instance == null) {
            FeedsRoomUtils.instance = FeedsRoomUtils()
            DatabaseInitializer.initDatabase(this)
            FeedsRoomUtils.database = DatabaseInitializer.database
        }
        val deviceCode = MyApplicationClass.selectedChild
        val dateTwoDaysAgoFormatted: String = ParentUtils.getDateTwoDaysAgo()
        val db: AppDatabase? = FeedsRoomUtils.database
        val dao: FamilyFeedsDao? = db?.getFamilyFeedsDao()
        val count: Int? = dao?.getPendingAlertCountForChild(deviceCode, dateTwoDaysAgoFormatted)
        if ((count ?: 0) > 0) {
            (binding.r as ScrollSettingsBinding).captionText.setText(count.toString())
            (binding.r as ScrollSettingsBinding).captionText.visibility = View.VISIBLE
        } else {
            (binding.r as ScrollSettingsBinding).captionText.visibility = View.INVISIBLE
        }
    }

    /**
     * Switches the pager to a screen. With zero activated children, index 3 is kept and any other
     * index goes to page 4, with a loading dialog first for indexes above 0: selectScreen(2) shows
     * the dialog and lands on page 4. With children, or when the count is unknown, the index is
     * used as given. After every switch the pager container is shown and the progress bar hidden.
     */
    fun selectScreen(screenIndex: Int) {
        PreferenceStore.initialize(this)
        if (DashboardRoomUtils.instance == null) {
            DashboardRoomUtils.instance = DashboardRoomUtils()
            DatabaseInitializer.initDatabase(this)
            DashboardRoomUtils.database = DatabaseInitializer.database
        }
        val count: Int? = DashboardRoomUtils.instance!!.isAnyChildActivated()
        // An unknown child count is handled like having children
        if (count != null && count == 0) {
            if (screenIndex == 3) {
                (binding.v as ViewPager2).currentItem = screenIndex
            } else {
                if (screenIndex > 0) {
                    AppHelper.showLoadingDialog(this)
                }
                (binding.v as ViewPager2).currentItem = 4
            }
        } else {
            if (screenIndex == 1) {
                // For index 1, an empty or missing device code together with an available
                // device_code plan first opens the emergency passcode sheet.
                val code: String? = ParentUtils.getDeviceCode(this)
                if (code == null || code.isEmpty()) {
                    if (ParentUtils.isPlanAvailable(this@MainActivity, "device_code")) {
                        controlsList = ParentUtils.getControlsListModel(this@MainActivity, "device_code")
                        val bottomSheetFragment: EmergencyPasscodeBottomSheet = EmergencyPasscodeBottomSheet(
                            MainActivityCallback(
                                this,
                                0
                            )
                        )
                        // The sheet is shown without waiting for it, so the page switch below
                        // happens while the sheet is open.
                        bottomSheetFragment.show(supportFragmentManager, bottomSheetFragment.tag)
                    }
                }
                (binding.v as ViewPager2).currentItem = screenIndex
            } else {
                (binding.v as ViewPager2).currentItem = screenIndex
            }
        }
        (binding.w as FrameLayout).setVisibility(View.VISIBLE)
        (binding.t as ProgressBar).setVisibility(View.GONE)
    }

    /**
     * Makes the first entry of devices the selected child. It throws when the list is empty or its
     * first entry is null.
     */
    fun openFirstDevice() {
        ParentUtils.setSelectedChild(this, devices[0] as DeviceModel)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // Throws when a required view is absent from the inflated layout
        fun missingView(parent: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        // Inflates the layout resource without a parent and checks every required child before any
        // binding is built. A layout that lacks one fails at once with the resource name in the
        // exception.
        val view = layoutInflater.inflate(2131558457, null, false)
        val footerView = ViewBindings.findChildViewById<View>(view, 2131362018) ?: missingView(view, 2131362018)
        // Guidelines are only checked for presence; none of them is kept in a binding.
        if ((ViewBindings.findChildViewById<View>(footerView, 2131362283) as Guideline?) == null) missingView(footerView, 2131362283)
        val firstLabel = ViewBindings.findChildViewById<View>(footerView, 2131362286) as AppCompatTextView?
            ?: missingView(footerView, 2131362286)
        if ((ViewBindings.findChildViewById<View>(footerView, 2131362346) as Guideline?) == null) missingView(footerView, 2131362346)
        if ((ViewBindings.findChildViewById<View>(footerView, 2131362348) as Guideline?) == null) missingView(footerView, 2131362348)
        val secondLabel = ViewBindings.findChildViewById<View>(footerView, 2131362362) as AppCompatTextView?
            ?: missingView(footerView, 2131362362)
        val thirdLabel = ViewBindings.findChildViewById<View>(footerView, 2131362605) as AppCompatTextView?
            ?: missingView(footerView, 2131362605)
        val firstTabIcon = ViewBindings.findChildViewById<View>(footerView, 2131362635) as ImageView?
            ?: missingView(footerView, 2131362635)
        val firstTab = ViewBindings.findChildViewById<View>(footerView, 2131362636) as RelativeLayout?
            ?: missingView(footerView, 2131362636)
        val secondTabIcon = ViewBindings.findChildViewById<View>(footerView, 2131362637) as ImageView?
            ?: missingView(footerView, 2131362637)
        val secondTab = ViewBindings.findChildViewById<View>(footerView, 2131362638) as RelativeLayout?
            ?: missingView(footerView, 2131362638)
        val thirdTabIcon = ViewBindings.findChildViewById<View>(footerView, 2131362639) as ImageView?
            ?: missingView(footerView, 2131362639)
        val thirdTab = ViewBindings.findChildViewById<View>(footerView, 2131362640) as RelativeLayout?
            ?: missingView(footerView, 2131362640)
        val fourthTabIcon = ViewBindings.findChildViewById<View>(footerView, 2131362641) as ImageView?
            ?: missingView(footerView, 2131362641)
        val fourthTab = ViewBindings.findChildViewById<View>(footerView, 2131362642) as RelativeLayout?
            ?: missingView(footerView, 2131362642)
        val countText = ViewBindings.findChildViewById<View>(footerView, 2131362668) as TextView?
            ?: missingView(footerView, 2131362668)
        val fourthLabel = ViewBindings.findChildViewById<View>(footerView, 2131362671) as AppCompatTextView?
            ?: missingView(footerView, 2131362671)
        // Groups the footer's four tabs, their icons and labels and the count text, in the order
        // its constructor takes them.
        val footerBinding = ScrollSettingsBinding(
            footerView as ConstraintLayout,
            firstLabel, secondLabel, thirdLabel, firstTabIcon, firstTab,
            secondTabIcon, secondTab, thirdTabIcon, thirdTab, fourthTabIcon,
            fourthTab, countText, fourthLabel
        )
        val rootLayout = view as ConstraintLayout
        val progressBar = ViewBindings.findChildViewById<View>(view, 2131362761) as ProgressBar?
            ?: missingView(view, 2131362761)
        val toolbarView = ViewBindings.findChildViewById<View>(view, 2131363009) ?: missingView(view, 2131363009)
        val leftIcon = ViewBindings.findChildViewById<View>(toolbarView, 2131362512) as AppCompatImageView?
            ?: missingView(toolbarView, 2131362512)
        val rightIcon = ViewBindings.findChildViewById<View>(toolbarView, 2131362909) as AppCompatImageView?
            ?: missingView(toolbarView, 2131362909)
        val toolbarTitle = ViewBindings.findChildViewById<View>(toolbarView, 2131363002) as AppCompatTextView?
            ?: missingView(toolbarView, 2131363002)
        val toolbarBinding = IconToolbarBinding(toolbarView as ConstraintLayout, leftIcon, rightIcon, toolbarTitle, 0)
        val pager = ViewBindings.findChildViewById<View>(view, 2131363162) as ViewPager2?
            ?: missingView(view, 2131363162)
        val pagerContainer = ViewBindings.findChildViewById<View>(view, 2131363163) as FrameLayout?
            ?: missingView(view, 2131363163)

        // rootLayout fills two constructor slots, so two binding fields refer to the same view.
        binding = ActivityMainBinding(rootLayout, footerBinding, rootLayout, progressBar, toolbarBinding, pager, pagerContainer)
        setContentView(rootLayout)
        applyEdgeToEdgeInsets(binding.s as ConstraintLayout)

        // Initialized before any preference is read below.
        PreferenceStore.initialize(this)
        // Logs only whether a session token exists, not the token itself.
        Log.d(
            logTag,
            "getNewAuthToken: " + (if (AppUtils.getSessionToken(this).isNullOrEmpty()) "missing" else "present")
        )
        // Holds the application context rather than the activity, so the holder does not keep this
        // activity alive.
        AppContextHolder.context = applicationContext

        (binding.u as IconToolbarBinding).rightIcon.setOnClickListener(MainClickListener(this, 0))
        (binding.u as IconToolbarBinding).leftIcon.setOnClickListener(MainClickListener(this, 1))

        // Swiping is turned off, so pages change only through code such as selectScreen or the
        // footer tab listeners. offscreenPageLimit 5 keeps pages up to five positions away built,
        // so indexes 0 to 4 stay alive once created.
        val adapter = FlowPagerAdapter(this, 0)
        (binding.v as ViewPager2).isUserInputEnabled = false
        (binding.v as ViewPager2).offscreenPageLimit = 5
        (binding.v as ViewPager2).adapter = adapter

        (binding.v as ViewPager2).registerOnPageChangeCallback(MultiPageChangeListener(this, 0))

        ((binding.r as ScrollSettingsBinding).firstGroup as RelativeLayout).setOnClickListener(MainClickListener(this, 2))
        ((binding.r as ScrollSettingsBinding).thirdView as RelativeLayout).setOnClickListener(MainClickListener(this, 3))
        ((binding.r as ScrollSettingsBinding).fourthView as RelativeLayout).setOnClickListener(MainClickListener(this, 4))
        ((binding.r as ScrollSettingsBinding).sixthView as RelativeLayout).setOnClickListener(MainClickListener(this, 5))

        // Marks onboarding as done each time this screen is created.
        PreferenceStore.saveBoolean(this, "onboarding_done", true)
        getDashboardViewModel().profileInfoLiveData.observe(this, this.profileInfoObserver)
        getDashboardViewModel().devicesFilterLiveData.observe(this, this.devicesFilterObserver)
        getDashboardViewModel().savePushResponseData.observe(this, this.savePushObserver)
        getDashboardViewModel().syncReportResponseData.observe(this, this.syncReportObserver)
        getDashboardViewModel().saveUserRatingResponseData.observe(this, this.userRatingObserver)
        getDashboardViewModel().saveAvailableControlsResponseData.observe(this, this.availableControlsObserver)
        getDashboardViewModel().deleteChildLiveData.observe(this, this.deleteChildObserver)
        alertsViewModel.result.observe(this, this.alertsResultObserver)
        deviceViewModel.result.observe(this, this.deviceResultObserver)

        // The first fetches run only when the active network reports both INTERNET and VALIDATED.
        // Without such a network nothing is launched, and this method does not retry.
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork
        var capabilities: NetworkCapabilities? = null
        if (activeNetwork != null) {
            capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
        }

        if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        ) {
            val viewModel = getDashboardViewModel()
            viewModel.viewModelScope.launch { fetchAppConfig(viewModel, AppUtils.getSessionToken(this@MainActivity)) }
            viewModel.viewModelScope.launch { HomeFetch(viewModel, AppUtils.getSessionToken(this@MainActivity))() }
            // The server gets this device's push token, for the pushes it sends the parent.
            viewModel.viewModelScope.launch { registerPushToken(this@MainActivity) }
        }

        // The child list LiveData from the device-info DAO is observed for as long as this
        // activity lives; without a database or DAO nothing is observed.
        if (DashboardRoomUtils.instance == null) {
            DashboardRoomUtils.instance = DashboardRoomUtils()
            DatabaseInitializer.initDatabase(this)
            DashboardRoomUtils.database = DatabaseInitializer.database
        }
        val db: AppDatabase? = DashboardRoomUtils.database
        val dao: DeviceInfoDao? = db?.getDeviceInfoDao()
        val childList = dao?.getAllChildList()
        if (childList != null) {
            childList.observe(this, ObserverFunctionAdapter(6, MainActivityCallback(this, 6)))
        }

        // Tied to this activity's lifecycle, so the back callback is active only while the
        // activity is started and is removed when it is destroyed.
        onBackPressedDispatcher.addCallback(this, this.backPressCallback)
        // With RECEIVER_NOT_EXPORTED, other apps' broadcasts cannot reach this receiver. onDestroy
        // unregisters it.
        ContextCompat.registerReceiver(this, inAppReviewReceiver, IntentFilter("FBR-IMAGE"), ContextCompat.RECEIVER_NOT_EXPORTED)
        // The screen_index extra is optional. -1 means it was not given, and the pager then stays
        // on its default page.
        val screenIndex = intent.getIntExtra("screen_index", -1)
        Log.d(logTag, "screenIndex:$screenIndex")
        if (screenIndex != -1) {
            selectScreen(screenIndex)

        }
    }

    /**
     * Property initializers run when the activity is constructed, so these fields are ready before
     * onCreate uses them, even though they are declared below it.
     */
    private val backPressCallback = BackPressHandler(this, 2)

    /**
     * Registered with the update manager on every resume from the second one on.
     */
    private val updateListener = UpdateStateListener(this)

    /** FCMNotificationService passes the "in_app_review" push on as this broadcast; it opens the rating prompt. */
    private val inAppReviewReceiver = object : BroadcastReceiver() {
        // Only the InAppReview action value opens the prompt; any other value is ignored.
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.getStringExtra("action") == "InAppReview") AppHelperUtils.showRatingDialog(this@MainActivity)
        }
    }

    /**
     * Unregisters before calling super.onDestroy, pairing the registration made in onCreate.
     */
    override fun onDestroy() {
        unregisterReceiver(inAppReviewReceiver)
        super.onDestroy()
    }

    /**
     * Runs on each return to the screen: first the language check, then the report sync, the
     * toolbar icon, the update checks and finally the rating or survey choice.
     */
    override fun onResume() {
        super.onResume()

        Log.d(
            "UtilsLanguageUtils",
            "getDeviceLanguage: ====?>1  " + Resources.getSystem().configuration.locales[0].language
        )

        Log.d(
            "UtilsLanguageUtils",
            "getDeviceLanguage: ====?>2 " + Locale.getDefault().language
        )

        // The language comes from the system configuration, not from the app's own resources. If
        // it is missing from R.array.languages and differs from the stored unsupported_language
        // value, SetLanguageCoroutine sends it to the server. This repeats on every resume until
        // that preference holds the code.
        val language = Resources.getSystem().configuration.locales[0].language
        var languagesList: Array<String?> = resources.getStringArray(R.array.languages)


        if (!languagesList.contains(language)) {
            val unsupportedLanguage = PreferenceStore.getString(this, "unsupported_language", "")
            if (unsupportedLanguage != (Resources.getSystem().configuration.locales[0].language))
            {
                val viewModel = getDashboardViewModel()
                viewModel.viewModelScope.launch {
                    SetLanguageCoroutine(
                        viewModel,
                        AppUtils.getSessionToken(this@MainActivity),
                        SetLanguageModel(Resources.getSystem().configuration.locales[0].language)
                    )()
                }
            }

        }


        // Checks, and runs if due, the report sync described in syncReportsIfDue.
        syncReportsIfDue()

        // The left toolbar icon is shown only when the family_locator plan is available. The check
        // repeats on each resume, so a plan change shows when the user comes back.
        if (!ParentUtils.isPlanAvailable(this, "family_locator")) {
            (binding.u as IconToolbarBinding).leftIcon.visibility = View.GONE
        } else {
            (binding.u as IconToolbarBinding).leftIcon.visibility = View.VISIBLE
        }

        // The first resume only creates the update manager. The listener and the update-info
        // checks start from the next resume on.
        if (!::mAppUpdateManager.isInitialized) {
            mAppUpdateManager = AppUpdateManagerFactory.create(this)
        } else {
            mAppUpdateManager.registerListener(this.updateListener)

            try {
                // Three separate appUpdateInfo requests each deliver their result on the main
                // thread, to MainActivityCallback cases 1, 2 and 5 in turn.
                val appUpdateInfoTask = mAppUpdateManager.appUpdateInfo
                appUpdateInfoTask.addOnSuccessListener(
                    TaskExecutors.MAIN_THREAD,
                    CallbackDispatcher(
                        MainActivityCallback(
                            this,
                            1
                        ), 6
                    )
                )
                val appUpdateInfoTask2 = mAppUpdateManager.appUpdateInfo
                appUpdateInfoTask2.addOnSuccessListener(
                    TaskExecutors.MAIN_THREAD,
                    CallbackDispatcher(
                        MainActivityCallback(
                            this,
                            2
                        ), 7
                    )
                )
            } catch (ignore: Exception) {
                ignore.printStackTrace()
            }

            if (!::mAppUpdateManager.isInitialized) {
                mAppUpdateManager = AppUpdateManagerFactory.create(this)
            } else {
                val appUpdateInfoTask = mAppUpdateManager.appUpdateInfo
                try {
                    appUpdateInfoTask.addOnSuccessListener(
                        TaskExecutors.MAIN_THREAD,
                        CallbackDispatcher(
                            MainActivityCallback(
                                this,
                                5
                            ), 8
                        )
                    )
                } catch (ignore: Exception) {
                }
            }
        }

        // Stored in AppHelperUtils for the rating flow, and reused below for the survey path.
        val ratingCallback = RatingCallback(this, 16)
        AppHelperUtils.ratingCallback = ratingCallback
        // The review threshold comes from TRACK_HISTORY_REVIEW_LIMIT, with getReviewInterval as
        // the fallback when it is unset.
        val mTrackLimit: Int = PreferenceStore.getInt(
            this@MainActivity,
            "TRACK_HISTORY_REVIEW_LIMIT",
            AppHelperUtils.getReviewInterval(this@MainActivity)
        )
        if (ProfileDataCache.zenvoLioCacheInstance == null) {
            ProfileDataCache.zenvoLioCacheInstance = ProfileDataCache(1)
            DatabaseInitializer.initDatabase(this)
            ProfileDataCache.zenvoLioDatabase = DatabaseInitializer.database
        }
        val db: AppDatabase? = ProfileDataCache.zenvoLioDatabase
        val dao: UserJourneyDao? = db?.getUserJourneyDao()
        // Tracking history threads are read synchronously from the user journey DAO; the result is
        // null when the database is missing.
        val models = dao?.getTrackingHistoryThreads()
        val mTrackHistoryData = models

        val dontShowAgain: Boolean = PreferenceStore.getBoolean(this, "CHECK_FOR_REVIEW_VALIDATION")
        Log.d(
            "UserRatingHelper",
            ("isRatingDialogEnableToShow: checkPositiveReview " + dontShowAgain + " "
                    + AppHelperUtils.isRegionAllowed(this@MainActivity) + " mTrackLimit "
                    + mTrackLimit)
        )
        // First path: when CHECK_FOR_REVIEW_VALIDATION is set and no completed review is recorded,
        // a rating dialog opens at the bottom of the screen. The flag is cleared right after
        // showing it, so the dialog appears once each time the flag is set.
        if (dontShowAgain && !PreferenceStore.getBoolean(this@MainActivity, "IN_APP_REVIEW_COMPLETED")) {
            // Throws when a required view is absent from the inflated layout
            fun missingView(parent: View, id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

            val inflater = LayoutInflater.from(this)
            val view = inflater.inflate(R.layout.app_rating_dialog, null, false)
            // These children are only checked for presence; the two button layouts are the only
            // views that get listeners.
            if ((ViewBindings.findChildViewById<View>(view, 2131362459) as AppCompatImageView?) == null) missingView(view, 2131362459)
            val btnNegative = ViewBindings.findChildViewById<View>(view, 2131362525) as ConstraintLayout?
                ?: missingView(view, 2131362525)
            val btnPositive = ViewBindings.findChildViewById<View>(view, 2131362529) as ConstraintLayout?
                ?: missingView(view, 2131362529)
            if ((ViewBindings.findChildViewById<View>(view, 2131363075) as AppCompatTextView?) == null) missingView(view, 2131363075)
            if ((ViewBindings.findChildViewById<View>(view, 2131363091) as AppCompatTextView?) == null) missingView(view, 2131363091)
            if ((ViewBindings.findChildViewById<View>(view, 2131363105) as AppCompatTextView?) == null) missingView(view, 2131363105)
            val layout = view as ConstraintLayout

            val alertDialogBuilder = AlertDialog.Builder(this)
            alertDialogBuilder.setView(layout)
            val alertDialog = alertDialogBuilder.create()
            // Back presses and outside touches do not close the dialog; its buttons and their
            // listeners handle closing it.
            alertDialog.setCancelable(false)
            // A transparent window background, so only the layout's own background is drawn.
            alertDialog.window?.setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT)
            )

            alertDialog.window?.setGravity(Gravity.BOTTOM)
            alertDialog.show()

            btnPositive.setOnClickListener(
                RatingSubmitListener(this, alertDialog, 1)
            )

            btnNegative.setOnClickListener { alertDialog.dismiss() }

            PreferenceStore.saveBoolean(this, "CHECK_FOR_REVIEW_VALIDATION", false)

        } else if (mTrackHistoryData != null && !mTrackHistoryData.isEmpty() &&
            mTrackHistoryData.size >= mTrackLimit && AppHelperUtils.isRegionAllowed(this@MainActivity) && !PreferenceStore.getBoolean(
                this@MainActivity,
                "IN_APP_REVIEW_COMPLETED"
            )
        ) {
            try {
                PreferenceStore.refresh(this)
                val language = PreferenceStore.getString(AppContextProvider.getContext(), "language", "en")
                // The topic name carries the saved language, which defaults to en, giving for
                // example userRating_en. Once USER_RATING_TOPIC is true, the subscribe call is
                // skipped.
                if (!PreferenceStore.getBoolean(this, "USER_RATING_TOPIC")) {
                    (FirebaseMessaging.getInstance().subscribeToTopic("userRating_" + language) as Task<Any?>)
                        .addOnCompleteListener(
                            CallbackDispatcher(
                                this,
                                22
                            )
                        )
                }
            } catch (ex: Exception) {
                Log.d("topic", "crash in topic")
            }
            AppHelper.sendScreenEvent(this, "review_prompt")
            // Reset before the dialog opens, so each prompt starts from the not-yet-prompted
            // state.
            AppHelperUtils.reviewPrompted = false
            AppHelperUtils.showRatingDialog(this)
        } else {
            // Third path: if any tracking history exists at all, the callback reports a declined
            // rating with show_survey. With no history, nothing is shown.
            PreferenceStore.refresh(this)
            if (mTrackHistoryData != null && !mTrackHistoryData.isEmpty()
                && !mTrackHistoryData.isEmpty()
            ) {
                ratingCallback.ratingCompleted(false, "show_survey")
            }
        }
    }

    /**
     * Chooses between a full server sync and a light local check. A full sync runs when the time
     * since the stored SYNC_REPORT_DATA reaches the sync_cycle interval, when SYNC_REPORTS_NOW is
     * set, or when no sync has been recorded.
     */
    fun syncReportsIfDue() {
        PreferenceStore.initialize(this)

        // The last sync is stored as text holding epoch milliseconds; "0" is the default when
        // nothing is stored.
        val lastSyncStr = PreferenceStore.getString(this@MainActivity, "SYNC_REPORT_DATA", "0")
        val storedTime = lastSyncStr.toLongOrNull()
        lastSyncTimeMillis = storedTime ?: 0
        var syncNow: Boolean = PreferenceStore.getBoolean(this, "SYNC_REPORTS_NOW")
        // "0" means no sync has been recorded yet, which forces one.
        if (lastSyncStr == "0") {
            syncNow = true
        }

        if (AppConfigRoomUtils.instance == null) {
            AppConfigRoomUtils.instance = AppConfigRoomUtils()
            DatabaseInitializer.initDatabase(this)
            AppConfigRoomUtils.database = DatabaseInitializer.database
        }

        val configModel: AppConfigModel? = AppConfigRoomUtils.instance!!.getAppConfig("sync_cycle")
        // sync_cycle is in minutes: "30" gives 30 × 60000 = 1,800,000 ms. With no value the
        // interval is 1,200,000 ms, which is 20 minutes. The product is formed as Int before
        // widening, so it stays correct only up to 35791 minutes, and a non-numeric value throws
        // NumberFormatException.
        val interval: Long = if (configModel != null && !configModel.config_value.isNullOrEmpty()) (configModel.config_value!!.toInt() * 60000).toLong() else 1200000

        // Wall-clock time, compared with the wall-clock stamp saved further below. A stored value
        // of 0 makes the difference large enough for the sync to be due.
        val currentTimeMillis: Long = Calendar.getInstance().timeInMillis
        val timeSinceLastSync = currentTimeMillis - lastSyncTimeMillis

        // Skip the full sync unless it is due or explicitly requested
        if ((interval > timeSinceLastSync) && !syncNow) {
            // Example: a resume 3 s after the last light check skips it, while one 6 s after runs
            // it.
            if (!((SystemClock.elapsedRealtime() - lastSyncAttemptMillis) < 5000 || ((SystemClock.elapsedRealtime() - lastTimingCheckMillis) < 5000))) {
                lastTimingCheckMillis = SystemClock.elapsedRealtime()
                if (DashboardRoomUtils.instance == null) {
                    DashboardRoomUtils.instance = DashboardRoomUtils()
                    DatabaseInitializer.initDatabase(this)
                    DashboardRoomUtils.database = DatabaseInitializer.database
                }
                val childCount: Int? = DashboardRoomUtils.instance!!.isAnyChildActivated()
                // An unknown child count is handled like having children
                if (childCount == null || childCount != 0) {
                    if (ControlsListRoomUtils.instance == null) {
                        ControlsListRoomUtils.instance = ControlsListRoomUtils()
                        DatabaseInitializer.initDatabase(this)
                        ControlsListRoomUtils.database = DatabaseInitializer.database
                    }
                    val controlsList = ControlsListRoomUtils.instance!!.getChildControls(
                        MyApplicationClass.selectedChild.toString()
                    )
                    if (controlsList == null || controlsList.isEmpty()) {
                        getDashboardViewModel().fetchDeviceList(AppUtils.getSessionToken(this))
                    }


                    if (InstalledAppsListRoomUtils.instance == null) {
                        InstalledAppsListRoomUtils.instance = InstalledAppsListRoomUtils()
                        DatabaseInitializer.initDatabase(this@MainActivity)
                        InstalledAppsListRoomUtils.database = DatabaseInitializer.database
                    }

                    val deviceCode = MyApplicationClass.selectedChild
                    val db: AppDatabase? = InstalledAppsListRoomUtils.database
                    val dao: InstalledAppsDao? = db?.getInstalledAppsDao()
                    val installedApps = dao?.getChildAllInstalledApps(
                        deviceCode
                    )

                    if (installedApps == null || installedApps.isEmpty()) {
                        getDashboardViewModel().sendPushToken(this, AppUtils.getSessionToken(this))
                    }
                }



            }
            // Logged, and the method returns, on every not-due call, whether or not the light
            // check ran.
            Log.d("SyncDalnono", "Sync skipped due to timing constraint")
            return
        }
        if (DashboardRoomUtils.instance == null) {
            DashboardRoomUtils.instance = DashboardRoomUtils()
            DatabaseInitializer.initDatabase(this)
            DashboardRoomUtils.database = DatabaseInitializer.database
        }
        val childCount: Int? = DashboardRoomUtils.instance!!.isAnyChildActivated()
        // With no activated child the full sync stops before its timestamp is written, so the sync
        // stays due.
        if (childCount != null && childCount == 0) {
            Log.d("SyncDalnono", "No child dedected")
            return
        }

        // The flag and the timestamp are saved before the throttle and network checks below, so a
        // run stopped by those checks still counts as a sync at the next interval test.
        PreferenceStore.saveBoolean(this, "SYNC_REPORTS_NOW", false)

        PreferenceStore.saveString(
            this,
            "SYNC_REPORT_DATA",
            java.lang.Long.toString(System.currentTimeMillis())
        )

        // A second full run within 5000 ms of the previous one is dropped.
        if ((SystemClock.elapsedRealtime() - lastSyncAttemptMillis) < 5000) {
            Log.d(
                "SyncDalnono",
                "too many attempts 2 syncNow " + syncNow + " " + lastSyncAttemptMillis
            )
            return
        }
        Log.d("SyncDalnono", "Performing sync")
        // Recorded before the child and network checks, so an offline attempt also starts the 5000
        // ms window.
        lastSyncAttemptMillis = SystemClock.elapsedRealtime()

        if (DashboardRoomUtils.instance == null) {
            DashboardRoomUtils.instance = DashboardRoomUtils()
            DatabaseInitializer.initDatabase(this)
            DashboardRoomUtils.database = DatabaseInitializer.database
        }
        val currentChildCount: Int? = DashboardRoomUtils.instance!!.isAnyChildActivated()
        if (currentChildCount != null && currentChildCount == 0) {
            return
        }

        val connectivityManager: ConnectivityManager =
            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: Network? = connectivityManager.activeNetwork
        var networkCapabilities: NetworkCapabilities? = null
        if (activeNetwork != null) {
            networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
        }

        // A validated internet connection is required; without one the method returns silently and
        // nothing is fetched.
        if (networkCapabilities == null || !networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) || !networkCapabilities.hasCapability(
                NetworkCapabilities.NET_CAPABILITY_VALIDATED
            )
        ) {
            return
        }

        // Starts the server refreshes without waiting for one another. Some are plain ViewModel
        // calls and the rest are coroutines in its scope, so they can finish in any order.
        val viewModel = getDashboardViewModel()
        viewModel.fetchDeviceList(AppUtils.getSessionToken(this))
        viewModel.viewModelScope.launch { viewModel.fetchControlsSchedulesJob(AppUtils.getSessionToken(this@MainActivity)) }
        viewModel.viewModelScope.launch { fetchZenvoLioList(viewModel, AppUtils.getSessionToken(this@MainActivity)) }
        viewModel.viewModelScope.launch { GeoFencingSync(viewModel, AppUtils.getSessionToken(this@MainActivity))() }
        viewModel.sendPushToken(this, AppUtils.getSessionToken(this))
        viewModel.viewModelScope.launch { FamilyFeedsSync(viewModel, AppUtils.getSessionToken(this@MainActivity))() }
        viewModel.fetchAppConfig(AppUtils.getSessionToken(this))
        viewModel.viewModelScope.launch { DevicesTasksSync(viewModel, AppUtils.getSessionToken(this@MainActivity), this@MainActivity)() }
        viewModel.syncAppUsage(this)
    }

}
