/*
 * Runs the parent app's entry screen: it shows a splash, inflates the intro layout, and checks
 * each required view by hand. A launch after onboarding is routed to permissions, login or the
 * main screen. Every launch also builds the seven-page intro pager with its dots indicator and two
 * button listeners. An invitation id can come from the launching intent's data or, before
 * onboarding is done, from the Play install referrer. Both sources go through handleDeepLink,
 * which opens create-password. The onboarding_done preference links the paths: openNextScreen sets
 * it, and onCreate reads it to choose routing and to decide whether to query the referrer.
 */
package app.dalnono.parental.control.parent.ui.onboarding

import android.view.View
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.viewpager2.widget.ViewPager2
import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.features.coParents.activities.CreatePasswordActivity
import app.dalnono.parental.control.parent.models.accountApiResponse.Profile
import app.dalnono.parental.control.parent.ui.activities.LoginActivity
import app.dalnono.parental.control.parent.ui.activities.MainActivity
import app.dalnono.parental.control.parent.ui.activities.PermissionActivity
import veldelix.callbacks.ActionClickListener
import appcontext.AppContextProvider
import app.dalnono.parental.control.parent.databinding.ActivityIntroLayoutBinding
import androidx.viewbinding.ViewBindings
import cache.ProfileDataCache
import app.callbacks3.ModeDispatcher
import brivivik.ClickListenerDispatcher
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import database.DatabaseInitializer
import appcontext.AppContextHolder
import app.enummap.MultiPageChangeListener
import helpers.AppHelper
import listItems.IconTextItem
import prefs.PreferenceStore
import startup.LazyFactory
import unnamed.IconTextAdapter
import app.util.AppUtils
import app.util.ParentUtils

class OnboardingActivity : AppCompatActivity() {
    /**
     * Starts at 7 and is overwritten in onCreate with the size of the page list, which is also 7.
     */
    var pageCount: Int
    /**
     * Assigned only inside onCreate's guideline branch, so reading it before that throws
     * UninitializedPropertyAccessException (the same holds for viewPager).
     */
    lateinit var binding: ActivityIntroLayoutBinding
    lateinit var viewPager: ViewPager2

    init {
        this.pageCount = 7
    }

    companion object {
        /**
         * Sent as the screen_key extra when openNextScreen leaves the intro.
         */
        private const val INITIAL_INDEX = 0

        @JvmStatic
        fun handleDeepLink(activity: OnboardingActivity, uri: Uri) {
            // Only the id query parameter is read. A URI without it, or with an empty value, is
            // logged and dropped.
            val queryParameter = uri.getQueryParameter("id")
            if (queryParameter.isNullOrEmpty()) {
                Log.e("DeepLink", "No ID found in the deep link")
                return
            }

            Log.d("DeepLink", "ID from DeepLink: $queryParameter")
            // The id reaches CreatePasswordActivity under id_from_referrer, whichever source
            // supplied the URI.
            val intent = Intent(activity, CreatePasswordActivity::class.java)
            intent.putExtra("id_from_referrer", queryParameter)
            activity.startActivity(intent)
        }

        @JvmStatic
        fun closeReferrerConnection(activity: OnboardingActivity, client: InstallReferrerClient) {
            try {
                // A closed client cannot be set up again.
                client.endConnection()
            } catch (e: Exception) {
                // Errors on close are logged and swallowed, so the referrer setup callback that
                // calls this does not throw from here.
                Log.w("Referrer", "Error closing referrer connection", e)
            }
        }
    }

    /**
     * Needs both fine and coarse location. Notification permission is only checked from API 33
     * (Tiramisu); earlier versions skip it.
     */
    fun hasRequiredPermissions(): Boolean =
        ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED &&
                (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                        ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED
                        )

