/*
 * Shows the login choices screen. onCreateView inflates row_list, checks that each required child
 * view exists and builds a SummaryRowsBinding from them, throwing if any is absent. onViewCreated
 * then uses that binding to build the terms and privacy text with tappable links, to attach row
 * click handlers that call into the hosting LoginActivity, and to show or hide the biometric row
 * from stored preference flags. Every helper reads the lateinit binding, so none of them may run
 * before onCreateView has returned.
 */
package app.dalnono.parental.control.parent.ui.fragments.accountSetup

import android.content.Intent
import android.os.Bundle
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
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

import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.ui.activities.CustomWebViewActivity
import app.dalnono.parental.control.parent.ui.activities.LoginActivity
import app.ui.binding.SummaryRowsBinding
import prefs.PreferenceStore
import app.util.AppUtils
import androidx.viewbinding.ViewBindings

class SelectLoginProcessFragment : Fragment() {

    private val TAG = "LoginFragment"
    /**
     * Assigned only inside onCreateView's lookup block; reading it earlier throws because the
     * property is lateinit.
     */
    private lateinit var binding: SummaryRowsBinding

    /**
     * Each handler casts the host to LoginActivity, so a click throws ClassCastException if the
     * fragment sits in another activity. actionText and rowTwo pass 1 and 2 to changeScreen, and
     * rowOne starts the activity's biometric check.
     */
    private fun initListener() {
        binding.actionText.setOnClickListener {
            (requireContext() as LoginActivity).changeScreen(1)
        }
        binding.rowOne.setOnClickListener {
            (requireContext() as LoginActivity).checkBiometricLogin()
        }
        binding.rowTwo.setOnClickListener {
            (requireContext() as LoginActivity).changeScreen(2)
        }
        binding.rowFour.setOnClickListener {
            (activity as LoginActivity).launchSignIn(false)
        }
        // This click only sets the activity's isNewUser flag to false; it starts no call or
        // navigation from here.
        binding.rowThree.setOnClickListener {
            (activity as LoginActivity).isNewUser = false
        }
    }

    /**
     * The face ID flag is checked first, so it wins when both flags are true. When neither is set,
     * the icon and title keep what the layout defines.
     */
    private fun initViews() {
        if (PreferenceStore.getBoolean(
                requireContext(),
                "faceid_status"
            )
        ) {
            binding.iconView.background =
                requireContext().getDrawable(R.drawable.facial_recognition)
            binding.titleText.text = getString(R.string.use_face_id)
        } else if (PreferenceStore.getBoolean(
                requireContext(),
                "fingerprint_status"
            )
        ) {
            binding.iconView.background =
                requireContext().getDrawable(R.drawable.img_fingerprint_logo)
            binding.titleText.text = getString(R.string.use_fingerprint)
        }
        // For example, a logged-in user with fingerprint_status true sees the caption and rowOne,
        // while a user who is not logged in has both hidden whatever the flags say.
        if (AppUtils.isAlreadyLoggedIn(requireContext()) &&
            (PreferenceStore.getBoolean(requireContext(), "fingerprint_status") ||
                    PreferenceStore.getBoolean(requireContext(), "faceid_status"))
        ) {
            binding.captionText.visibility = View.VISIBLE
            binding.rowOne.visibility = View.VISIBLE
        } else {
            binding.captionText.visibility = View.GONE
            binding.rowOne.visibility = View.GONE
        }
    }

