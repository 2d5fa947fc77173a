/*
 * Handles a tap on a popup-menu entry for one list row, in a mode fixed by the constructor used.
 * Mode 0 reports "edit" for the row. Mode 1 reports "select", then switches every row into
 * checkbox mode. Both modes close the popup afterwards.
 */
package zenvolio.ui

import android.view.View
import android.widget.PopupWindow

import app.dalnono.parental.control.parent.models.ZenvoLioListModel

class PopupClickListener(private val model: ZenvoLioListModel, private val popup: PopupWindow,  private val adapter: ZenvoLioAdapter) : View.OnClickListener {
    private var mode = 0
    /**
     * Takes the adapter before the popup, and is the only path that sets mode to 1.
     */
    constructor(model: ZenvoLioListModel, adapter:ZenvoLioAdapter, popup: PopupWindow) : this(model, popup, adapter) {
        mode  = 1
    }

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                if(model.id != null) {
                    adapter.listener?.invoke(model, "edit")
                }
                popup.dismiss()
            }

            else -> {
                if(model.id != null) {
                    adapter.listener?.invoke(model, "select")
                }
                // Setting each row to 1 makes every row show its unchecked box instead of the
                // menu. This happens even when the callback was skipped for a null id.
                for (e in adapter.items) {
                    e.is_selected = 1
                }
                adapter.notifyDataSetChanged()
                popup.dismiss()
            }
        }
    }

}
