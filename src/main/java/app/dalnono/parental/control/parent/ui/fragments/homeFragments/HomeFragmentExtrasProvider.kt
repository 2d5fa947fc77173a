/*
 * Builds the CreationExtras for creating a ViewModel. An explicit producer wins when it yields
 * non-null extras. Otherwise the lazily resolved owner's default extras are used, falling back to
 * CreationExtras.Empty when that owner has no default factory.
 */
package app.dalnono.parental.control.parent.ui.fragments.homeFragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private class HomeFragmentExtrasProvider(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        if (extras != null) return extras
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
