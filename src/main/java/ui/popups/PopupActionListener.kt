/*
 * Handles taps on schedule popup items. Kind 0 and any kind other than 1 forward an edit for items
 * with an id and close the popup, while kind 1 closes the popup and forwards delete only after
 * confirmation. The three-argument constructor always sets kind 1, and the four-argument one takes
 * kind from the caller.
 */
package ui.popups

import android.view.View
import android.widget.PopupWindow
import app.dalnono.parental.control.parent.models.ScheduleListModel
import helpers.AppHelper

class PopupActionListener : View.OnClickListener {
    val kind: Int
    val popup: PopupWindow
    val owner: ScheduleAdapter
    val model: ScheduleListModel
    constructor(popup: PopupWindow, owner: ScheduleAdapter, model: ScheduleListModel) {
        this.popup = popup
        this.owner = owner
        this.model = model
        kind = 1
    }

    constructor(model: ScheduleListModel, popup: PopupWindow, owner: ScheduleAdapter, kind: Int) {
        this.popup = popup
        this.owner = owner
        this.model = model
        this.kind = kind
    }

    override fun onClick(view: View?) {
        when (kind) {
            // Kind 0 and the else branch behave the same way: the edit is sent only when the id is
            // non-null, and the popup is dismissed in every case.
            0 -> {
                val m = model as ScheduleListModel
                val context = owner as ScheduleAdapter
                val popupWindow = popup as PopupWindow
                if (m.id != null)
                    context.onItemClickListener?.invoke(m, "edit")
                popupWindow.dismiss()
            }

            1 -> {
                val popupWindow = popup as PopupWindow
                val context = owner as ScheduleAdapter
                val m = model as ScheduleListModel
                // The popup is dismissed before the dialog shows, delete is forwarded only from
                // the positive callback, and cancelling runs an empty lambda.
                popupWindow.dismiss()
                AppHelper.showConfirmationDialog(
                    context.activity,
                    "Are you sure you want to delete this schedule?",
                    {
                        if (m.id != null)
                            context.onItemClickListener?.invoke(m, "delete")
                    },
                    {})
            }


            else -> {
                val mItem = model as ScheduleListModel
                val popupWindow = popup as PopupWindow
                val context = owner as ScheduleAdapter
                if (mItem.id != null)
                    context.onItemClickListener?.invoke(mItem, "edit")
                popupWindow.dismiss()
            }
        }
    }

}
