package app.connection

import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.features.zenvoLio.ui.ZenvoLioAddUrlActivity

class BackgroundTaskRunnable : Runnable {

    val kind: Int
    val target: Any?

    constructor(
        target: Any?,
        kind: Int
    ) {
        this.kind = kind
        this.target = target
    }

    override fun run() {
        when (kind) {
            6 -> {
                // Kind 6 needs target to be a ZenvoLioAddUrlActivity; any other value, including
                // null, makes this cast throw.
                val activity = target as ZenvoLioAddUrlActivity
                (activity.binding.spacerView as AppCompatTextView).setVisibility(View.VISIBLE)
                (activity.binding.dividerTop as ConstraintLayout).setVisibility(View.VISIBLE)
                // performClick runs the panel's click listener synchronously, before refreshState
                // is called.
                activity.binding.detailPanel.performClick()
                activity.refreshState()
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(activity, activity.getString(R.string.parent_mode_pause_suggestion), 0)
                    .show()
            }
            else -> {
            }
        }
    }
}
