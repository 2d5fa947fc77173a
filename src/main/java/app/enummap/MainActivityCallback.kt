/*
 * Routes observer events from MainActivity into one callback whose caseIndex picks the handler, so
 * the meaning of each incoming value depends on that index. Cases 0 to 5 handle a passcode update,
 * two app update flows, a profile-name check and a survey tap. Any other index treats the value as
 * the device list: it refreshes activity.devices, reconciles the selected child against it, and
 * then always refreshes the screen and badge.
 */
package app.enummap

import app.dalnono.parental.control.parent.database.roomUtils.DashboardRoomUtils
import android.content.Intent
import android.content.IntentSender
import android.util.Log
import android.widget.Toast
import androidx.work.WorkManager
import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.database.daos.DeviceInfoDao
import app.dalnono.parental.control.parent.database.database.AppDatabase
import app.dalnono.parental.control.parent.features.survy.SurveyActivity
import app.dalnono.parental.control.parent.models.SetControlFeatureApiModel
import app.dalnono.parental.control.parent.models.homeApiRespons.DeviceModel
import app.dalnono.parental.control.parent.ui.activities.EditUserProfileActivity
import app.dalnono.parental.control.parent.ui.activities.MainActivity
import app.util.AppUtils
import app.util.ParentUtils
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import prefs.PreferenceStore
import appcontext.AppContextProvider
import database.DatabaseInitializer

