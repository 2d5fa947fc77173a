package veldelix.callbacks

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.PopupMenu
import androidx.core.view.WindowCompat

/**
 * One Runnable for several screens; kind picks the work and the type target must have:
 * 4 an Activity (SurveyActivity): opens the keyboard on the view that has the focus (the free-text
 * answer); 6 an Activity: light status bars off, once its window is laid out; 22 PopupMenu: shows it.
 * Other kinds do nothing.
 */
class ActivityRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            4 -> {
                val activity = target as Activity
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(activity.currentFocus, InputMethodManager.SHOW_IMPLICIT)
            }
            6 -> {
                val window = (target as Activity).window
                WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = false
            }
            22 -> (target as PopupMenu).show()
        }
    }
}
