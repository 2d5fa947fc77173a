/*
 * Tells the user no account was found for an email, with primary and secondary buttons.
 * onCreateView inflates bottom_sheet_account_not_found and checks its required children one by
 * one. If all are present, it builds a ChipRowBinding, formats the message with the "arg_email"
 * argument, and wires the buttons. Listeners are set in both onCreateView and onViewCreated; the
 * second call replaces the first on the same views.
 */
package app.dalnono.parental.control.parent.helper.bottomSheets

import androidx.viewbinding.ViewBindings
import dralaFen.AccountNotFoundClickListener

import app.binding.util.LibraryUtils

import app.enummap.LoginResultHandler

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import app.dalnono.parental.control.parent.R

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import app.ui.binding.ChipRowBinding

class BottomSheetAccountNotFound : BottomSheetDialogFragment() {
    var binding: ChipRowBinding? = null
    /**
     * LoginResultHandler slot set from outside; this class does not read it.
     */
    var dependency: LoginResultHandler? = null
    override fun getTheme(): Int = R.style.TransparentBottomSheetDialog

    /**
     * binding must already be assigned, so call this only after onCreateView builds it. The
     * primary button gets index 0 and the secondary gets index 1.
     */
    fun setupListeners() {
        binding!!.primaryButton.setOnClickListener(AccountNotFoundClickListener(this, 0))
        binding!!.secondaryButton.setOnClickListener(AccountNotFoundClickListener(this, 1))
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        val view = inflater.inflate(R.layout.bottom_sheet_account_not_found, container, false)
        // id of the first required view found missing, reported in the exception below
        var missingId = R.id.description
        // Each lookup sets missingId before it runs, so a failure names the first absent view. For
        // example, if description exists but icon does not, the exception reports icon.
        val message = ViewBindings.findChildViewById<View>(view, R.id.description) as AppCompatTextView?
        if (message != null) {
            missingId = R.id.icon
            // icon, textPrimary, textSecondary and title are only checked for presence; the
            // binding does not keep them.
            if ((ViewBindings.findChildViewById<View>(view, R.id.icon) as AppCompatImageView?) != null) {
                missingId = R.id.layoutPrimary
                val primaryButton = ViewBindings.findChildViewById<View>(view, R.id.layoutPrimary) as ConstraintLayout?
                if (primaryButton != null) {
                    missingId = R.id.layoutSecondaryButton
                    val secondaryButton = ViewBindings.findChildViewById<View>(view, R.id.layoutSecondaryButton) as ConstraintLayout?
                    if (secondaryButton != null) {
                        missingId = R.id.textPrimary
                        if ((ViewBindings.findChildViewById<View>(view, R.id.textPrimary) as AppCompatTextView?) != null) {
                            missingId = R.id.textSecondary
                            if ((ViewBindings.findChildViewById<View>(view, R.id.textSecondary) as AppCompatTextView?) != null) {
                                missingId = R.id.title
                                if ((ViewBindings.findChildViewById<View>(view, R.id.title) as AppCompatTextView?) != null) {
                                    // The root cast requires the layout's top view to be a
                                    // ConstraintLayout.
                                    binding = ChipRowBinding(view as ConstraintLayout, message, primaryButton, secondaryButton, 1)

                                    // If arguments or the key is missing, this yields "", so the
                                    // format call still runs with an empty email.
                                    val email = arguments?.getString("arg_email").orEmpty()
                                    binding!!.message.text = getString(R.string.account_not_found, email)

                                    setupListeners()

                                    return binding!!.root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; getResourceName turns missingId into its
        // full resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, setupListeners or any binding!! access throws until onCreateView runs again.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the same listeners onCreateView already attached; each setOnClickListener replaces
        // the earlier one.
        setupListeners()
    }
}
