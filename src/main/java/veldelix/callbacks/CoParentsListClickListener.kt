/*
 * Click handler for CoParentsListActivity: id 0 closes the activity, and any other id opens
 * EditVeldeLixActivity.
 */
package veldelix.callbacks

import android.content.Intent
import android.view.View
import app.dalnono.parental.control.parent.features.coParents.activities.CoParentsListActivity
import app.dalnono.parental.control.parent.features.coParents.activities.EditVeldeLixActivity

class CoParentsListClickListener(
    val activity: CoParentsListActivity,
    val id: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            0 -> {
                val temp = CoParentsListActivity.DEFAULT_INDEX
                activity.finish()
            }

            else -> {
                val temp = CoParentsListActivity.DEFAULT_INDEX
                // The intent carries no extras, unlike the ViewVeldeLixActivity launch in
                // CoParentsListCallback, which passes careTakerId.
                activity.startActivity(Intent(activity, EditVeldeLixActivity::class.java))
            }
        }
    }
}
