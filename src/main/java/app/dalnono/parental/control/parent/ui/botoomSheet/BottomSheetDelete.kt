/*
 * Shows a themed bottom sheet that asks the user to confirm deleting a sub-profile. The view
 * binding supplies a title view and two clickable rows, and bindClickListeners fills in the title
 * and wires up both rows. Confirming calls the listener given to setDeleteListener with true and
 * then closes the sheet. Cancelling only closes it, so this sheet never sends false to the
 * listener.
 */
package app.dalnono.parental.control.parent.ui.botoomSheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.interfaces.OnDellDialogClicked
import app.dalnono.parental.control.parent.databinding.BottomSheetDeleteBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetDelete: BottomSheetDialogFragment(){


    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    private var binding: BottomSheetDeleteBinding? = null
    private var deleteListener: OnDellDialogClicked? = null

    /**
     * The listener is read when a row is tapped, not when the views are bound, so it can be set
     * before or after the sheet is shown. If it is never set, confirming only dismisses the sheet.
     */
    fun setDeleteListener(listener: OnDellDialogClicked) {
        this.deleteListener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetDeleteBinding.inflate(layoutInflater, container)
        bindClickListeners()
        return binding!!.root as ConstraintLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
    }

    private fun bindClickListeners() {
        val title = getString(R.string.delete_sub_profile)

        // Bind title text
        (binding!!.third as AppCompatTextView).text = title

        (binding!!.first as ConstraintLayout).setOnClickListener {
            deleteListener?.onDialogClicked(true)
            dismiss()
        }

        (binding!!.second as ConstraintLayout).setOnClickListener {
            dismiss()
        }
    }
}
