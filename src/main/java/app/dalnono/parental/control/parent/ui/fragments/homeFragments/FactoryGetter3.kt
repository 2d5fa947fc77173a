/*
 * Picks the ViewModelProvider.Factory for a lazily resolved owner. It prefers that owner's default
 * factory and otherwise uses the given fragment's own default factory.
 */
package app.dalnono.parental.control.parent.ui.fragments.homeFragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class FactoryGetter3(private val thisViewModels: Fragment, private val ownerDelegate: Lazy<*>) :
    Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading the lazy value resolves the owner; a value that is not a ViewModelStoreOwner
        // throws ClassCastException.
        return (ownerDelegate.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory
            ?: thisViewModels.defaultViewModelProviderFactory
    }
}
