/*
 * Shows an account-switch prompt on the same BottomSheetCommonBinding layout, offering a choice
 * between two email options. onCreateView inflates the binding and returns its q view as the root.
 * onViewCreated sets the image, title and message, styles and labels the views, and gives v index
 * 0 and t index 1 on an AccountSwitchClickListener that also receives this fragment. What each
 * choice does is decided in that listener, not here.
 */
package app.dalnono.parental.control.parent.helper.bottomSheets

import dralaFen.AccountSwitchClickListener

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import app.dalnono.parental.control.parent.R

import app.dalnono.parental.control.parent.databinding.BottomSheetCommonBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import veldelix.callbacks.SyncResultHandler

/**
 * Same confirmation layout as the account-created sheet, but row u is hidden and rows v and t are shown.
 * Cancelable is left at its default, so back press and outside taps can dismiss this sheet.
 */
class AccountSwitchBottomSheet : BottomSheetDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: BottomSheetCommonBinding? = null
    /**
     * Public slot for the caller; not read in this class.
     */
    var dependency: SyncResultHandler? = null
    override fun getTheme(): Int = R.style.TransparentBottomSheetDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetCommonBinding.inflate(inflater, container)
        // Requires the layout's q view to be a ConstraintLayout, or the cast throws.
        return binding!!.q as ConstraintLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep destroyed views; later binding!! calls would
        // throw.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The white tint list set on v is stored on the view, so it also tints the
        // item_background_blue drawable set right after it. z gets colorPrimary text, and its
        // label and w's label come from use_other_email and use_current_email.
        super.onViewCreated(view, savedInstanceState)
        (binding!!.s as AppCompatImageView).setImageResource(R.drawable.account)
        (binding!!.y as AppCompatTextView).text = getString(R.string.switch_account)
        (binding!!.r as AppCompatTextView).text = getString(R.string.switch_account_bottom_sheet_dialog_message)
        (binding!!.u as ConstraintLayout).visibility = View.GONE
        (binding!!.v as ConstraintLayout).visibility = View.VISIBLE
        (binding!!.t as ConstraintLayout).visibility = View.VISIBLE
        (binding!!.v as ConstraintLayout).backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.white)
        (binding!!.v as ConstraintLayout).setBackgroundResource(R.drawable.item_background_blue)
        (binding!!.z as AppCompatTextView).setTextColor(requireContext().getColor(R.color.colorPrimary))
        (binding!!.z as AppCompatTextView).text = getString(R.string.use_other_email)
        (binding!!.w as AppCompatTextView).text = getString(R.string.use_current_email)
        (binding!!.t as ConstraintLayout).setBackgroundResource(R.drawable.item_background)

        (binding!!.v as ConstraintLayout).setOnClickListener(AccountSwitchClickListener(this, 0))
        (binding!!.t as ConstraintLayout).setOnClickListener(AccountSwitchClickListener(this, 1))
    }

}
