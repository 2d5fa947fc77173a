/*
 * Decides where the create-password screen goes next when a step reports success or failure as a
 * Boolean. The mode fixed at construction picks the flow. Mode 0 sets SYNC_REPORTS_NOW and, once
 * onboarding_done is true, routes to the permission screen, the main screen or the login screen.
 * Every other mode opens the permission screen with screen_key 2. Each route starts the next
 * activity and then finishes the current one. The handler reads preferences written elsewhere,
 * such as onboarding_done, which ResponseObserver sets for its screen 0.
 */
package veldelix.callbacks

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.features.coParents.activities.CreatePasswordActivity
import app.dalnono.parental.control.parent.ui.activities.LoginActivity
import app.dalnono.parental.control.parent.ui.activities.MainActivity
import app.dalnono.parental.control.parent.ui.activities.PermissionActivity
import app.util.AppUtils
import app.util.ParentUtils
import prefs.PreferenceStore
import database.DatabaseInitializer
import cache.ProfileDataCache
import appcontext.AppContextProvider

/**
 * Implementing Function1 lets an instance be passed wherever a (Boolean) -> Unit function is
 * expected.
 */
class SyncResultHandler : Function1<Boolean, Unit> {
    /**
     * Every route starts the next activity from here and then finishes it.
     */
    val activity: CreatePasswordActivity
    /**
     * 0 selects the full routing after a sync. Any other value takes the shortcut to the
     * permission screen.
     */
    val mode: Int

    constructor(activity: CreatePasswordActivity, mode: Int) {
        this.activity = activity
        this.mode = mode
    }

    /**
     * false in mode 0 shows a failed-sync toast. false in any other mode does nothing.
     */
    override operator fun invoke(syncCompleted: Boolean): Unit {
        when (mode) {
            0 -> {
                if (syncCompleted) {
                    // The dialog stays up when the activity is left. It is dismissed only when
                    // onboarding_done is false.
                    activity.showProgressDialog(activity.getString(R.string.please_wait))
                    // SYNC_REPORTS_NOW is stored on every true result in mode 0, before
                    // onboarding_done is checked.
                    PreferenceStore.putBoolean(
                        activity,
                        "SYNC_REPORTS_NOW",
                        true
                    )

                    // When onboarding_done is false, nothing navigates, and the progress dialog
                    // shown above is closed again.
                    if (PreferenceStore.getBoolean(
                            activity,
                            "onboarding_done"
                        )
                    ) {
                        // POST_NOTIFICATIONS is checked only on API level 33 (TIRAMISU) or later.
                        // Below that, only the two location permissions decide this route.
                        if (ContextCompat.checkSelfPermission(
                                activity,
                                Manifest.permission.ACCESS_FINE_LOCATION
                            ) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(
                                activity,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                            ) != PackageManager.PERMISSION_GRANTED
                            || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                                    && ContextCompat
                                .checkSelfPermission(
                                    activity,
                                    Manifest.permission.POST_NOTIFICATIONS
                                ) != PackageManager.PERMISSION_GRANTED)
                        ) {
                            activity.startActivity(
                                Intent(
                                    activity,
                                    PermissionActivity::class.java
                                )
                            )
                            // Finishing removes this activity from the back stack, so Back does
                            // not return to it.
                            activity.finish()
                        } else if (AppUtils.isAlreadyLoggedIn(activity)
                            && !(PreferenceStore.getBoolean(
                                activity,
                                "faceid_status"
                            )
                                    || PreferenceStore.getBoolean(
                                activity,
                                "fingerprint_status"
                            ))
                        ) {
                            // Reached when the user is logged in and neither faceid_status nor
                            // fingerprint_status is set. If either flag is set, control goes to
                            // the login screen instead.
                            val mac = AppContextProvider.get()
                            // Lazily sets up the profile store before reading from it
                            if (ProfileDataCache.profileCacheCopy == null) {
                                ProfileDataCache.profileCacheCopy = ProfileDataCache(2)
                                // initialize runs before DatabaseInitializer.database is read, so
                                // the profile cache gets the initialized database.
                                DatabaseInitializer.initialize(mac)
                                ProfileDataCache.currentProfileDatabase = DatabaseInitializer.database
                            }
                            // The profile is kept on MyApplicationClass. If it is null, no
                            // language is written.
                            MyApplicationClass.profile =
                                ProfileDataCache.getCurrentProfile()
                            if (MyApplicationClass.profile != null) {
                                var userLanguage = MyApplicationClass.profile!!.language
                                // A profile with no language is saved as "en".
                                if (userLanguage == null) userLanguage = "en"
                                Log.d(
                                    "UtilsLanguageUtils",
                                    "setUserLanguage: language==> " + userLanguage + " userProfile: " + MyApplicationClass.profile?.language
                                )
                                PreferenceStore.putString(
                                    activity,
                                    "language",
                                    userLanguage
                                )
                                PreferenceStore.commit(activity)
                                PreferenceStore.apply(activity)
                            }
                            // ParentUtils applies the stored language only when
                            // getLastSelectedChild returns a nonzero value. With 0 the language is
                            // saved but not applied here.
                            if (AppContextProvider
                                    .get()
                                    .getLastSelectedChild() != 0
                            ) {
                                ParentUtils.setUserLanguage(activity)
                            }
                            activity.startActivity(
                                Intent(
                                    activity,
                                    MainActivity::class.java
                                )
                            )
                            activity.finish()
                        } else {
                            // Reached when not logged in, or when logged in with a biometric flag
                            // set.
                            activity.startActivity(
                                Intent(
                                    activity,
                                    LoginActivity::class.java
                                )
                            )
                            activity.finish()
                        }
                    } else activity.dismissDialogOnUiThread()
                } else {
                    // Only a false result in mode 0 gets this message.
                    Toast
                        .makeText(
                            activity,
                            activity.getString(R.string.failed_to_sync_time),
                            Toast.LENGTH_SHORT
                        )
                        .show()
                }
            }

            else -> {
                // Covers every mode except 0, including the 1 that ResponseObserver passes.
                if (syncCompleted) {
                    val intent =
                        Intent(activity, PermissionActivity::class.java)
                    // PermissionActivity receives screen_key 2 as an extra. A false result leaves
                    // this activity open and shows no message.
                    intent.putExtra("screen_key", 2)
                    activity.startActivity(intent)
                    activity.finish()
                }
            }
        }
        return
    }

}
