package app.enummap

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import app.dalnono.parental.control.parent.ui.activities.CustomWebViewActivity
import app.dalnono.parental.control.parent.ui.activities.PermissionActivity
import app.util.AppUtils
import com.permissionx.guolindev.dialog.allSpecialPermissions
import com.permissionx.guolindev.request.PermissionBuilder

/**
 * clickAction 0 opens the privacy policy page; any other value runs the location permission flow.
 */
class PermissionActivityClickListener(
    private val activity: PermissionActivity,
    private val clickAction: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickAction) {
            0 -> {
                val intent = Intent(activity, CustomWebViewActivity::class.java)
                intent.putExtra("custom_title", "Privacy Policy")
                intent.putExtra("custom_url", "https://company.example/en/privacy-policy.html")
                activity.startActivity(intent)
            }
            else -> {
                // Both fine and coarse location must be granted; if either is missing, the whole
                // pair goes through the request chain.
                val isAllGranted =
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(
                            activity,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                        ) ==
                        PackageManager.PERMISSION_GRANTED

                if (isAllGranted) {
                    // This mirrors PermissionRequestCallback.onResult for a full grant, so keep
                    // the two in step.
                    AppUtils.requestLocation(activity)
                    // POST_NOTIFICATIONS is a runtime permission only from API 33; below that, go
                    // straight ahead.
                    if (Build.VERSION.SDK_INT >= 33 &&
                        ContextCompat.checkSelfPermission(
                            activity,
                            Manifest.permission.POST_NOTIFICATIONS,
                        ) !=
                        PackageManager.PERMISSION_GRANTED
                    ) {
                        activity.permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    } else {
                        activity.proceedToNextScreen()
                    }
                } else {
                    val permissionsToRequest = listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)

                    // LinkedHashSet keeps the request order and drops duplicates.
                    val normalPermissions =
                        LinkedHashSet<String>()
                    val specialPermissions =
                        LinkedHashSet<String>()
                    val sdkInt = Build.VERSION.SDK_INT
                    val targetSdkVersion =
                        activity.applicationInfo.targetSdkVersion

                    // Permissions are split by whether the library's allSpecialPermissions lists
                    // them.
                    for (permission in permissionsToRequest) {
                        if (allSpecialPermissions.contains(permission)) {
                            specialPermissions.add(permission)
                        } else {
                            normalPermissions.add(permission)
                        }
                    }

                    // On API 29, or on API 30 with targetSdk below 30, background location is
                    // requested like a normal permission.
                    if (specialPermissions.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION) &&
                        (sdkInt == 29 || (sdkInt == 30 && targetSdkVersion < 30))
                    ) {
                        specialPermissions.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                        normalPermissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    }

                    // Notifications move to normal permissions only when both the device and
                    // targetSdk are 33 or higher.
                    if (specialPermissions.contains(Manifest.permission.POST_NOTIFICATIONS) &&
                        sdkInt >= 33 && targetSdkVersion >= 33
                    ) {
                        specialPermissions.remove(Manifest.permission.POST_NOTIFICATIONS)
                        normalPermissions.add(Manifest.permission.POST_NOTIFICATIONS)
                    }

                    // The library's request keeps the screen in its orientation while it runs,
                    // asks for the normal permissions, then the special ones, and hands the
                    // results to the callback, so they reach proceedToNextScreen or the denial
                    // toast.
                    PermissionBuilder(activity, null, normalPermissions, specialPermissions)
                        .request(PermissionRequestCallback(activity))
                }
            }
        }
    }
}
