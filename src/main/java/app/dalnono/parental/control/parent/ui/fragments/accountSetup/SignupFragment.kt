/*
 * Builds the account-signup screen: it inflates the layout by hand, checks that each required
 * child view exists, and wraps the checked views in a FragmentSignupBinding. The binding is
 * assigned in onCreateView and then used by onViewCreated, the listeners and the link setup, so
 * onCreateView must finish before any of them run. Tapping create account trims the three fields,
 * shows an error on the first failed check, and otherwise calls the host LoginActivity to sign up.
 * Text watchers clear shown errors while the user types and toggle a tick icon on the email field.
 * The consent line is built from four spans, and two of them open CustomWebViewActivity with a
 * title and a URL.
 */
package app.dalnono.parental.control.parent.ui.fragments.accountSetup

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.viewModels
import app.dalnono.parental.control.parent.R
import app.geofence.tasks.AuthViewModel
import app.dalnono.parental.control.parent.ui.activities.CustomWebViewActivity
import app.dalnono.parental.control.parent.ui.activities.LoginActivity
import app.dalnono.parental.control.parent.databinding.FragmentSignupBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Every interaction goes through the host: the listeners and the submit path cast the host or its
 * context to LoginActivity, so hosting this fragment anywhere else throws ClassCastException on
 * the first tap or submit.
 */
