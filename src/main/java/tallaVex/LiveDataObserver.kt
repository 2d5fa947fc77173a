package tallaVex

import app.dalnono.parental.control.parent.database.roomUtils.ControlsListRoomUtils
import app.dalnono.parental.control.parent.database.roomUtils.InstalledAppsListRoomUtils
import androidx.lifecycle.Observer
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.features.dailyLimit.DailyLimitActivity
import helpers.AppHelper
import app.state.ResourceStatus
import app.state.UiState
import database.DatabaseInitializer
import app.util.AppUtils

/**
 * Case 0 saves the limited and unlimited app lists. Any other index saves the feature state. Both
 * treat a null resource or status as an error.
 */
class LiveDataObserver(val activity: DailyLimitActivity, val caseIndex: Int) : Observer<Any?> {
  override fun onChanged(arg: Any?) {
    when (caseIndex) {
      0 -> {
        val resource = arg as UiState?
        when (resource?.status) {
          ResourceStatus.LOADING -> {
            activity.showProgressDialog(activity.getString(R.string.please_wait))
          }
          ResourceStatus.SUCCESS, ResourceStatus.SUCCESS_NO_RESPONSE -> {
            activity.dismissDialogOnUiThread()

            // Only HTTP 204 counts as success. Any other code is shown as an error, and a missing
            // error becomes the text "null" through toString on null.
            if (resource.code?.code() == 204) {
              val controlsViewModelTyped =
                activity.controlsViewModel

              // The config refresh is requested before the local app rows are updated.
              controlsViewModelTyped.fetchAppConfig(
                AppUtils.getSessionToken(activity)
              )

              // Ensure DB is ready
              if (InstalledAppsListRoomUtils.instance == null) {
                InstalledAppsListRoomUtils.instance = InstalledAppsListRoomUtils()
                DatabaseInitializer.initialize(activity)
                // If InstalledAppsListRoomUtils.database is still null here, both DAO updates below are skipped silently by the
                // safe calls.
                InstalledAppsListRoomUtils.database = DatabaseInitializer.database
              }

              // ---- UPDATE DAILY LIMIT APPS ----
              InstalledAppsListRoomUtils.database
                ?.installedAppsDao()
                ?.updateAppListDailyAppLimitStatus(
                  1,
                  activity.limitedApps,
                  activity.childId
                )

              // Ensure DB is ready
              if (InstalledAppsListRoomUtils.instance == null) {
                // InstalledAppsListRoomUtils.instance was set by the block above, so this second block does not run in this
                // pass.
                InstalledAppsListRoomUtils.instance = InstalledAppsListRoomUtils()
                DatabaseInitializer.initialize(activity)
                InstalledAppsListRoomUtils.database = DatabaseInitializer.database
              }

              // ---- UPDATE NORMAL APPS ----
              InstalledAppsListRoomUtils.database
                ?.installedAppsDao()
                ?.updateAppListDailyAppLimitStatus(
                  0,
                  activity.unlimitedApps,
                  activity.childId
                )

              // This runs after both list updates, even when they were skipped.
              activity.saveAutoLimitNewApps()
            } else {
              val errorMessage =
                resource.error?.message.toString()
              AppHelper.showMessageDialog(
                activity,
                errorMessage
              )
            }
          }

          ResourceStatus.IDLE -> {
            activity.dismissDialogOnUiThread()
          }

          ResourceStatus.ERROR -> {
            activity.dismissDialogOnUiThread()
            val errorMessage =
              resource.error?.message.toString()
            AppHelper.showMessageDialog(activity, errorMessage)
          }

          null -> {
            activity.dismissDialogOnUiThread()
            val errorMessage =
              activity.getString(R.string.error_wrong)
            AppHelper.showMessageDialog(activity, errorMessage)
          }
          else -> {}
        }
      }
      else -> {
        val resource = arg as UiState?
        when (resource?.status) {
          ResourceStatus.LOADING -> {
            activity.showProgressDialog((activity.getString(R.string.please_wait)))
          }
          ResourceStatus.SUCCESS, ResourceStatus.SUCCESS_NO_RESPONSE -> {
            activity.dismissDialogOnUiThread()
            // Same 204-only success rule as case 0.
            if (resource.code?.code() == 204) {
              // Ensure DB is ready
              if (ControlsListRoomUtils.instance == null) {
                ControlsListRoomUtils.instance = ControlsListRoomUtils()
                DatabaseInitializer.initialize(activity)
                // The feature row is updated locally only when ControlsListRoomUtils.database is non-null.
                ControlsListRoomUtils.database = DatabaseInitializer.database
              }
              val childId = activity.childId.toString()
              val identifier = activity.setControlFeatureApiModel.identifier
              val state = activity.setControlFeatureApiModel.state
              val featureValue = activity.setControlFeatureApiModel.`value`.toString()
              ControlsListRoomUtils.database?.controlsListReportsDao()?.updateFeatureState(childId, identifier, state, featureValue)
              AppHelper.showDialogWithCallback(activity,
                activity.getString(R.string.update_success), ActivityFinishListener(activity, 0))
              // Only enabling sends the analytics event; disabling sends nothing.
              if (activity.setControlFeatureApiModel.state == 1) {
                AppHelper.sendScreenEvent(activity, "dailylimit_enabled")
              }
            } else {
              val errorMessage =
                resource.error?.message.toString()
              AppHelper.showMessageDialog(
                activity,
                errorMessage
              )
            }
          }
          ResourceStatus.IDLE -> {
            activity.dismissDialogOnUiThread()
          }
          ResourceStatus.ERROR -> {
            activity.dismissDialogOnUiThread()
            val errorMessage =
              resource.error?.message.toString()
            AppHelper.showMessageDialog(activity, errorMessage)
          }
          null -> {
            activity.dismissDialogOnUiThread()
            val errorMessage =
              activity.getString(R.string.error_wrong)
            AppHelper.showMessageDialog(activity, errorMessage)
          }
          else -> {}
        }
      }
    }
  }
}
