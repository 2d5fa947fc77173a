/*
 * Asks the user to confirm disabling a daily limit. onCreateView inflates
 * bottom_sheet_disable_daily_limit, checks seven required children in order, and builds a
 * ThreePanelBinding from the root and two panels. It then decides whether the footer panel is
 * visible from the signed-in profile's email and attaches DisableDailyLimitClickListener with
 * indices 0 and 1. Listeners are attached again in onViewCreated.
 */
package app.dalnono.parental.control.parent.helper.bottomSheets

import androidx.viewbinding.ViewBindings
import app.binding.util.LibraryUtils

import dralaFen.DisableDailyLimitClickListener

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.R

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import app.ui.binding.ThreePanelBinding

/**
 * onConfirm gets the answer. contentPanel (layoutPrimary) is index 0 and footerPanel
 * (layoutSecondaryButton) is index 1.
 */
class BottomSheetDisableDailyLimit(val onConfirm: (Boolean) -> Unit = {}) : BottomSheetDialogFragment() {
    // Assigned in onCreateView once all required views are found.
    var binding: ThreePanelBinding? = null
    override fun getTheme(): Int = R.style.TransparentBottomSheetDialog
    // binding must be set before this runs, or binding!! throws.
    fun setupListeners() {
        binding!!.contentPanel.setOnClickListener(DisableDailyLimitClickListener(this, 0))
        binding!!.footerPanel.setOnClickListener(DisableDailyLimitClickListener(this, 1))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the layoutInflater property, not attached to container.
        val view = layoutInflater.inflate(R.layout.bottom_sheet_disable_daily_limit, container, false)
        // id of the first required view found missing, reported in the exception below
        var missingId = R.id.icon
        // Order: icon, layoutPrimary, layoutSecondaryButton, textMessage, textPrimary,
        // textSecondary, title. If only title is missing, the exception names title.
        if ((ViewBindings.findChildViewById<View>(view, R.id.icon) as AppCompatImageView?) != null) {
            missingId = R.id.layoutPrimary
            val contentPanel = ViewBindings.findChildViewById<View>(view, R.id.layoutPrimary) as ConstraintLayout?
            if (contentPanel != null) {
                missingId = R.id.layoutSecondaryButton
                val footerPanel = ViewBindings.findChildViewById<View>(view, R.id.layoutSecondaryButton) as ConstraintLayout?
                if (footerPanel != null) {
                    missingId = R.id.textMessage
                    if ((ViewBindings.findChildViewById<View>(view, R.id.textMessage) as AppCompatTextView?) != null) {
                        missingId = R.id.textPrimary
                        if ((ViewBindings.findChildViewById<View>(view, R.id.textPrimary) as AppCompatTextView?) != null) {
                            missingId = R.id.textSecondary
                            if ((ViewBindings.findChildViewById<View>(view, R.id.textSecondary) as AppCompatTextView?) != null) {
                                missingId = R.id.title
                                if ((ViewBindings.findChildViewById<View>(view, R.id.title) as AppCompatTextView?) != null) {
                                    // contentPanel is layoutPrimary and footerPanel is
                                    // layoutSecondaryButton; the root must be a ConstraintLayout.
                                    binding = ThreePanelBinding(view as ConstraintLayout, contentPanel, footerPanel, 1)
                                    if (MyApplicationClass.profile?.email?.contains("facebook.com") == true) {
                                        binding!!.footerPanel.visibility = View.GONE
                                    } else {
                                        binding!!.footerPanel.visibility = View.VISIBLE
                                    }
                                    // The hidden footer still gets its listener, but it cannot be
                                    // tapped while GONE.
                                    setupListeners()
                                    return binding!!.root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; it reports the first missing id.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Re-attaches the listeners; footer visibility set in onCreateView is left as it was.
        setupListeners()

    }
}
