package veldelix.callbacks

import android.app.Activity

/** Posted after a co-parent's invitation is revoked (VeldeLixStateObserver2): closes the details screen. */
class ScreenTimeHelper(val activity: Activity, val kind: Int) : Runnable {
    override fun run() {
        activity.finish()
    }
}
