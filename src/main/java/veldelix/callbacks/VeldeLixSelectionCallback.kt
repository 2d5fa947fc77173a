/*
 * Gets a value back from the edit screen's dialogs and acts on it according to the action number.
 * Action 0 takes a Boolean that decides between restarting EditVeldeLixActivity and simply closing
 * it. Any other action takes a selected VeldeLixTypesModel and writes its name and id into the
 * activity.
 */
package veldelix.callbacks

import android.content.Intent
import android.widget.TextView
import app.dalnono.parental.control.parent.features.coParents.activities.EditVeldeLixActivity
import app.dalnono.parental.control.parent.models.veldeLix.VeldeLixTypesModel

class VeldeLixSelectionCallback(
    val activity: EditVeldeLixActivity,
    val action: Int,
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (action) {
            0 -> {
                val shouldRecreate = p1 as Boolean
                val defaultContext = EditVeldeLixActivity.DEFAULT_VALUE
                if (shouldRecreate) {
                    // The new Intent carries no extras from the current one.
                    val intent = Intent(activity, EditVeldeLixActivity::class.java)
                    activity.finish()
                    activity.startActivity(intent)
                } else activity.finish()
            }

            else -> {
                val selectedType = p1 as VeldeLixTypesModel
                val defaultContext = EditVeldeLixActivity.DEFAULT_VALUE
                (activity.binding.F as TextView).setText(selectedType.name)
                // A null id becomes 0, which the save step treats as no type chosen.
                activity.veldeLixType = selectedType.id ?: 0
            }
        }
    }
}