    fun openNextScreen() {
        // The flag is written before routing, so later launches take the returning-user routing in
        // onCreate and no longer query the referrer.
        PreferenceStore.putBoolean(this, "onboarding_done", true)
        // Onboarding ends on the login screen when all permissions are already held, otherwise on
        // the permission screen.
        val intent = if (hasRequiredPermissions()) {
            Intent(this, LoginActivity::class.java)
        } else {
            Intent(this, PermissionActivity::class.java)
        }

        intent.putExtra("screen_key", INITIAL_INDEX)
        startActivity(intent)
        // finish() drops the intro from the back stack, so pressing back on the next screen does
        // not return here.
        finish()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The library picks its API 31+ or its older splash implementation itself.
        val splashScreen = installSplashScreen()
        // The splash stays on screen for as long as the given condition object reports true.
        splashScreen.setKeepOnScreenCondition(ModeDispatcher(28))
        // The layout is inflated without a parent, and each required child is looked up by id. A
        // missing child throws NullPointerException naming its resource.
        val inflate = layoutInflater.inflate(R.layout.activity_intro_layout, null as ViewGroup?, false)
        val appCompatButton = ViewBindings.findChildViewById<View>(inflate, R.id.btnSkip) as AppCompatButton?
        if (appCompatButton == null) {
            throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.btnSkip))
        }

        val dotsIndicator = ViewBindings.findChildViewById<View>(inflate, R.id.dotsIndicator) as DotsIndicator?
        if (dotsIndicator == null) {
            throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.dotsIndicator))
        }

        // The guideline is only checked for presence and is not kept in the binding. Without it,
        // the else branch at the end throws.
        if (ViewBindings.findChildViewById<View>(inflate, R.id.guideline) as Guideline? != null) {
            val appCompatButton2 = ViewBindings.findChildViewById<View>(inflate, R.id.nextbtn) as AppCompatButton?
            if (appCompatButton2 == null) {
                throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.nextbtn))
            }

            val constraintLayout = inflate
            val viewPager2 = ViewBindings.findChildViewById<View>(inflate, R.id.viewPager) as ViewPager2?
            if (viewPager2 == null) {
                throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.viewPager))
            }

            // The views are passed as root, skip button, dots, next button, pager. The later casts
            // of binding.second to DotsIndicator and binding.fourth to ViewPager2 depend on this
            // order.
            this.binding = ActivityIntroLayoutBinding(
                constraintLayout as ConstraintLayout,
                appCompatButton,
                dotsIndicator,
                appCompatButton2,
                viewPager2
            )
            setContentView(constraintLayout)
            getWindow().decorView.systemUiVisibility = 8192
            val window = getWindow()
            val res = getResources()
            window.statusBarColor = res.getColor(R.color.white, getTheme())
            // Runs before the page titles and descriptions below are read with getString.
            PreferenceStore.applyLanguage(this)
            // Set on every launch of this screen, first run or not.
            PreferenceStore.putBoolean(this, "SYNC_REPORTS_NOW", true)
            val items = ParentUtils.items

            // Returning users are routed from here. finish() does not return, so the pager,
            // listeners and deep-link check below still run for the finishing activity.
            if (PreferenceStore.getBoolean(this, "onboarding_done")) {
                if (hasRequiredPermissions()) {
                    // Not logged in, or logged in with face or fingerprint unlock turned on, both
                    // lead to LoginActivity. Only a logged-in user with neither goes straight to
                    // MainActivity.
                    if (!AppUtils.isAlreadyLoggedIn(this)) {
                        startActivity(Intent(this, LoginActivity::class.java))
                        finish()
                    } else if (PreferenceStore.getBoolean(this, "faceid_status") ||
                        PreferenceStore.getBoolean(this, "fingerprint_status")
                    ) {
                        startActivity(Intent(this, LoginActivity::class.java))
                        finish()
                    } else {
                        val app = AppContextProvider.getInstance()
                        // The cache and its database are created only while the static cache field
                        // is null, so later launches in the same process reuse them.
                        if (ProfileDataCache.profileCacheCopy == null) {
                            ProfileDataCache.profileCacheCopy = ProfileDataCache(2)
                            DatabaseInitializer.initDatabase(app)
                            ProfileDataCache.currentProfileDatabase = DatabaseInitializer.database
                        }

                        val currentProfile: Profile? = ProfileDataCache.getCurrentProfile()
                        // The profile is stored even when null, which replaces any profile kept
                        // from before.
                        MyApplicationClass.profile = currentProfile
                        if (currentProfile != null) {
                            // A profile without a language falls back to "en". That value is saved
                            // under "language", then applied and pushed to the locale.
                            val language = currentProfile.language ?: "en"
                            val profileLanguage = MyApplicationClass.profile?.language
                            Log.d("UtilsLanguageUtils", "setUserLanguage: language==> $language userProfile: $profileLanguage")
                            PreferenceStore.putString(this, "language", language)
                            PreferenceStore.applyLanguage(this)
                            PreferenceStore.updateLocale(this)
                        }

                        if (AppContextProvider.getInstance().getLastSelectedChild() != 0) {
                            ParentUtils.setUserLanguage(this)
                        }
                        startActivity(Intent(this, MainActivity::class.java))
                        finish()
                    }
                } else {
                    // Missing permissions send a returning user to PermissionActivity, whatever
                    // the login state.
                    startActivity(Intent(this, PermissionActivity::class.java))
                    finish()
                }
            }
            // An invitation link that opened the app: create-password opens over whatever screen was chosen.
            intent.data?.let { handleDeepLink(this, it) }

            // The application context is stored rather than this activity, so the static holder
            // does not keep this screen alive.
            AppContextHolder.context = getApplicationContext()
            LazyFactory.initialize(this)
            // Each page uses one drawable twice, with a title and a description. The list order is
            // the order the pager shows.
            val pages = listOf(
                IconTextItem(
                    R.drawable.intro_guardian_app_icon,
                    R.drawable.intro_guardian_app_icon,
                    getString(R.string.installed_app_title),
                    getString(R.string.installed_app_desc)
                ),
                IconTextItem(
                    R.drawable.home_intro_final_icon,
                    R.drawable.home_intro_final_icon,
                    getString(R.string.set_time_to_use_devices_title),
                    getString(R.string.set_time_to_use_devices_desc)
                ),
                IconTextItem(
                    R.drawable.age_icon_img,
                    R.drawable.age_icon_img,
                    getString(R.string.age_appropriate_title),
                    getString(R.string.age_appropriate_desc)
                ),
                IconTextItem(
                    2131231605,
                    2131231605,
                    getString(R.string.additional_features_title),
                    getString(R.string.additional_features_desc)
                ),
                IconTextItem(
                    R.drawable.usage_final_icon,
                    R.drawable.usage_final_icon,
                    getString(R.string.monitor_title),
                    getString(R.string.monitor_desc)
                ),
                IconTextItem(
                    R.drawable.auto_finalbtn, R.drawable.auto_finalbtn, getString(R.string.reports_title),
                    getString(R.string.reports_title_desc)
                ),
                IconTextItem(
                    R.drawable.daily_finalgif,
                    R.drawable.daily_finalgif,
                    getString(R.string.daily_sync_title),
                    getString(R.string.daily_sync_desc)
                )
            )

            // Taken from the list, which gives 7 for the pages above.
            this.pageCount = pages.size
            this.viewPager = binding.fourth as ViewPager2
            val iconTextAdapter = IconTextAdapter(pages)
            viewPager.adapter = iconTextAdapter
            (binding.second as DotsIndicator).setViewPager2(viewPager)
            // The listener built with the page list goes on the button in binding.third, and the
            // one built with this activity alone goes on binding.first.
            val clickListenerDispatcher = ClickListenerDispatcher(13, this, pages)
            (binding.third as AppCompatButton).setOnClickListener(clickListenerDispatcher)
            val actionClickListener = ActionClickListener(this, 11)
            (binding.first as AppCompatButton).setOnClickListener(actionClickListener)
            val multiPageChangeListener = MultiPageChangeListener(this, 1)
            viewPager.registerOnPageChangeCallback(multiPageChangeListener)
            // The referrer is only queried before onboarding is done. Once openNextScreen has set
            // the flag, it is never read again.
            if (!PreferenceStore.getBoolean(this, "onboarding_done")) {
                val referrerClient = InstallReferrerClient.newBuilder(this).build()
                // The Play Store's install referrer carries the invite link; its id opens
                // create-password. The connection is closed once the answer came, whatever it is.
                referrerClient.startConnection(object : InstallReferrerStateListener {
                    override fun onInstallReferrerSetupFinished(responseCode: Int) {
                        // A non-OK code, for example when the referrer service is unavailable,
                        // skips the invitation id.
                        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                            // The raw referrer string is parsed as a URI so that handleDeepLink
                            // can read its id parameter.
                            handleDeepLink(this@OnboardingActivity, Uri.parse(referrerClient.installReferrer.installReferrer))
                        }
                        closeReferrerConnection(this@OnboardingActivity, referrerClient)
                    }

                    // A dropped connection is ignored and not retried, so the invitation id is
                    // then not read from the referrer.
                    override fun onInstallReferrerServiceDisconnected() {}
                })
            }
        } else {
            throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.guideline))
        }
    }
}
