/*
 * Closes the search when the keyboard's Done action fires, by hiding the keyboard, clearing focus
 * and text, and showing the content again.
 */
package tallaVex

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.dalnono.parental.control.parent.features.dailyLimit.DailyLimitActivity

class DailyLimitEditorActionListener(val activity: DailyLimitActivity) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(
        v: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {


        if (actionId == EditorInfo.IME_ACTION_DONE) {
            val imm =
                activity.getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(activity.binding.etSearch.getWindowToken(), 0)
            activity.binding.etSearch.clearFocus()
            activity.setContentVisible(true)
            activity.binding.etSearch.setText("")
            // Returning true consumes Done; other actions return false so the default editor
            // handling still runs.
            return true
        }
        return false
    }
}