// One callback type for several MainActivity observers; caseIndex selects which one runs.
class MainActivityCallback(val activity: MainActivity, val caseIndex: Int)
    : (Any?) -> Unit {

    /** SurveyBottomSheet's tap: case 4 opens the survey. */
    fun onNavigationClick() = invoke(true)

    /**
     * The value is cast to the type that caseIndex expects, so passing a different type throws
     * ClassCastException, and a null value throws in every case that uses !!.
     */
    override fun invoke(value: Any?) {
        when (caseIndex) {
            0 -> {
                val passcode: String = value as String
                // Nullable controlsList fields become the text "null" through toString, and a
                // missing state falls back to 0, so the request is still built and sent when
                // controlsList is null.
                activity.setDeviceCodeControlModel = SetControlFeatureApiModel(
                    activity.controlsList?.child_id.toString(),
                    activity.controlsList?.feature_id.toString(),
                    activity.controlsList?.identifier.toString(),
                    activity.controlsList?.state ?: 0,
                    passcode
                )
                // The new passcode is written into the local control model as well as sent, so the
                // UI shows it without waiting for a reload.
                activity.controlsList?.value = passcode
                activity.getDashboardViewModel().setControlFeature(
                    AppUtils.getSessionToken(activity),
                    activity.setDeviceCodeControlModel
                )
            }

            1 -> {
                val appUpdateInfo: AppUpdateInfo? = value as AppUpdateInfo?
                if (appUpdateInfo!!.updateAvailability() == 3) {
                    try {
                        // The same request code 999 is used in case 5, so the activity's result
                        // handling cannot tell these two update starts apart.
                        activity.mAppUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo, AppUpdateType.IMMEDIATE,
                            activity, 999
                        )
                    } catch (e: IntentSender.SendIntentException) {
                        e.printStackTrace()
                    }
                }
            }

            2 -> {
                val appUpdateInfo: AppUpdateInfo? = value as AppUpdateInfo?
                if (appUpdateInfo!!.installStatus() == 11) {
                    // Runs only when installStatus equals 11; any other status does nothing.
                    activity.showUpdateDownloadedSnackbar()
                }
            }

            3 -> {
                val hasName: Boolean? = value as Boolean?
                if (hasName!!) {
                    // A name is already present, so the server profile name is refreshed.
                    // Otherwise the profile editor opens with force_email_edit set to true.
                    activity.getDashboardViewModel().updateUserProfileName(
                        AppUtils.getSessionToken(
                            activity
                        )
                    )
                } else {
                    val intent = Intent(activity, EditUserProfileActivity::class.java)
                    intent.putExtra("force_email_edit", true)
                    activity.startActivity(intent)
                }
            }

            4 -> {
                val show: Boolean? = value as Boolean?
                if (show!!) {
                    // A survey tap does nothing unless show is true, and without a loaded
                    // currentSurvey the user gets a toast instead of the survey screen.
                    if (ParentUtils.currentSurvey != null) {
                        activity.startActivity(Intent(activity, SurveyActivity::class.java))
                    } else {
                        Toast.makeText(
                            activity,
                            "Survey not ready. Please try again.",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            5 -> {
                val appUpdateInfo: AppUpdateInfo? = value as AppUpdateInfo?
                if (appUpdateInfo!!.isUpdateTypeAllowed(
                        AppUpdateOptions.defaultOptions(
                            AppUpdateType.IMMEDIATE
                        )
                    )
                ) {
                    try {
                        activity.mAppUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.IMMEDIATE,
                            activity,
                            999
                        )
                    } catch (e: IntentSender.SendIntentException) {
                    }
                }
            }

            else -> {
                // A null or empty list skips the reconciliation below, but selectScreen and
                // updateAlertBadge at the end still run.
                val it: MutableList<DeviceModel?>? = value as MutableList<DeviceModel?>?
                if (it != null && !it.isEmpty()) {
                    activity.devices.clear()
                    // This is an unchecked cast, so elements may still be null, which is why the
                    // id loops below use device?.
                    activity.devices.addAll((it as MutableList<DeviceModel>))
                    Log.d(
                        "trackChilddddas",
                        "onCreate: tracking unpresent child 1 " + MyApplicationClass.selectedChild
                    )
                    val activeChildId: Int = AppContextProvider.getInstance().getLastSelectedChild()
                    // When selectedChild is 0, the stored last child decides the result. With
                    // activeChildId 7 and device ids {3, 5}, the first device opens. With ids {3,
                    // 7}, only the user language is applied.
                    if (MyApplicationClass.selectedChild == 0) {
                        if (activeChildId == 0) {
                            activity.openFirstDevice()
                        } else {
                            val ids = ArrayList<Int>()
                            for (device in activity.devices) {
                                device?.child_id?.let { ids.add(it) }
                            }
                            val idSet = ids.toHashSet()


                            if (!idSet.contains(activeChildId)) {
                                activity.openFirstDevice()
                            } else {
                                ParentUtils.setUserLanguage(activity)

                            }
                        }
                    } else if (MyApplicationClass.selectedChild == -1) {
                        // When selectedChild is -1, membership is not checked, so any nonzero
                        // stored child keeps the current device.
                        if (activeChildId == 0) activity.openFirstDevice()
                        else ParentUtils.setUserLanguage(activity)
                    } else {
                        val ids = ArrayList<Int>()
                        for (device in activity.devices) {
                            device?.child_id?.let { ids.add(it) }
                        }
                        val idSet = ids.toHashSet()


                        // When a specific child is selected, its id must appear among the devices.
                        // A missing id means the device is stale and has to be replaced and
                        // removed.
                        if (idSet.contains(MyApplicationClass.selectedChild)) {
                            Log.d(activity.logTag, "Selected child is present in the list.")
                        } else {
                            Log.w(activity.logTag, "Selected child is NOT present in the list.")
                            // The id is captured before openFirstDevice runs, so the deleted row
                            // is the missing child's whatever openFirstDevice changes.
                            val childToDelete: Int = MyApplicationClass.selectedChild
                            activity.openFirstDevice()
                            // Set up the dashboard room helper once, then drop the stale device.
                            if (DashboardRoomUtils.instance == null) {
                                DashboardRoomUtils.instance = DashboardRoomUtils()
                                DatabaseInitializer.initialize(activity)
                                // DashboardRoomUtils.database is copied from DatabaseInitializer.database only after initialize has run.
                                DashboardRoomUtils.database = DatabaseInitializer.database
                            }
                            // If no database is available, the stale row stays in storage and only
                            // the on-screen selection changes.
                            val database: AppDatabase? = DashboardRoomUtils.database
                            if (database != null) {
                                val dao: DeviceInfoDao? = database.deviceInfoDao()
                                // A null DAO also skips the delete.
                                dao?.deleteDevice(childToDelete)
                            }
                        }
                    }

                    // Runs after every non-empty list, whichever branch chose the device.
                    activity.syncReportsIfDue()

                    // The flag acts as a one-shot marker. The unique work is cancelled once and
                    // the flag is cleared, so later list updates do not cancel it again.
                    if (PreferenceStore.getBoolean(activity, "daily_reminder_work")) {
                        WorkManager.getInstance(activity).cancelUniqueWork("daily_reminder_work")
                        PreferenceStore.putBoolean(activity, "daily_reminder_work", false)
                    }
                }
                // Runs for every list event, including null or empty ones, so the screen and badge
                // stay current.
                activity.selectScreen(activity.updateRetryCount)
                activity.updateAlertBadge()
            }
        }
    }

}
