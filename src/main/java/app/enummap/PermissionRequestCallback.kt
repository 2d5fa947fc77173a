package app.enummap

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import app.dalnono.parental.control.parent.ui.activities.PermissionActivity
import com.permissionx.guolindev.callback.RequestCallback
import app.util.AppUtils

/**
 * One callback for two results: the notification launcher's Boolean and the permission library's
 * grant lists.
 */
class PermissionRequestCallback(
    private val activity: PermissionActivity,
) : ActivityResultCallback<Boolean>,
    RequestCallback {
    override fun onActivityResult(result: Boolean) {
        // On denial the user only gets a toast and stays on this screen.
        if (result) {
            activity.proceedToNextScreen()
        } else {
            Toast
                .makeText(
                    activity,
                    "Notification permission denied",
                    Toast.LENGTH_LONG,
                ).show()
        }
    }

    override fun onResult(
        allGranted: Boolean,
        grantedList: MutableList<String>,
        deniedList: MutableList<String>,
    ) {
        val activity = this@PermissionRequestCallback.activity
        // Location, then notifications only on API 33+ if missing, otherwise straight ahead.
        if (allGranted) {
            AppUtils.requestLocation(activity)
            Log.d(
                activity.logTag,
                "Permissions onGranted: ",
            )
            if (Build.VERSION.SDK_INT >= 33 &&
                ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                activity.permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                activity.proceedToNextScreen()
            }
        } else {
            // The toast lists every denied permission name.
            Toast
                .makeText(
                    activity,
                    "Permission denied: $deniedList",
                    Toast.LENGTH_LONG,
                ).show()
        }
    }
}