class SignupFragment : FragmentBase() {
    private val loginViewModel: AuthViewModel by viewModels()
    /**
     * Assigned only on the success path of onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentSignupBinding


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with a null parent and attachToRoot false, so the root's XML layout_ parameters
        // are not resolved against a container here; the fragment manager attaches the returned
        // view.
        val root = inflater.inflate(R.layout.fragment_signup, null, false)
        // Id of the first required view that is missing, reported below
        var missingId = R.id.tab_one_button
        // Each lookup sets missingId before it runs, and any null result leaves the run block
        // early. After the block, missingId therefore names the first view not found. For example,
        // if email_input is absent, the block exits with missingId equal to R.id.email_input. The
        // function returns only when every lookup succeeds.
        run {
            val tabOneButton = ViewBindings.findChildViewById<View>(root, R.id.tab_one_button) as AppCompatImageView?
                ?: return@run
            missingId = R.id.guideline3
            // This lookup and several below only check that the view is present; the result is not
            // passed to the binding.
            ViewBindings.findChildViewById<View>(root, R.id.guideline3) as Guideline? ?: return@run
            missingId = R.id.ct_constraintLayout4
            ViewBindings.findChildViewById<View>(root, R.id.ct_constraintLayout4) as ConstraintLayout? ?: return@run
            missingId = R.id.email_layout
            val emailLayout = ViewBindings.findChildViewById<View>(root, R.id.email_layout) as TextInputLayout?
                ?: return@run
            missingId = R.id.email_input
            val emailInput = ViewBindings.findChildViewById<View>(root, R.id.email_input) as TextInputEditText?
                ?: return@run
            missingId = R.id.name_input
            val nameInput = ViewBindings.findChildViewById<View>(root, R.id.name_input) as TextInputEditText?
                ?: return@run
            missingId = R.id.password_input
            val passwordInput = ViewBindings.findChildViewById<View>(root, R.id.password_input) as TextInputEditText?
                ?: return@run
            missingId = R.id.forgotPasswordText
            ViewBindings.findChildViewById<View>(root, R.id.forgotPasswordText) as TextView? ?: return@run
            missingId = R.id.create_account_button
            val createAccountButton =
                ViewBindings.findChildViewById<View>(root, R.id.create_account_button) as ConstraintLayout?
                    ?: return@run
            missingId = R.id.name_layout
            val nameLayout = ViewBindings.findChildViewById<View>(root, R.id.name_layout) as TextInputLayout?
                ?: return@run
            missingId = R.id.password_layout
            val passwordLayout = ViewBindings.findChildViewById<View>(root, R.id.password_layout) as TextInputLayout?
                ?: return@run
            missingId = R.id.privacy_policy_text
            val privacyPolicyText =
                ViewBindings.findChildViewById<View>(root, R.id.privacy_policy_text) as AppCompatTextView?
                    ?: return@run
            missingId = R.id.fb_login
            ViewBindings.findChildViewById<View>(root, R.id.fb_login) as TextView? ?: return@run
            missingId = R.id.fb_login_icon
            ViewBindings.findChildViewById<View>(root, R.id.fb_login_icon) as AppCompatTextView? ?: return@run
            missingId = R.id.tab_two_button
            val tabTwoButton = ViewBindings.findChildViewById<View>(root, R.id.tab_two_button) as AppCompatTextView?
                ?: return@run
            missingId = R.id.google_login
            ViewBindings.findChildViewById<View>(root, R.id.google_login) as AppCompatTextView? ?: return@run
            missingId = R.id.google_login_icon
            ViewBindings.findChildViewById<View>(root, R.id.google_login_icon) as AppCompatTextView? ?: return@run
            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            val rootLayout = root as ConstraintLayout
            // The arguments are positional, so they must follow the parameter order of
            // FragmentSignupBinding's constructor exactly.
            binding =
                FragmentSignupBinding(
                    rootLayout,
                    tabOneButton,
                    emailLayout,
                    emailInput,
                    nameInput,
                    passwordInput,
                    createAccountButton,
                    nameLayout,
                    passwordLayout,
                    privacyPolicyText,
                    tabTwoButton
                )

            return rootLayout
        }
        // getResourceName turns the numeric id into a readable package:type/name string for the
        // exception message.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both calls read binding, which onCreateView has already assigned by this point.
        initViews()
        initListener()
    }

    private fun continueCreateAccount() {
        // Each field is trimmed, so input made only of spaces counts as empty. The password loses
        // its leading and trailing spaces before the length check and before it is sent.
        val fullName: String = binding.nameInput.text.toString().trim()
        val email: String = binding.emailInput.text.toString().trim()
        val password: String = binding.passwordInput.text.toString().trim()
        // Only when all three fields are empty are all three errors shown. Otherwise only the
        // first empty field gets an error, checked in the order name, email, password. For
        // example, name "Ann" with empty email and password flags only the email field. The format
        // and length checks run only after every field is non-empty.
        if (TextUtils.isEmpty(fullName) && TextUtils.isEmpty(email) && TextUtils.isEmpty(password)) {
            binding.nameLayout.error = requireContext().getString(R.string.here_message_error)

            binding.emailLayout.error = requireContext().getString(R.string.here_message_error)
            binding.passwordLayout.error = requireContext().getString(R.string.here_message_error)
        } else if (TextUtils.isEmpty(fullName)) {
            binding.nameLayout.error = requireContext().getString(R.string.here_message_error)
        } else if (TextUtils.isEmpty(email)) {
            binding.emailLayout.error = requireContext().getString(R.string.here_message_error)
        } else if (TextUtils.isEmpty(password)) {
            binding.passwordLayout.error = requireContext().getString(R.string.here_message_error)
        } else if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.emailLayout.error = requireContext().getString(R.string.email_error)
        } else if (password.length < 4) {
            binding.passwordLayout.error = requireContext().getString((R.string.password_error))
        } else {
            (activity as LoginActivity).loginWithEmail(
                email = email,
                password = password,
                name = fullName,
                isSign = true,
            )
        }
    }

    private fun initListener() {
        // Both tab buttons send a fixed number to changeScreen: 1 for tab one and 2 for tab two.
        binding.tabOneButton.setOnClickListener {
            (requireContext() as LoginActivity).changeScreen(1)
        }
        binding.tabTwoButton.setOnClickListener {
            (requireContext() as LoginActivity).changeScreen(2)
        }
        binding.nameInput.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Setting error earlier also turned the error state on. Turning it off on the
                // first keystroke hides the message, so each field clears its own error as soon as
                // it is edited.
                if (binding?.nameLayout?.isErrorEnabled!!) {
                    binding.nameLayout.isErrorEnabled = false
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        binding.passwordInput.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (binding?.passwordLayout?.isErrorEnabled!!) {
                    binding.passwordLayout.isErrorEnabled = false
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        binding.emailInput.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (binding?.emailLayout?.isErrorEnabled!!) {
                    binding.emailLayout.isErrorEnabled = false
                }
                // The field's own text is checked, not s. A match puts ic_tick_circle in the end
                // slot, and a non-match clears all four compound drawables.
                val emailTxt = binding.emailInput.text.toString()
                if (android.util.Patterns.EMAIL_ADDRESS.matcher(emailTxt).matches()) {
                    binding.emailInput.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_tick_circle,
                        0
                    )
                } else {
                    binding.emailInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // The same check runs again after the edit is applied, so the icon reflects the final
            // text.
            override fun afterTextChanged(s: Editable) {
                val emailTxt = binding.emailInput.text.toString()
                if (android.util.Patterns.EMAIL_ADDRESS.matcher(emailTxt).matches()) {
                    binding.emailInput.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_tick_circle,
                        0
                    )
                } else {
                    binding.emailInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
            }
        })
        // This click is the only path in this fragment to continueCreateAccount and the signup
        // call.
        binding.createAccountButton.setOnClickListener {
            continueCreateAccount()
        }
    }

    private fun initViews() {
        // Set the privacy policy text with clickable links
        setPrivacyPolicyText()
    }


    /**
     * Compares the display height in pixels, despite the threshold's name, with 1900: a height of
     * 1600 returns true and 1920 returns false.
     */
    private fun isScreenSizeSmall(): Boolean {
        val dm = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(dm)
        val screenHeight = dm.heightPixels
        val smallScreenWidthThreshold = 1900
        return screenHeight < smallScreenWidthThreshold
    }

