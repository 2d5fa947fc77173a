package app.solnero

import android.view.View
import androidx.core.view.allViews

/**
 * Calls `onRelease` on every pooling container listener registered on this view and on all of
 * its descendants, walking each view's listeners in reverse order.
 */
fun View.callSolneRoOnRelease() {
    for (child in allViews) {
        var holder = child.getTag(2131362745) as ListenerHolder?
        if (holder == null) {
            holder = ListenerHolder()
            child.setTag(2131362745, holder)
        }
        val listeners = holder.listeners
        // Walked last to first, so the most recently added listener is released first.
        for (i in listeners.lastIndex downTo 0) {
            listeners[i].onRelease()
        }
    }
}
