/*
 * Inflates the delete confirmation sheet and keeps its root, two button rows and two labels, each
 * looked up once by id, so the sheet reaches them through one object.
 */
package app.dalnono.parental.control.parent.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.dalnono.parental.control.parent.R

/** The delete confirmation sheet's layout: first and second its two rows, third the title, fourth the second row's label. */
class BottomSheetDeleteBinding(
    val root: ConstraintLayout,
    val first: ConstraintLayout,
    val second: ConstraintLayout,
    val third: AppCompatTextView,
    val fourth: AppCompatTextView,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): BottomSheetDeleteBinding {
            // The optional parent only supplies layout params, and the view is not attached. The
            // layout's root must be a ConstraintLayout for the cast to succeed.
            val root = inflater.inflate(R.layout.bottom_sheet_delete, parent, false) as ConstraintLayout
            return BottomSheetDeleteBinding(
                root, root.findViewById(R.id.layoutPrimaryButton), root.findViewById(R.id.layoutCancelButton),
                root.findViewById(R.id.textMessage), root.findViewById(R.id.textSecondary),
            )
        }
    }
}