    private fun setPrivacyPolicyText() {
        // Without LinkMovementMethod, the ClickableSpans added below would not receive taps.
        binding.privacyPolicyText.movementMethod =
            LinkMovementMethod.getInstance()

        // Create a SpannableStringBuilder
        val spannableStringBuilder = SpannableStringBuilder()

        // Leading agreement text
        val agreeText = SpannableString(getString(R.string.by_continuing_you_agree_the_lenscropper))
        // Colors the whole leading sentence; the flags value 0 is accepted here.
        agreeText.setSpan(
            ForegroundColorSpan(requireContext().getColor(R.color._FFFFFF)), // Set text color here
            0,
            agreeText.length,
            0
        )
        spannableStringBuilder.append(agreeText)

        // Terms of Use link
        val termsOfUse =
            SpannableString(" ${getString(R.string.terms_of_use)}") // Add a space before the text
        termsOfUse.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val tv = widget as TextView
                    // Moving the selection to 0 clears the highlight that the movement method
                    // leaves on a tapped link, and invalidate redraws the view. The cast to
                    // Spannable holds because the text is set with BufferType.SPANNABLE.
                    Selection.setSelection(tv.text as Spannable, 0)
                    widget.invalidate()
                    // The page title and address travel as extras under the keys custom_title and
                    // custom_url.
                    val i = Intent(requireContext(), CustomWebViewActivity::class.java)
                    i.putExtra("custom_title", getString(R.string.terms_of_use))
                    i.putExtra("custom_url", "https://parental-control.example/en/terms-of-use.html")
                    startActivity(i)
                }
            },
            0, termsOfUse.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.append(termsOfUse)

        // and
        val andText = SpannableString(" ${getString(R.string.and)}") // Add a space before "and"
        andText.setSpan(
            ForegroundColorSpan(
                requireContext()
                    .getColor(R.color._FFFFFF)
            ), // Set text color
            0,
            andText.length,
            0
        )
        spannableStringBuilder.append(andText)

        // Privacy Policy link
        val privacyPolicy =
            SpannableString(" ${getString(R.string.privacy_policy)}") // Add a space before the text
        privacyPolicy.setSpan(
            object : ClickableSpan() {
                // Works the same way as the terms link, but with the privacy-policy title and
                // address.
                override fun onClick(widget: View) {
                    val tv = widget as TextView
                    Selection.setSelection(tv.text as Spannable, 0)
                    widget.invalidate()
                    val i = Intent(requireContext(), CustomWebViewActivity::class.java)
                    i.putExtra("custom_title", getString(R.string.privacy_policy))
                    i.putExtra("custom_url", "https://parental-control.example/en/privacy-policy.html")
                    startActivity(i)
                }
            },
            0, privacyPolicy.length,
            0
        )
        spannableStringBuilder.append(privacyPolicy)

        // Set the styled text to the TextView
        binding.privacyPolicyText.setText(
            spannableStringBuilder,
            TextView.BufferType.SPANNABLE
        )

    }

}
