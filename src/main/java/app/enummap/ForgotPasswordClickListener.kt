package app.enummap

import android.text.TextUtils
import android.util.Patterns
import android.view.View
import app.dalnono.parental.control.parent.models.ForgetPasswordModel
import app.dalnono.parental.control.parent.ui.activities.ForgotPasswordActivity

/**
 * clickAction 0 submits the reset request; 1 and any other value both close the screen.
 */
class ForgotPasswordClickListener(
    private val activity: ForgotPasswordActivity,
    private val clickAction: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickAction) {
            0 -> {
                val binding = activity.binding
                // Trimmed, so input of only spaces counts as empty.
                val email = binding.emailInput.text.toString().trim()
                // Emptiness is checked before format, so each case shows its own error.
                if (TextUtils.isEmpty(email)) {
                    val emailLayout = binding.emailLayout
                    emailLayout.setError(activity.getString(2131886368))
                    // Clears the error icon so only the text is shown.
                    emailLayout.setErrorIconDrawable(null)
                } else if (!Patterns.EMAIL_ADDRESS
                        .matcher(email)
                        .matches()
                ) {
                    val emailLayout = binding.emailLayout
                    emailLayout.setError(activity.getString(2131886440))
                    emailLayout.setErrorIconDrawable(null)
                } else {
                    // The error is cleared before the request is sent.
                    binding.emailLayout.setErrorEnabled(false)
                    val viewModel = activity.viewModel
                    val data = ForgetPasswordModel(email)
                    viewModel.forgetPassword(data)
                }
            }
            1 -> {
                activity.finish()
            }
            else -> {
                activity.finish()
            }
        }
    }
}
