/*
 * Routes a click by kind: 0 closes the activity, 1 passes 1 to updateLabel, and any other kind
 * passes -1.
 */
package location.history.ui

import android.view.View
import app.dalnono.parental.control.parent.features.locationHistory.ui.LocationHistoryActivity

class LocationHistoryClickListener(val activity: LocationHistoryActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.finish()
            1 -> activity.updateLabel(1)
            else -> activity.updateLabel(-1)
        }
    }
}
