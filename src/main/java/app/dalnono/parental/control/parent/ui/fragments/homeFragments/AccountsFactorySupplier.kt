/*
 * Resolves which ViewModelProvider.Factory builds the ViewModel, taking the lazy owner's default
 * factory when it has one, otherwise the fragment's default factory.
 */
package app.dalnono.parental.control.parent.ui.fragments.homeFragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class AccountsFactorySupplier(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<*>,
) : () -> ViewModelProvider.Factory {
    /**
     * The owner is read through the lazy only here, so it is created at the first call, and
     * casting a non-owner value throws.
     */
    public override fun invoke(): ViewModelProvider.Factory =
        (ownerDelegate.value as ViewModelStoreOwner).let {
            (it as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
        }
}
