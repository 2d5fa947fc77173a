/*
 * Switches between two input tabs in the add-URL dialog. A click paints the clicked tab with the
 * selected drawable and the other tab with the second drawable, sets the activity's
 * autoBlockEnabled flag, and resets the URL field's text and hint. Both tabs share one edit text
 * and one activity, so the last tab clicked decides what autoBlockEnabled holds afterwards and
 * replaces whatever was typed.
 */
package zenvolio

import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.features.zenvoLio.ui.ZenvoLioAddUrlActivity

// The constructor used decides the mode: activity before the edit text prefills
// the https:// scheme (kind 0), edit text before the activity clears the field (kind 1).
class ZenvoLioHintClickListener private constructor(
    private val kind: Int,
    private val tabView: ConstraintLayout,
    private val selectedBackground: Drawable?,
    private val otherTabView: ConstraintLayout,
    private val otherBackground: Drawable?,
    private val activity: app.dalnono.parental.control.parent.features.zenvoLio.ui.ZenvoLioAddUrlActivity,
    private val urlEditText: AppCompatEditText
) : View.OnClickListener {

    constructor(
        tabView: ConstraintLayout,
        selectedBackground: Drawable?,
        otherTabView: ConstraintLayout,
        otherBackground: Drawable?,
        activity: app.dalnono.parental.control.parent.features.zenvoLio.ui.ZenvoLioAddUrlActivity,
        urlEditText: AppCompatEditText
    ) : this(0, tabView, selectedBackground, otherTabView, otherBackground, activity, urlEditText)

    constructor(
        tabView: ConstraintLayout,
        selectedBackground: Drawable?,
        otherTabView: ConstraintLayout,
        otherBackground: Drawable?,
        urlEditText: AppCompatEditText,
        activity: app.dalnono.parental.control.parent.features.zenvoLio.ui.ZenvoLioAddUrlActivity
    ) : this(1, tabView, selectedBackground, otherTabView, otherBackground, activity, urlEditText)

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                tabView.setBackground(selectedBackground)
                otherTabView.setBackground(otherBackground)
                activity.autoBlockEnabled = true
                urlEditText.setHint(activity.getString(R.string.example_com))
                urlEditText.setText("https://")
            }

            else -> {
                tabView.setBackground(selectedBackground)
                otherTabView.setBackground(otherBackground)
                urlEditText.setText("")
                activity.autoBlockEnabled = false
                urlEditText.setHint(activity.getString(R.string.example_www_com))
            }
        }
    }
}
