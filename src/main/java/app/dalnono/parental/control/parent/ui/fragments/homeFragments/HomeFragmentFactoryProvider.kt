/*
 * Chooses the ViewModelProvider.Factory for a ViewModel. It uses the lazily resolved owner's
 * default factory when the owner has one, and otherwise the fragment's own default factory.
 * Reading the owner forces the Lazy to resolve.
 */
package app.dalnono.parental.control.parent.ui.fragments.homeFragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

private class HomeFragmentFactoryProvider(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
