/*
 * Asks the user to confirm deactivating the account. onCreateView inflates
 * bottom_sheet_deactivate_account and checks that seven required children exist, in a fixed order.
 * It then wraps the root and two panels in a ThreePanelBinding and attaches
 * DeactivateAccountClickListener with index 0 for the content panel and 1 for the footer panel.
 * The listeners are attached again in onViewCreated.
 */
package app.dalnono.parental.control.parent.helper.bottomSheets

import androidx.viewbinding.ViewBindings

import dralaFen.DeactivateAccountClickListener

import app.binding.util.LibraryUtils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import app.dalnono.parental.control.parent.R

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import app.ui.binding.ThreePanelBinding

/**
 * dependency arrives through the constructor and gets the answer (false, true).
 */
class BottomSheetDeactivateAccount(val dependency: (Boolean) -> Any? = {}) : BottomSheetDialogFragment() {
    // Assigned in onCreateView once every required view is found.
    var binding: ThreePanelBinding? = null
    override fun getTheme(): Int = R.style.TransparentBottomSheetDialog


    // Depends on binding already being set; call it only after onCreateView assigns it.
    fun setupListeners(){
        binding!!.contentPanel.setOnClickListener(DeactivateAccountClickListener(this, 0))
        binding!!.footerPanel.setOnClickListener(DeactivateAccountClickListener(this, 1))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's layoutInflater property rather than the inflater argument,
        // without attaching to container.
        val view = layoutInflater.inflate(R.layout.bottom_sheet_deactivate_account, container, false)
        // id of the first required view found missing, reported in the exception below
        var missingId = R.id.icon
        // Checks icon, layoutPrimaryButton, layoutSecondary, textMessage, textPrimary,
        // textSecondary and title in that order. For example, if the two panels exist but
        // textMessage does not, missingId names textMessage.
        if ((ViewBindings.findChildViewById<View>(view, R.id.icon) as AppCompatImageView?) != null) {
            missingId = R.id.layoutPrimaryButton
            val contentPanel = ViewBindings.findChildViewById<View>(view, R.id.layoutPrimaryButton) as ConstraintLayout?
            if (contentPanel != null) {
                missingId = R.id.layoutSecondary
                val footerPanel = ViewBindings.findChildViewById<View>(view, R.id.layoutSecondary) as ConstraintLayout?
                if (footerPanel != null) {
                    missingId = R.id.textMessage
                    if ((ViewBindings.findChildViewById<View>(view, R.id.textMessage) as AppCompatTextView?) != null) {
                        missingId = R.id.textPrimary
                        if ((ViewBindings.findChildViewById<View>(view, R.id.textPrimary) as AppCompatTextView?) != null) {
                            missingId = R.id.textSecondary
                            if ((ViewBindings.findChildViewById<View>(view, R.id.textSecondary) as AppCompatTextView?) != null) {
                                missingId = R.id.title
                                if ((ViewBindings.findChildViewById<View>(view, R.id.title) as AppCompatTextView?) != null) {
                                    // contentPanel is layoutPrimaryButton and footerPanel is
                                    // layoutSecondary; the root cast requires a ConstraintLayout
                                    // at the top of the layout.
                                    binding = ThreePanelBinding(view as ConstraintLayout, contentPanel, footerPanel, 0)
                                    setupListeners()
                                    return binding!!.root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Thrown only when some lookup above came back null, naming the first missing id.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaches the same listeners again; each setOnClickListener replaces the earlier one.
        setupListeners()
    }
}
