package app.enummap

import androidx.lifecycle.ViewModelProvider
import app.dalnono.parental.control.parent.ui.activities.ForgotPasswordActivity

/**
 * Returns the activity's default factory each time it is invoked.
 */
class ForgotPasswordViewModelFactory(
    private val activity: ForgotPasswordActivity,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
