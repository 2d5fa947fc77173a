/*
 * Inflates the shared confirmation sheet's layout and resolves its ten views, so each sheet that
 * uses it can set text, icon and button visibility through one object. The parent passed to
 * inflate only supplies layout params. The view is never attached here, which leaves attaching to
 * the sheet.
 */
package app.dalnono.parental.control.parent.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.dalnono.parental.control.parent.R

/**
 * Views of the confirmation sheet shared by the account-created, account-switch, logout and
 * delete-co-parent sheets, under the slot names they use: q root, r message, s icon, y title, and
 * three buttons with their labels: t cancel (w), u next/dismiss (x), v approve (z).
 */
class BottomSheetCommonBinding(
    val q: ConstraintLayout,
    val r: AppCompatTextView,
    val s: AppCompatImageView,
    val t: ConstraintLayout,
    val u: ConstraintLayout,
    val v: ConstraintLayout,
    val w: AppCompatTextView,
    val x: AppCompatTextView,
    val y: AppCompatTextView,
    val z: AppCompatTextView,
) : ViewBinding {
    override fun getRoot(): View = q

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): BottomSheetCommonBinding {
            // With attachToParent false the returned view is the layout root, so the cast to
            // ConstraintLayout below applies to the sheet's own root element.
            val root = inflater.inflate(R.layout.bottom_sheet_common, parent, false)
            // The argument order is positional. Swapping two lookups of the same type, such as
            // textSecondary and textNext, would still compile but bind the wrong label.
            return BottomSheetCommonBinding(
                root as ConstraintLayout,
                root.findViewById(R.id.description),
                root.findViewById(R.id.icon),
                root.findViewById(R.id.layoutSecondary),
                root.findViewById(R.id.layoutNext),
                root.findViewById(R.id.layoutPrimary),
                root.findViewById(R.id.textSecondary),
                root.findViewById(R.id.textNext),
                root.findViewById(R.id.title),
                root.findViewById(R.id.textPrimary),
            )
        }
    }
}
