/*
 * Shows the bottom sheet for an account whose e-mail is not verified. onCreateView inflates the
 * layout, checks seven child views in a fixed order and keeps the root and two panels in a
 * ThreePanelBinding. If a view is missing, it throws a NullPointerException naming the first ID
 * not found. The footer panel's visibility depends on the profile e-mail, and both panels are
 * wired to UnverifiedEmailClickListener with this fragment. Because callback has a default value,
 * Kotlin also emits a no-argument constructor, which the fragment manager uses on recreation, so a
 * recreated sheet holds the empty lambda.
 */
package app.dalnono.parental.control.parent.helper.bottomSheets

import androidx.viewbinding.ViewBindings
import dralaFen.UnverifiedEmailClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.dalnono.parental.control.parent.MyApplicationClass
import app.dalnono.parental.control.parent.R
import app.ui.binding.ThreePanelBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.binding.util.LibraryUtils

/**
 * Taps go to this constructor argument.
 */
class BottomSheetUnverifiedEmail(val callback: (Any?) -> Unit = {}) :
    BottomSheetDialogFragment() {

    // Set in onCreateView only after all seven lookups pass; setupClickListeners relies on that
    // through !!.
    var binding: ThreePanelBinding? = null

    override fun getTheme() = R.style.CircularBottomSheetDialog

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the fragment's layoutInflater property instead of the inflater parameter;
        // attachToRoot is false, so the fragment attaches the returned view.
        val view = layoutInflater.inflate(2131558647, container, false)
        // Every required child view is looked up; the first missing one is reported below
        var missingId = 2131362448
        if ((ViewBindings.findChildViewById<View>(view, 2131362448) as AppCompatImageView?) != null) {
            missingId = 2131362527
            val contentPanel = ViewBindings.findChildViewById<View>(view, 2131362527) as ConstraintLayout?
            if (contentPanel != null) {
                missingId = 2131362546
                val footerPanel = ViewBindings.findChildViewById<View>(view, 2131362546) as ConstraintLayout?
                if (footerPanel != null) {
                    missingId = 2131363061
                    if ((ViewBindings.findChildViewById<View>(view, 2131363061) as AppCompatTextView?) != null) {
                        missingId = 2131363075
                        if ((ViewBindings.findChildViewById<View>(view, 2131363075) as AppCompatTextView?) != null) {
                            missingId = 2131363076
                            if ((ViewBindings.findChildViewById<View>(view, 2131363076) as AppCompatTextView?) != null) {
                                missingId = 2131363113
                                if ((ViewBindings.findChildViewById<View>(view, 2131363113) as AppCompatTextView?) != null) {
                                    binding = ThreePanelBinding(view as ConstraintLayout, contentPanel, footerPanel, 2)
                                    // The ?. chain gives null for a missing profile or e-mail, and
                                    // null == true is false, so those cases show the footer. The
                                    // match is case-sensitive plain text: an e-mail ending in
                                    // @facebook.com hides the footer, but one with FACEBOOK.COM in
                                    // capitals does not.
                                    if (MyApplicationClass.profile?.email?.contains("facebook.com") == true) {
                                        binding!!.footerPanel.visibility = View.GONE
                                    } else {
                                        binding!!.footerPanel.visibility = View.VISIBLE
                                    }
                                    // Wired here and again in onViewCreated; the second
                                    // setOnClickListener call replaces the first, leaving one
                                    // listener per panel.
                                    setupClickListeners()
                                    return binding!!.root
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId is advanced before each check, so at this point it holds the first ID that
        // failed, and its resource name is put into the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
    }

    /**
     * The content panel passes true to the callback (MainActivityCallback case 3: resend the
     * verification e-mail), the footer false (edit the e-mail); either then closes the sheet.
     */
    fun setupClickListeners() {
        binding!!.contentPanel.setOnClickListener(UnverifiedEmailClickListener(this, 1))
        binding!!.footerPanel.setOnClickListener(UnverifiedEmailClickListener(this, 0))
    }
}
