/*
 * Shows the bottom sheet that confirms an invitation went out. onCreateView inflates the layout
 * and checks, in a fixed order, that seven child views exist. It wraps the root and three of those
 * views in a ChipRowBinding, then writes the invitation_subject_line string and the e-mail from
 * the "arg_email" argument into the message view. The primary and secondary button containers each
 * get an InvitationSentClickListener built from this fragment and the index 0 or 1. binding is
 * filled in onCreateView and cleared in onDestroyView, so every !! access must fall between those
 * two calls.
 */
package app.dalnono.parental.control.parent.helper.bottomSheets

import androidx.viewbinding.ViewBindings
import dralaFen.InvitationSentClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.dalnono.parental.control.parent.R
import app.ui.binding.ChipRowBinding
import veldelix.callbacks.VeldeLixSelectionCallback
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.binding.util.LibraryUtils

/**
 * Bottom sheet shown after an invitation was sent to the given e-mail address.
 */
class BottomSheetInvitationSent : BottomSheetDialogFragment() {

    var secondaryBinding: VeldeLixSelectionCallback? = null
    /**
     * Filled only after every lookup in onCreateView succeeds, so a missing view throws before
     * this field changes.
     */
    var binding: ChipRowBinding? = null

    override fun getTheme() = R.style.CircularBottomSheetDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false: the container only supplies layout parameters, and the fragment
        // attaches the returned view itself.
        val view = inflater.inflate(2131558428, container, false)
        // Every required child view is looked up; the first missing one is reported below
        var missingId = 2131362199
        val messageText = ViewBindings.findChildViewById<View>(view, 2131362199) as AppCompatTextView?
        if (messageText != null) {
            missingId = 2131362448
            if ((ViewBindings.findChildViewById<View>(view, 2131362448) as AppCompatImageView?) != null) {
                missingId = 2131362527
                val primaryButton = ViewBindings.findChildViewById<View>(view, 2131362527) as ConstraintLayout?
                if (primaryButton != null) {
                    missingId = 2131362537
                    val secondaryButton = ViewBindings.findChildViewById<View>(view, 2131362537) as ConstraintLayout?
                    if (secondaryButton != null) {
                        missingId = 2131363075
                        if ((ViewBindings.findChildViewById<View>(view, 2131363075) as AppCompatTextView?) != null) {
                            missingId = 2131363076
                            if ((ViewBindings.findChildViewById<View>(view, 2131363076) as AppCompatTextView?) != null) {
                                missingId = 2131363113
                                if ((ViewBindings.findChildViewById<View>(view, 2131363113) as AppCompatTextView?) != null) {
                                    binding = ChipRowBinding(view as ConstraintLayout, messageText, primaryButton, secondaryButton, 0)
                                    // A missing arguments Bundle or key falls back to an empty
                                    // string, so the message then ends in the subject line plus
                                    // one trailing space.
                                    val email = arguments?.getString("arg_email") ?: ""
                                    binding!!.message.text = "${getString(R.string.invitation_subject_line)} $email"
                                    // Listeners are set here and again in onViewCreated;
                                    // setOnClickListener replaces any earlier listener, so each
                                    // button keeps exactly one.
                                    setupClickListeners()
                                    return binding!!.root
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the old view tree be collected while the fragment object
        // itself is still held, for example on the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
    }

    fun setupClickListeners() {
        // Both buttons share one listener class, and the index alone tells it which button was
        // tapped.
        binding!!.primaryButton.setOnClickListener(InvitationSentClickListener(this, 0))
        binding!!.secondaryButton.setOnClickListener(InvitationSentClickListener(this, 1))
    }
}
