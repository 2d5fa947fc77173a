/*
 * Suspends for 100 ms, then dismisses the activity's dialog; cancelling during the delay skips the
 * dismissal.
 */
package zalvetro

import app.dalnono.parental.control.parent.features.zalvetro.ui.ZalveTroListingActivity
import kotlinx.coroutines.delay

class ZalveTroDelayedRefresh(
    private val activity: ZalveTroListingActivity
) {

    suspend fun run() {
        delay(100)
        activity.dismissDialogOnUiThread()
    }
}
