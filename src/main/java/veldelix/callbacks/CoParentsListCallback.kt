/*
 * Handles results for CoParentsListActivity, with id choosing the job. Id 0 opens
 * ViewVeldeLixActivity for one VeldeLixModel. Any other id puts a list into the activity's adapter
 * and shows either the list or the empty-state layout.
 */
package veldelix.callbacks

import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.dalnono.parental.control.parent.features.coParents.activities.CoParentsListActivity
import app.dalnono.parental.control.parent.features.coParents.activities.ViewVeldeLixActivity
import app.dalnono.parental.control.parent.models.veldeLix.VeldeLixModel

class CoParentsListCallback(
    val activity: CoParentsListActivity,
    val id: Int
) : Function1<Any?, Unit> {
    /**
     * Id 0 receives one VeldeLixModel. Any other id receives the whole list, or null.
     */
    override fun invoke(p1: Any?) {
        when (id) {
            0 -> {
                // The cast is unchecked, so a null or non-VeldeLixModel argument throws here
                // before any activity is started.
                val result = p1 as VeldeLixModel
                val temp = CoParentsListActivity.DEFAULT_INDEX
                activity.startActivity(Intent(activity, ViewVeldeLixActivity::class.java).apply {
                    // ViewVeldeLixActivity gets the co-parent's id under this key.
                    putExtra("careTakerId", result.id)
                })
            }

            else -> {
                // Only the outer type is checked at run time: a non-list throws, while null passes
                // and falls to the empty-state branch.
                val data: List<VeldeLixModel>? = p1 as List<VeldeLixModel>?
                val temp = CoParentsListActivity.DEFAULT_INDEX
                // A null list and an empty list are treated alike. The adapter then keeps its
                // previous coParents, and only the list view is hidden.
                if (data != null && data.isNotEmpty()) {
                    activity.adapter.coParents = data
                    activity.adapter.notifyDataSetChanged()
                    (activity.binding.emptyStateLayout as ConstraintLayout).visibility = View.GONE
                    activity.binding.list.visibility = View.VISIBLE
                } else {
                    (activity.binding.emptyStateLayout as ConstraintLayout).visibility = View.VISIBLE
                    activity.binding.list.visibility = View.GONE
                }
            }
        }
    }
}
