/*
 * Selects the ViewModelProvider.Factory for the ViewModel: the lazily resolved owner's default
 * factory when it offers one, otherwise the given fragment's default factory.
 */
package app.dalnono.parental.control.parent.ui.fragments.homeFragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class FeaturesFactoryProvider(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<*>,
) : () -> ViewModelProvider.Factory {
    /**
     * Reading ownerDelegate.value creates the owner on first call; a value that is not a
     * ViewModelStoreOwner throws ClassCastException before any fallback.
     */
    public override fun invoke(): ViewModelProvider.Factory =
        (ownerDelegate.value as ViewModelStoreOwner).let {
            (it as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
        }
}
