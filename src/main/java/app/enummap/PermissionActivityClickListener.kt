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
import permissionrequest.PermissionRequestBuilder
import permissionrequest.PermissionRequestStep
import permissionsets.SpecialPermissions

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

                    // Permissions are split by whether SpecialPermissions.allSpecialPermissions
                    // lists them.
                    for (permission in permissionsToRequest) {
                        if (SpecialPermissions.allSpecialPermissions.contains(permission)) {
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

                    val builder = PermissionRequestBuilder()
                    // -1 means no orientation was saved, and it stays so on API 26 because the
                    // block below is skipped.
                    builder.originalOrientation = -1
                    // Fresh result sets on each click, so outcomes from an earlier request don't
                    // carry over.
                    builder.grantedPermissions = LinkedHashSet()
                    builder.deniedPermissions = LinkedHashSet()
                    builder.permanentlyDeniedPermissions = LinkedHashSet()
                    builder.pendingDeniedPermissions = LinkedHashSet()
                    LinkedHashSet<String>()
                    builder.forwardedPermissions = LinkedHashSet()
                    builder.readyPermissions = LinkedHashSet()
                    builder.activity = activity
                    builder.normalPermissions = normalPermissions
                    builder.specialPermissions = specialPermissions
                    // The callback gets the same activity, so the results reach
                    // proceedToNextScreen or the denial toast.
                    builder.requestCallback = PermissionRequestCallback(activity)
                    // Keep the screen in its current orientation while the request runs
                    if (Build.VERSION.SDK_INT != 26) {
                        builder.originalOrientation = builder.requireActivity().requestedOrientation
                        val orientation = builder.requireActivity().resources.configuration.orientation
                        // Configuration orientation 1 is portrait and locks to sensor portrait
                        // (7); 2 is landscape and locks to sensor landscape (6); any other value
                        // leaves it unchanged.
                        if (orientation != 1) {
                            if (orientation == 2) {
                                builder.requireActivity().requestedOrientation = 6
                            }
                        } else {
                            builder.requireActivity().requestedOrientation = 7
                        }
                    }

                    // Chain the request steps in the order they are run
                    val firstStep = PermissionRequestStep(builder, 4)
                    firstStep.next =
                        PermissionRequestStep(builder, 0).apply {
                            next =
                                PermissionRequestStep(builder, 6).apply {
                                    next =
                                        PermissionRequestStep(builder, 7).apply {
                                            next =
                                                PermissionRequestStep(builder, 3).apply {
                                                    next =
                                                        PermissionRequestStep(builder, 2).apply {
                                                            next =
                                                                PermissionRequestStep(builder, 5).apply {
                                                                    next = PermissionRequestStep(builder, 1)
                                                                }
                                                        }
                                                }
                                        }
                                }
                        }
                    // Only the first step is started; each step hands on to next, and the last has
                    // no next.
                    firstStep.request()
                }
            }
        }
    }
}
