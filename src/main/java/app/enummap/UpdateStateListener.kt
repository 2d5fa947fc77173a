/*
 * Reacts to in-app update install states for MainActivity. Status 11 shows the downloaded-update
 * snackbar, status 4 detaches this listener, and any other status is ignored.
 */
package app.enummap

import app.dalnono.parental.control.parent.ui.activities.MainActivity
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener

class UpdateStateListener(
    val activity: MainActivity
) : InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        val installStatus = state.installStatus()
        if (installStatus == 11) {
            activity.showUpdateDownloadedSnackbar()
        } else if (installStatus == 4) {
            val appUpdateManager = activity.mAppUpdateManager
            // Once removed, this listener receives no further state changes from
            // mAppUpdateManager.
            appUpdateManager.unregisterListener(this)
        }
    }
}
