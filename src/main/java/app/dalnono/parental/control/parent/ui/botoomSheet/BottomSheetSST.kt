/*
 * Builds a themed bottom sheet from the bottom_sheet_sst layout without a generated binding class.
 * Before returning the root, it checks by hand that the layout holds every expected child view
 * with the expected type. The check runs inside onCreateView, so a layout missing one of these
 * views fails when the sheet is created rather than later, when that view is first used.
 */
package app.dalnono.parental.control.parent.ui.botoomSheet

import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.R
import app.binding.util.LibraryUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class BottomSheetSST : BottomSheetDialogFragment() {

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // create views and initialize it
        val inView = layoutInflater.inflate(R.layout.bottom_sheet_sst,container,false)

        // Views the layout must contain, each with the type it is used as, checked in this order
        val requiredViews = listOf(
            2131362064 to CardView::class.java,
            2131362065 to CardView::class.java,
            2131362066 to CardView::class.java,
            2131362067 to CardView::class.java,
            2131362068 to CardView::class.java,
            2131362069 to CardView::class.java,
            2131362070 to CardView::class.java,
            2131362081 to CardView::class.java,
            2131362256 to TextInputLayout::class.java,
            2131362273 to TextInputEditText::class.java,
            2131362541 to ConstraintLayout::class.java,
            2131362547 to ConstraintLayout::class.java,
            2131363063 to AppCompatTextView::class.java,
            2131363068 to AppCompatTextView::class.java,
            2131363069 to AppCompatTextView::class.java,
            2131363070 to AppCompatTextView::class.java,
            2131363071 to AppCompatTextView::class.java,
            2131363072 to AppCompatTextView::class.java,
            2131363073 to AppCompatTextView::class.java,
            2131363074 to AppCompatTextView::class.java,
            2131363080 to AppCompatTextView::class.java,
            2131363104 to AppCompatTextView::class.java
        )
        // For each pair in list order, findChildViewById returns null for an absent id, and
        // Class.cast passes null through, so the first missing id raises the NullPointerException
        // below. A view that exists but has another type makes cast throw ClassCastException
        // instead. Only the first failure is reported.
        for ((id, type) in requiredViews) {
            if (type.cast(ViewBindings.findChildViewById<View>(inView, id)) == null) {
                // getResourceName turns the numeric id into its package:type/name form, so the
                // message names the view instead of printing the number.
                val resourceName = inView.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }
        // The inflated root must itself be a ConstraintLayout, or this cast throws.
        return inView as ConstraintLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val childData = MyApplicationClass.selectedChild
        childData.toString()
        throw NullPointerException()
    }
}
