/*
 * Shows the email-and-password sign-in form inside LoginActivity, checks the input locally and
 * passes valid credentials to the activity's loginWithEmail. onViewCreated builds the terms and
 * privacy text and registers a local broadcast receiver, which onDestroyView unregisters. Between
 * those two calls, a broadcast with action login_credential_error puts failure messages under both
 * fields. Text watchers clear those errors as soon as the user types again, and the email watcher
 * toggles a valid-email icon. Other taps open ForgotPasswordActivity or ask LoginActivity to
 * switch screens.
 */
package app.dalnono.parental.control.parent.ui.fragments.accountSetup

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.viewModels

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.geofence.tasks.AuthViewModel
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.ui.activities.CustomWebViewActivity
import app.dalnono.parental.control.parent.ui.activities.ForgotPasswordActivity
import app.dalnono.parental.control.parent.ui.activities.LoginActivity
import app.ui.binding.SignInFormBinding

class LoginFragment : FragmentBase() {


	private val TAG = "LoginFragment"

	private val loginViewModel: AuthViewModel by viewModels()
	/**
	 * Assigned in onCreateView; the receiver and every listener read it, so touching it before
	 * inflation throws UninitializedPropertyAccessException.
	 */
	private lateinit var binding: SignInFormBinding

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = SignInFormBinding.inflate(inflater)
		return binding.root
	}

	/**
	 * Unregisters the receiver added in initViews so that broadcasts no longer write into this
	 * view's binding; any exception from this is printed and swallowed so teardown still finishes.
	 */
	override fun onDestroyView() {
		super.onDestroyView()
		try {
			LocalBroadcastManager.getInstance(requireContext())
				.unregisterReceiver(loginErrorReceiver)
		} catch (e: Exception) {
			e.printStackTrace()
		}

	}

	/**
	 * initViews runs before initListener, and the receiver is registered only after the binding
	 * exists, because its onReceive writes to the binding.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		initViews()
		initListener()
	}




	/**
	 * Both LoginActivity casts assume the fragment is hosted by that activity; in any other host
	 * the tap throws ClassCastException.
	 */
	private fun initListener() {
		binding.subtitleText.setOnClickListener {
			startActivity(Intent(requireContext(), ForgotPasswordActivity::class.java))
		}
		binding.iconView.setOnClickListener {
			(requireContext() as LoginActivity).changeScreen(0)
		}
		binding.helperText.setOnClickListener {
			(requireContext() as LoginActivity).changeScreen(3)
		}
		// Any edit hides the password error, whether validation or the broadcast receiver set it.
		binding.passwordInput.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
				// Clear the error if shown and user starts typing
				if (binding.passwordLayout.isErrorEnabled)  binding.passwordLayout.setErrorEnabled(false)

			}

			override fun afterTextChanged(s: Editable?) {}
		})
		binding.emailInput.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
				// Clear the error if shown and user starts typing
				if (binding.emailLayout.isErrorEnabled)  binding.emailLayout.setErrorEnabled(false)

				// The icon is recomputed on every change, so it disappears as soon as the text
				// stops matching Android's EMAIL_ADDRESS pattern; text without an @ never matches.
				val email = binding.emailInput.text.toString()
				if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
					// Show email icon if the email is valid
					binding.emailInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_email_valid, 0)
				} else {
					// Remove the icon if the email is not valid
					binding.emailInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
				}
			}

			// Runs the same check again after the edit is applied, so the icon matches the final
			// text.
			override fun afterTextChanged(s: Editable?) {
				val email = binding.emailInput.text.toString()
				if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
					// Show email icon if the email is valid
					binding.emailInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_email_valid, 0)
				} else {
					// Remove the icon if the email is not valid
					binding.emailInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
				}
			}
		})
		// Tapping the form panel is what submits the login.
		binding.formPanel.setOnClickListener {
			continueLogin()
		}
	}

	private fun initViews() {
		setPrivacyPolicyText()
		// Register login error receiver
		LocalBroadcastManager.getInstance(requireContext())
			.registerReceiver(loginErrorReceiver, IntentFilter("login_credential_error"))
	}

	/**
	 * Handles the local broadcast registered in initViews; setting error text also turns the error
	 * state on, and the text watchers turn it off later.
	 */
	private val loginErrorReceiver = object : BroadcastReceiver() {
		override fun onReceive(context: Context, intent: Intent) {
			binding.emailLayout.error = context.getString(R.string.login_failed)
			binding.passwordLayout.error = context.getString(R.string.login_failed_msg)
		}
	}

	/**
	 * Checks trimmed input in a fixed order and stops at the first failure: both empty, email
	 * empty, password empty, email format, then password length. Example: with a valid email, the
	 * password "  ab " trims to "ab", and its length of 2 is under 4, so only the password error
	 * shows.
	 */
	private fun continueLogin() {
		val email = binding.emailInput.text.toString().trim()
		val password = binding.passwordInput.text.toString().trim()

		if (TextUtils.isEmpty(email) && TextUtils.isEmpty(password)) {
			binding.emailLayout.error = requireContext().getString(R.string.field_required)
			binding.passwordLayout.error = requireContext().getString(R.string.field_required)
			return // Stop further processing
		} else if (TextUtils.isEmpty(email)) {
			binding.emailLayout.error = requireContext().getString(R.string.field_required)
			return // Stop further processing
		} else if (TextUtils.isEmpty(password)) {
			binding.passwordLayout.error = requireContext().getString(R.string.field_required)
			return // Stop further processing
		} else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
			binding.emailLayout.error = requireContext().getString(R.string.invalid_email)
			return // Stop further processing
		} else if (password.length < 4) {
			binding.passwordLayout.error = requireContext().getString(R.string.password_min_error)
			return // Stop further processing
		} else {
			// Proceed with the login action
			binding.emailLayout.isErrorEnabled =
				false // Clear any previous error for email
			// Both error states are cleared before the hand-off; the trimmed values, an empty
			// string and false then go to LoginActivity.loginWithEmail.
			binding.passwordLayout.isErrorEnabled =
				false // Clear any previous error for password

			(activity as LoginActivity).loginWithEmail(email, password, "", false)

		}

	}

	/**
	 * Fills DisplayMetrics from the activity's default display and counts heights under 1900
	 * pixels as small; a height of exactly 1900 is not small.
	 */
	private fun isScreenSizeSmall(): Boolean {
		val metrics = DisplayMetrics()
		val windowManager = requireActivity().windowManager
		val display = windowManager.defaultDisplay
		display.getMetrics(metrics)
		return !(metrics.heightPixels >= 1900)
	}

	/**
	 * Builds one spannable from four parts: green agree text, a clickable terms link, a green
	 * connecting word and a clickable privacy link, each after the first starting with a space.
	 * Without LinkMovementMethod the ClickableSpans would get no taps.
	 */
	private fun setPrivacyPolicyText() {
		binding.titleText.movementMethod = LinkMovementMethod.getInstance() // This is crucial for clickability

		val spannableStringBuilder = SpannableStringBuilder()

		// Part 1: Regular text in green color
		val firstPart = SpannableString(getString(R.string.agree_terms))
		firstPart.setSpan(
			ForegroundColorSpan(requireContext().getColor(R.color.app_green)),
			0,
			firstPart.length,
			0
		)
		spannableStringBuilder.append(firstPart)

		// Part 2: Clickable terms of use text
		val secondPart = SpannableString(" " + getString(R.string.terms_of_use))


		// On click the selection moves to offset 0 and the view is redrawn, which drops the link
		// highlight. Then CustomWebViewActivity opens with the terms title and page as extras.
		val termsClickableSpan = object : ClickableSpan() {
			override fun onClick(textView: View) {
				val spannable = (textView as TextView).text
				Selection.setSelection(spannable as Spannable, 0)
				textView.invalidate()
				val intent = Intent(requireContext(), CustomWebViewActivity::class.java)
				intent.putExtra("custom_title", getString(R.string.terms_of_use))
				intent.putExtra("custom_url", "https://parentapp.example/en/terms-of-use.html")
				startActivity(intent)
			}
		}
		secondPart.setSpan(termsClickableSpan, 0, secondPart.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
		spannableStringBuilder.append(secondPart)

		// Part 3: Regular text in green color after the second part
		val part3 = SpannableString(" " + getString(R.string.and))
		part3.setSpan(ForegroundColorSpan(requireContext().getColor(R.color.app_green)), 0, part3.length, 0)
		spannableStringBuilder.append(part3)

		// Part 4: Clickable privacy text
		val fourthPart = SpannableString(" " + getString(R.string.learn_privacy))


		// Works like the terms span but passes the privacy title and page.
		val privacyClickableSpan = object : ClickableSpan() {
			override fun onClick(textView: View) {
				val spannable = (textView as TextView).text
				Selection.setSelection(spannable as Spannable, 0)
				textView.invalidate()
				val intent = Intent(requireContext(), CustomWebViewActivity::class.java)
				intent.putExtra("custom_title", getString(R.string.learn_privacy))
				intent.putExtra("custom_url", "https://parentapp.example/en/privacy-policy.html")
				startActivity(intent)
			}
		}
		fourthPart.setSpan(privacyClickableSpan, 0, fourthPart.length, 0)
		// Appended last, so the privacy link ends the text; the builder is then set with
		// BufferType.SPANNABLE, which the click handlers' cast to Spannable relies on.
		spannableStringBuilder.append(fourthPart)

		// Apply the entire SpannableStringBuilder to the TextView
		binding.titleText.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
	}
}
