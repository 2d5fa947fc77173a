/*
 * Shows the first screen of the parent account flow: a choice between logging in, signing up,
 * signing in, continuing as a new user or logging in by biometrics, above a line of text with
 * tappable terms-of-use and privacy-policy links. onCreateView inflates the layout, checks that
 * each required child view exists and builds the binding, which every other method reads.
 * onViewCreated then attaches click listeners, builds the link text and decides whether the
 * biometric row is shown. The companion functions cast the host to LoginActivity and pass each
 * choice to it, so this fragment works only inside that activity.
 */
package app.dalnono.parental.control.parent.ui.fragments.accountSetup

import androidx.viewbinding.ViewBindings
import prefs.PreferenceStore
import app.binding.util.LibraryUtils
import app.dalnono.parental.control.parent.ui.activities.CustomWebViewActivity
import app.dalnono.parental.control.parent.ui.activities.LoginActivity
import app.dalnono.parental.control.parent.databinding.FragmentSelectSignupProcessBinding
import app.util.AppUtils
import android.content.Intent
import android.os.Bundle
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

/**
 * Binding is created by hand in onCreateView instead of through the generated inflate helper, so
 * that method must finish before any other member touches views.
 */
class SelectSignupProcessFragment : Fragment() {
    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentSelectSignupProcessBinding
    private val TAG = "LoginFragment"

    /**
     * Each tappable view gets its own listener instance holding this fragment and a different
     * integer, from 0 for the login image to 5 for the biometric row.
     */
    private fun initListener() {
        binding.loginImage.setOnClickListener(SelectSignupProcessClickListener(this, 0))

        binding.loginText.setOnClickListener(SelectSignupProcessClickListener(this, 1))
        binding.signupLayout.setOnClickListener(SelectSignupProcessClickListener(this, 2))
        binding.signInLayout.setOnClickListener(SelectSignupProcessClickListener(this, 3))

        binding.newUserLayout.setOnClickListener(SelectSignupProcessClickListener(this, 4))

        binding.biometricLoginLayout.setOnClickListener(SelectSignupProcessClickListener(this, 5))

    }

    /**
     * Chooses the icon and label for the biometric row, then decides whether the row and its label
     * are shown at all.
     */
    private fun initViews() {
        val faceIdStatus = PreferenceStore.getBoolean(requireContext(), "faceid_status")
        val fingerprintStatus = PreferenceStore.getBoolean(requireContext(), "fingerprint_status")
        // Face ID wins when both flags are true; when neither is set, the layout's default icon
        // and text stay.
        if (faceIdStatus) {
            val drawable = requireContext().getDrawable(2131231101)
            binding.biometricIcon.background = drawable
            val value = getString(2131886339)
            binding.biometricLoginText.text = value
        } else if (fingerprintStatus) {
            val drawable = requireContext().getDrawable(2131231125)
            binding.biometricIcon.background = drawable
            val value = getString(2131886806)
            binding.biometricLoginText.text = value
        }
        // Biometric login is offered only to a user who already logged in and enabled it
        if (AppUtils.isAlreadyLoggedIn(requireContext())) {
            val context = requireContext()
            val faceIdEnabled = PreferenceStore.getBoolean(context, "faceid_status")
            // Example: logged in, fingerprint_status true and faceid_status false gives a visible
            // row with the fingerprint icon; a user who is not logged in falls through and the row
            // is hidden even if a flag is set.
            if (PreferenceStore.getBoolean(context, "fingerprint_status") || faceIdEnabled) {
                binding.biometricLoginLabel.visibility = View.VISIBLE
                binding.biometricLoginLayout.visibility = View.VISIBLE
                return
            }
        }

        // Reached in every case that did not return above, so the row is hidden unless both
        // conditions hold.
        binding.biometricLoginLabel.visibility = View.GONE
        binding.biometricLoginLayout.visibility = View.GONE
    }

