/*
 * Asks the user to confirm a deletion, reusing the shared BottomSheetCommonBinding layout.
 * newInstance stores a name under "arg_name". onCreateView inflates the binding, formats that name
 * into the delete_invitation_subject string on y and returns q as the sheet's view. onViewCreated
 * then restyles the shared layout: it sets the alert icon, hides r and u, shows v and t, and tints
 * v tone_blue with a white yes label. It also gives u, v and t each a DeleteVeldeLixClickListener
 * with this fragment and index 0, 1 or 2.
 */
package app.dalnono.parental.control.parent.helper.bottomSheets

import dralaFen.DeleteVeldeLixClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.dalnono.parental.control.parent.R
import veldelix.callbacks.VeldeLixUiCallback
import app.dalnono.parental.control.parent.databinding.BottomSheetCommonBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet asking to confirm the deletion of a co-parent.
 */
class DeleteVeldeLixBottomSheet : BottomSheetDialogFragment() {

    /**
     * Non-null from onCreateView to onDestroyView; onViewCreated depends on that through !!.
     */
    var binding: BottomSheetCommonBinding? = null
    var secondaryBinding: VeldeLixUiCallback? = null

    override fun getTheme() = R.style.CircularBottomSheetDialog

    companion object {
        /** The sheet for the co-parent called [name] ("arg_name"). */
        fun newInstance(name: String) = DeleteVeldeLixBottomSheet().apply {
            // Kept in arguments rather than a field because the fragment manager restores the
            // arguments Bundle when it recreates the fragment.
            arguments = Bundle().apply { putString("arg_name", name) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetCommonBinding.inflate(inflater, container)
        // With no argument the name is empty, and the string is still formatted with it.
        val name = arguments?.getString("arg_name") ?: ""
        (binding!!.y as AppCompatTextView).text = getString(R.string.delete_invitation_subject, name)
        return binding!!.q as ConstraintLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * The dismiss view (listener index 0) is hidden here, so in practice only approve (1)
     * and cancel (2) can be tapped.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding!!.s as AppCompatImageView).setImageResource(R.drawable.ic_alert_yellow)
        (binding!!.r as AppCompatTextView).visibility = View.GONE
        (binding!!.u as ConstraintLayout).visibility = View.GONE
        (binding!!.v as ConstraintLayout).visibility = View.VISIBLE
        (binding!!.t as ConstraintLayout).visibility = View.VISIBLE

        // Set before setBackgroundResource; the tint belongs to the view, so it is also applied to
        // the new background drawable.
        val colorStateList = ContextCompat.getColorStateList(requireContext(), R.color.tone_blue)
        (binding!!.v as ConstraintLayout).backgroundTintList = colorStateList
        (binding!!.v as ConstraintLayout).setBackgroundResource(R.drawable.bg_approve_button)

        // Context.getColor resolves against the current theme and needs API level 23 or later.
        val textColor = requireContext().getColor(R.color.white)
        (binding!!.z as AppCompatTextView).setTextColor(textColor)
        (binding!!.z as AppCompatTextView).text = getString(R.string.yes)
        (binding!!.t as ConstraintLayout).setBackgroundResource(R.drawable.bg_cancel_button)

        (binding!!.u as ConstraintLayout).setOnClickListener(DeleteVeldeLixClickListener(this, 0))
        (binding!!.v as ConstraintLayout).setOnClickListener(DeleteVeldeLixClickListener(this, 1))
        (binding!!.t as ConstraintLayout).setOnClickListener(DeleteVeldeLixClickListener(this, 2))
    }
}
