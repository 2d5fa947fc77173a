/*
 * Runs the forgot-password screen: the user enters an email and submits it, and the screen then
 * switches to a confirmation state. onCreate builds the binding by hand from ten child-view
 * lookups and throws if any lookup comes back empty. It then connects the AuthViewModel's
 * accountResult to a ResponseObserver, a MultiTextWatcher to the email field, and three
 * ForgotPasswordClickListener instances to the submit, secondary and back controls. The codeSent
 * flag records which of the two states is showing, and updateViewState redraws the screen from it.
 */
package app.dalnono.parental.control.parent.ui.activities

import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.dalnono.parental.control.parent.R
import app.enummap.EdgeToEdgeActivity
import app.enummap.ForgotPasswordClickListener
import app.enummap.ForgotPasswordViewModelFactory
import app.enummap.ForgotPasswordViewModelStoreProvider
import app.dalnono.parental.control.parent.databinding.ActivityForgotPasswordBinding
import veldelix.callbacks.MultiTextWatcher
import veldelix.callbacks.ResponseObserver
import app.geofence.tasks.AuthViewModel

class ForgotPasswordActivity : EdgeToEdgeActivity() {

    lateinit var binding: ActivityForgotPasswordBinding

    /**
     * Starts false, so the first updateViewState call shows the email form. Nothing in this class
     * sets it, so any code that changes it must call updateViewState afterwards for the screen to
     * follow.
     */
    var codeSent: Boolean = false

    /**
     * The view model is created lazily on first access, which here is the observe call in
     * onCreate. Its store and creation extras come from ForgotPasswordViewModelStoreProvider with
     * arguments 0 and 1, and ForgotPasswordViewModelFactory builds the instance.
     */
    val viewModel :AuthViewModel by ViewModelLazy(
        AuthViewModel::class,
        { ForgotPasswordViewModelStoreProvider(this, 0).invoke() as ViewModelStore },
        ForgotPasswordViewModelFactory(this),
        { ForgotPasswordViewModelStoreProvider(this, 1).invoke() as CreationExtras },
    )
    /**
     * Built when the activity is constructed, but attached to accountResult only after the binding
     * has been assigned in onCreate.
     */
    val resultObserver: ResponseObserver = ResponseObserver(this, 3)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558450, null, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = 2131362256
        // As in the other lookups, missingId is moved forward before each findChildViewById, so
        // the final throw names the first view that came back null.
        val emailLayout = ViewBindings.findChildViewById<View>(view, 2131362256) as TextInputLayout?
        if (emailLayout != null) {
            missingId = 2131362273
            val emailInput = ViewBindings.findChildViewById<View>(view, 2131362273) as TextInputEditText?
            if (emailInput != null) {
                missingId = 2131362317
                val headerView = ViewBindings.findChildViewById<View>(view, 2131362317) as TextView?
                if (headerView != null) {
                    missingId = 2131362318
                    val statusImageView = ViewBindings.findChildViewById<View>(view, 2131362318) as AppCompatImageView?
                    if (statusImageView != null) {
                        missingId = 2131362452
                        val backImageView = ViewBindings.findChildViewById<View>(view, 2131362452) as AppCompatImageView?
                        if (backImageView != null) {
                            missingId = 2131362523
                            val submitLayout = ViewBindings.findChildViewById<View>(view, 2131362523) as ConstraintLayout?
                            if (submitLayout != null) {
                                missingId = 2131362543
                                val secondaryLayout = ViewBindings.findChildViewById<View>(view, 2131362543) as ConstraintLayout?
                                if (secondaryLayout != null) {
                                    // The root is cast only after the first seven children have
                                    // been found. A root that is not a ConstraintLayout would fail
                                    // here with a ClassCastException instead of the missing-view
                                    // message.
                                    val rootLayout = view as ConstraintLayout
                                    missingId = 2131363002
                                    val titleView = ViewBindings.findChildViewById<View>(view, 2131363002) as TextView?
                                    if (titleView != null) {
                                        missingId = 2131363065
                                        // This view is only checked for presence; the result is
                                        // not passed to the binding.
                                        if (ViewBindings.findChildViewById<View>(view, 2131363065) as AppCompatTextView? != null) {
                                            missingId = 2131363106
                                            val buttonTextView = ViewBindings.findChildViewById<View>(view, 2131363106) as AppCompatTextView?
                                            if (buttonTextView != null) {
                                                binding = ActivityForgotPasswordBinding(rootLayout, emailLayout, emailInput, headerView,
                                                    statusImageView, backImageView, submitLayout, secondaryLayout,
                                                    rootLayout, titleView, buttonTextView)
                                                setContentView(rootLayout)

                                                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                                window.statusBarColor = resources.getColor(R.color.white_color, theme)
                                                applyEdgeToEdgeInsets(binding.rootLayout as ConstraintLayout)

                                                // With the activity as lifecycle owner, results
                                                // arrive only while it is at least started, and the
                                                // observer is removed when the activity is
                                                // destroyed.
                                                viewModel.accountResult.observe(this, resultObserver)

                                                (binding.emailInput as TextInputEditText).addTextChangedListener(MultiTextWatcher(this, 3))

                                                (binding.submitButton as ConstraintLayout).setOnClickListener(ForgotPasswordClickListener(this, 0))
                                                binding.secondaryButton.setOnClickListener(ForgotPasswordClickListener(this, 1))
                                                (binding.backButton as AppCompatImageView).setOnClickListener(ForgotPasswordClickListener(this, 2))

                                                // Applies the starting state once all views and
                                                // listeners are in place; with codeSent still false,
                                                // this shows the email form.
                                                updateViewState()
                                                return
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
        // Reached whenever a lookup returned null; the id last stored in missingId becomes a
        // resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Redraws the screen from codeSent and sets the same five views in both branches, so nothing
     * from the previous state is left behind. For example, with codeSent true the email field
     * becomes GONE and takes no space, and the submit label changes to the change-email string.
     * With codeSent false the field is VISIBLE again and the label returns to submit.
     */
    fun updateViewState() {
        if (!codeSent) {
            (binding.statusImage as AppCompatImageView).background = getDrawable(R.drawable.ic_forgot_password)
            (binding.messageText.text) = getString(R.string.enter_registered_email)
            // The header text is the same in both states; only the image, the message, the field's
            // visibility and the button label change.
            binding.headerText.text = getString(R.string.txt_label_forgot_password)
            (binding.emailLayout as TextInputLayout).setVisibility(View.VISIBLE)
            binding.submitText.text = getString(R.string.submit)
        }else{
            (binding.statusImage as AppCompatImageView).background = getDrawable(R.drawable.logo_congratulations)
            (binding.messageText.text) = getString(R.string.successfully_sent_an)
            binding.headerText.text = getString(R.string.txt_label_forgot_password)
            (binding.emailLayout as TextInputLayout).setVisibility(View.GONE)
            binding.submitText.text = getString(R.string.change_email)
        }
    }
}