    /**
     * Builds one spannable line from four segments in order: plain text, terms link, plain text,
     * privacy link, with a leading space on each segment after the first.
     */
    private fun setPrivacyPolicyText() {
        // Without a link movement method the TextView never sends taps to the ClickableSpans, so
        // the links would not react.
        binding.privacyPolicyText.movementMethod = LinkMovementMethod.getInstance()
        val builder = SpannableStringBuilder()

        //add text
        var parentMapText = SpannableString(getString(2131886443))
        // Colors the whole segment, from index 0 to its length.
        parentMapText.setSpan(
            ForegroundColorSpan(
                requireContext().getColor(2131099780)
            ), 0, parentMapText.length, 0
        )
        builder.append(parentMapText)

        //add link text
        val secoundaryMapText = " " + getString(2131886444)
        // The variable is reused for each segment; each append happens before it is replaced, so
        // earlier segments are kept.
        parentMapText = SpannableString(secoundaryMapText)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The casts hold because the text is set with BufferType.SPANNABLE at the end of
                // this method.
                val widgetText = (widget as TextView).text
                // Moving the selection to index 0 clears the highlight left on the tapped link,
                // and invalidate redraws the view without it.
                Selection.setSelection(widgetText as Spannable, 0)
                widget.invalidate()

                //open the link in the web view
                val intent =
                    Intent(requireContext(), CustomWebViewActivity::class.java)
                // The web view title is the same string resource as the link text the user tapped.
                intent.putExtra("custom_title", getString(2131886444))
                intent.putExtra("custom_url", "https://company.example/en/terms-of-use.html")
                startActivity(intent)
            }
        }
        // The span covers the whole segment, leading space included, so the space is also
        // tappable.
        parentMapText.setSpan(clickableSpan, 0, parentMapText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(parentMapText)

        //add text
        var concat = " " + getString(
                2131886445
            )
        // Second plain segment, colored the same way as the first.
        parentMapText = SpannableString(concat)
        parentMapText.setSpan(
            ForegroundColorSpan(
                requireContext().getColor(2131099780)
            ), 0, parentMapText.length, 0
        )
        builder.append(parentMapText)

        //add link text
        concat = " " + getString(2131886446)
        // The privacy link is built like the terms link and differs only in title string and URL.
        parentMapText = SpannableString(concat)
        parentMapText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val widgetText = (widget as TextView).text
                Selection.setSelection(widgetText as Spannable, 0)
                widget.invalidate()

                //open the link in the web view
                val intent =
                    Intent(requireContext(), CustomWebViewActivity::class.java)
                intent.putExtra("custom_title", getString(2131886446))
                intent.putExtra("custom_url", "https://company.example/en/privacy-policy.html")
                startActivity(intent)
            }
        }, 0, parentMapText.length, 0)
        builder.append(parentMapText)
        // SPANNABLE keeps the text mutable as a Spannable, which the onClick handlers need for
        // Selection.setSelection.
        binding.privacyPolicyText.setText(builder, TextView.BufferType.SPANNABLE)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflates without a parent, so the layout params of the root come only from the layout
        // itself.
        val view = inflater.inflate(2131558535, null, false)
        // id is set just before each lookup, so when a lookup fails it still holds the id of the
        // first missing view for the error below.
        var id = 2131361973
        val biometricLoginText = ViewBindings.findChildViewById<View>(view, 2131361973) as AppCompatTextView?
        if (biometricLoginText != null) {
            id = 2131361979
            // Some views are only checked for presence and are not passed to the binding.
            if ((ViewBindings.findChildViewById<View>(view, 2131361979) as AppCompatImageView?) != null) {
                id = 2131361999
                val loginImage = ViewBindings.findChildViewById<View>(view, 2131361999) as AppCompatImageView?
                if (loginImage != null) {
                    id = 2131362011
                    val biometricIcon = ViewBindings.findChildViewById<View>(view, 2131362011) as AppCompatImageView?
                    if (biometricIcon != null) {
                        id = 2131362140
                        if ((ViewBindings.findChildViewById<View>(view, 2131362140) as ConstraintLayout?) != null) {
                            id = 2131362149
                            val biometricLoginLayout =
                                ViewBindings.findChildViewById<View>(view, 2131362149) as ConstraintLayout?
                            if (biometricLoginLayout != null) {
                                id = 2131362516
                                if ((ViewBindings.findChildViewById<View>(view, 2131362516) as TextView?) != null) {
                                    id = 2131362533
                                    val signupLayout =
                                        ViewBindings.findChildViewById<View>(view, 2131362533) as ConstraintLayout?
                                    if (signupLayout != null) {
                                        id = 2131362535
                                        val newUserLayout =
                                            ViewBindings.findChildViewById<View>(view, 2131362535) as ConstraintLayout?
                                        if (newUserLayout != null) {
                                            id = 2131362536
                                            val signInLayout =
                                                ViewBindings.findChildViewById<View>(view, 2131362536) as ConstraintLayout?
                                            if (signInLayout != null) {
                                                id = 2131362756
                                                val privacyPolicyText =
                                                    ViewBindings.findChildViewById<View>(view, 2131362756) as AppCompatTextView?
                                                if (privacyPolicyText != null) {
                                                    id = 2131362771
                                                    val biometricLoginLabel =
                                                        ViewBindings.findChildViewById<View>(view, 2131362771) as TextView?
                                                    if (biometricLoginLabel != null) {
                                                        id = 2131363002
                                                        if ((ViewBindings.findChildViewById<View>(view, 2131363002) as TextView?) != null
                                                        ) {
                                                            id = 2131363062
                                                            if ((ViewBindings.findChildViewById<View>(view, 2131363062) as AppCompatTextView?) != null
                                                            ) {
                                                                id = 2131363094
                                                                val loginText =
                                                                    ViewBindings.findChildViewById<View>(view, 2131363094) as AppCompatTextView?
                                                                if (loginText != null) {
                                                                    id = 2131363107
                                                                    if ((ViewBindings.findChildViewById<View>(view, 2131363107) as AppCompatTextView?) != null
                                                                    ) {
                                                                        // The cast throws ClassCastException if the layout
                                                                        // root is not a ConstraintLayout.
                                                                        val root =
                                                                            view as ConstraintLayout
                                                                        binding =
                                                                            FragmentSelectSignupProcessBinding(
                                                                                root,
                                                                                biometricLoginText,
                                                                                loginImage,
                                                                                biometricIcon,
                                                                                biometricLoginLayout,
                                                                                signupLayout,
                                                                                newUserLayout,
                                                                                signInLayout,
                                                                                privacyPolicyText,
                                                                                biometricLoginLabel,
                                                                                loginText
                                                                            )
                                                                        return root
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if every lookup succeeds until the privacy text view, id still holds that
        // view's id and the message gives its resource name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    /**
     * Order matters only in that binding must already exist; listeners and link text do not depend
     * on the biometric setup done last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        setPrivacyPolicyText()
        initViews()
    }

    companion object {

        /**
         * Sets a flag on the host activity and starts no screen change here.
         */
        @JvmStatic
        fun onNewUserClick(fragment: SelectSignupProcessFragment, view: View) {

            // A detached fragment returns null from activity, and the cast then throws; a host
            // other than LoginActivity throws ClassCastException.
            val activity: LoginActivity = fragment.activity as (LoginActivity)
            activity.isNewUser = true
        }

        @JvmStatic
        fun onLoginTextClick(fragment: SelectSignupProcessFragment, view: View) {

            // requireContext throws IllegalStateException when the fragment is not attached, and
            // the cast needs the context to be the LoginActivity itself.
            val loginActivity = fragment.requireContext() as (LoginActivity)
            loginActivity.changeScreen(0)
        }

        @JvmStatic
        fun onSignupClick(fragment: SelectSignupProcessFragment, view: View) {

            // Asks the host for screen 3, unlike the two login handlers, which both ask for screen
            // 0.
            val signInActivity = fragment.requireContext() as (LoginActivity)
            signInActivity.changeScreen(3)
        }

        /**
         * Biometric checking is left entirely to the host activity.
         */
        @JvmStatic
        fun onBiometricLoginClick(fragment: SelectSignupProcessFragment, view: View) {

            (fragment.requireContext() as (LoginActivity)).checkBiometricLogin()

        }

        @JvmStatic
        fun onSignInClick(fragment: SelectSignupProcessFragment, view: View) {

            // Uses activity instead of requireContext, so a detached fragment fails on the null
            // cast rather than in requireContext.
            val sigInActivity = fragment.activity as (LoginActivity)
            sigInActivity.launchSignIn(true)
        }

        @JvmStatic
        fun onLoginImageClick(fragment: SelectSignupProcessFragment, view: View) {

            // Same request as onLoginTextClick, so tapping the login image and the login text both
            // lead to screen 0.
            val signInActivity = fragment.requireContext() as (LoginActivity)
            signInActivity.changeScreen(0)
        }
    }
}