    /**
     * Builds the intro, then a space plus the terms label, a space plus the "and" text, and a
     * space plus the privacy label. The intro and "and" parts are tinted appColor and the two
     * labels are clickable. LinkMovementMethod is needed for ClickableSpan to receive taps at all.
     */
    private fun setPrivacyPolicyText() {
        binding.valueText.movementMethod = LinkMovementMethod.getInstance()
        val builder = SpannableStringBuilder()
        val spannableString = SpannableString(getString(R.string.txt_by_cont))
        spannableString.setSpan(
            ForegroundColorSpan(requireContext().getColor(R.color.appColor)),
            0,
            spannableString.length,
            0
        )
        builder.append(spannableString)
        var span = SpannableString(
            " " + getString(R.string.txt_cont_1))

        val clickableSpanUseTerms: ClickableSpan = object : ClickableSpan() {
            override fun onClick(p0: View) {
                (p0 as TextView).apply {
                    // Moving the selection to 0 clears the highlight LinkMovementMethod leaves on
                    // the tapped link, and invalidate redraws the view without it. The cast to
                    // Spannable holds because the text is set with BufferType.SPANNABLE.
                    Selection.setSelection((text as Spannable), 0)
                    invalidate()
                    // The link label goes in as custom_title and the page address as custom_url
                    // for CustomWebViewActivity.
                    val intent = Intent(requireContext(), CustomWebViewActivity::class.java)
                    intent.putExtra("custom_title", getString(R.string.txt_cont_1))
                    intent.putExtra(
                        "custom_url",
                        "https://parental-app.example/en/terms-of-use.html",
                    )
                    startActivity(intent)
                }
            }
        }
        span.setSpan(clickableSpanUseTerms, 0, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(span)

        // The same span variable is reused for each piece after the previous one has been appended
        // to builder.
        span = SpannableString(" " + getString(R.string.txt_cont_and))
        span.setSpan(
            ForegroundColorSpan(requireContext().getColor(R.color.appColor)),
            0,
            span.length,
            0
        )
        builder.append(span)

        span = SpannableString(
            " " + getString(R.string.txt_cont_2))
        // Works like the terms link, but opens the privacy page under the privacy label.
        val clickableSpanPrivacy: ClickableSpan = object : ClickableSpan() {
            override fun onClick(p0: View) {
                (p0 as TextView).apply {
                    Selection.setSelection((text as Spannable), 0)
                    invalidate()
                    val intent = Intent(requireContext(), CustomWebViewActivity::class.java)
                    intent.putExtra("custom_title", getString(R.string.txt_cont_2))
                    intent.putExtra(
                        "custom_url",
                        "https://parental-app.example/en/privacy-policy.html",
                    )
                    startActivity(intent)
                }
            }
        }
        span.setSpan(clickableSpanPrivacy, 0, span.length, 0)
        builder.append(span)
        binding.valueText.setText(builder, TextView.BufferType.SPANNABLE)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent, so the root's layout attributes are not resolved against
        // container.
        val view = inflater.inflate(R.layout.row_list, null, false)
        // Required views are looked up in turn; id holds the one that was not found.
        var id = R.id.title_text
        // Each lookup leaves the run block early when its view is missing, which falls through to
        // the throw below. When all are found, the return inside exits onCreateView itself. The
        // views that are fetched but never stored are only checked to be present.
        run {
            val titleText = ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView? ?: return@run
            id = R.id.app_logo
            ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView? ?: return@run
            id = R.id.icon_view
            val iconView = ViewBindings.findChildViewById<View>(view, id) as AppCompatImageView? ?: return@run
            id = R.id.row_five
            ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: return@run
            id = R.id.row_one
            val rowOne = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: return@run
            id = R.id.header_text
            ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = R.id.row_two
            val rowTwo = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: return@run
            id = R.id.row_three
            val rowThree = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: return@run
            id = R.id.row_four
            val rowFour = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: return@run
            id = R.id.value_text
            val valueText = ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView? ?: return@run
            id = R.id.caption_text
            val captionText = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = R.id.subtitle_text
            ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = R.id.option_text
            ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView? ?: return@run
            id = R.id.action_text
            val actionText = ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView? ?: return@run
            id = R.id.welcome_text
            ViewBindings.findChildViewById<View>(view, id) as AppCompatTextView? ?: return@run
            // A layout whose root is not a ConstraintLayout throws ClassCastException here.
            val root = view as ConstraintLayout
            binding = SummaryRowsBinding(
                root, titleText, iconView, rowOne, rowTwo,
                rowThree, rowFour, valueText, captionText, actionText
            )
            return root
        }
        // Reached only after a failed lookup; id still holds that view's id, and getResourceName
        // turns it into a readable name for the message.
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }

    /**
     * All three helpers read binding, which onCreateView has assigned by this point.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setPrivacyPolicyText()
        initListener()
        initViews()
    }
}
