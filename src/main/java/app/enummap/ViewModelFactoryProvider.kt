/*
 * Returns the LoginActivity's default ViewModelProvider.Factory each time it is invoked, so it can
 * be passed where a factory-producing function is expected.
 */
package app.enummap

import app.dalnono.parental.control.parent.ui.activities.LoginActivity

/** Provides the default [androidx.lifecycle.ViewModelProvider.Factory] for this activity's lifecycle. */
class ViewModelFactoryProvider(
        private val activity: LoginActivity
): () -> androidx.lifecycle.ViewModelProvider.Factory {
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
