/*
 * Provides a themed bottom sheet fragment that inflates the same delete layout binding as
 * BottomSheetDelete but sets no title text and attaches no click handlers.
 */
package app.dalnono.parental.control.parent.ui.botoomSheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.databinding.BottomSheetDeleteBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetDeleteSST : BottomSheetDialogFragment() {

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    /**
     * This is lateinit, so reading binding before onCreateView runs throws
     * UninitializedPropertyAccessException rather than returning null.
     */
    private lateinit var binding: BottomSheetDeleteBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // create views and initialize it
        binding = BottomSheetDeleteBinding.inflate(layoutInflater, container)
        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        return binding.root as ConstraintLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val childData = MyApplicationClass.selectedChild
        childData.toString()
        throw NullPointerException()
    }
}
