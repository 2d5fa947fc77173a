/*
 * Asks the user to confirm logging out, on the same BottomSheetCommonBinding layout used by the
 * delete sheet in this package. onCreateView only inflates the binding and returns q, and every
 * text, colour and visibility is set afterwards in onViewCreated. There the icon, title and
 * message are filled in, u is hidden, and v and t are shown. v gets the tone_blue tint, the
 * approve background and a white logout label, and u, v and t each receive a
 * LogoutConfirmationClickListener with this fragment and index 0, 1 or 2.
 */
package app.dalnono.parental.control.parent.helper.bottomSheets

import dralaFen.LogoutConfirmationClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.ui.fragments.homeFragments.AccountsFunctionHandler
import app.dalnono.parental.control.parent.databinding.BottomSheetCommonBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet fragment for displaying the logout confirmation prompt.
 */
class LogoutConfirmationBottomSheet : BottomSheetDialogFragment() {

    /**
     * Valid only between onCreateView and onDestroyView; the !! accesses in onViewCreated depend
     * on it.
     */
    var binding: BottomSheetCommonBinding? = null
    var homeFragment: AccountsFunctionHandler? = null

    override fun getTheme() = R.style.CircularBottomSheetDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetCommonBinding.inflate(inflater, container)
        return binding!!.q as ConstraintLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released here so the view tree can be collected while the fragment object is kept.
        binding = null
    }

    /**
     * The dismiss view (listener index 0) is hidden, so only approve (1) and
     * cancel (2) can be tapped.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Icon
        (binding!!.s as AppCompatImageView).setImageResource(R.drawable.ic_logout_red)

        // Title & Subtitle
        val title = getString(R.string.logout)
        (binding!!.y as AppCompatTextView).text = title

        val content = getString(R.string.logout_confirmation_message)
        (binding!!.r as AppCompatTextView).text = content

        // Buttons
        (binding!!.u as ConstraintLayout).visibility = View.GONE       // Hide dismiss
        (binding!!.v as ConstraintLayout).visibility = View.VISIBLE    // Show approve
        (binding!!.t as ConstraintLayout).visibility = View.VISIBLE    // Show cancel

        val mainLabel = getString(R.string.play_ad)
        (binding!!.x as AppCompatTextView).text = mainLabel

        (binding!!.v as ConstraintLayout).backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.tone_blue)
        (binding!!.v as ConstraintLayout).setBackgroundResource(R.drawable.bg_approve_button)

        // The approve styling matches the delete sheet in this package, but the approve label
        // reads the logout string instead of yes.
        val textColor = requireContext().getColor(R.color.white)
        (binding!!.z as AppCompatTextView).setTextColor(textColor)

        (binding!!.z as AppCompatTextView).text = getString(R.string.logout)
        (binding!!.t as ConstraintLayout).setBackgroundResource(R.drawable.bg_cancel_button)

        // Button listeners
        (binding!!.u as ConstraintLayout).setOnClickListener(LogoutConfirmationClickListener(this, 0))
        (binding!!.v as ConstraintLayout).setOnClickListener(LogoutConfirmationClickListener(this, 1))
        (binding!!.t as ConstraintLayout).setOnClickListener(LogoutConfirmationClickListener(this, 2))
    }
}
