/*
 * Supplies the CreationExtras used to build a ViewModel: the caller's producer wins when given,
 * otherwise the owner's default extras, and otherwise empty extras.
 */
package app.dalnono.parental.control.parent.ui.fragments.homeFragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class AccountsExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<*>,
) : () -> CreationExtras {
    /**
     * Reading ownerDelegate.value resolves the lazy owner on first use, and a value that is not a
     * ViewModelStoreOwner throws ClassCastException.
     */
    public override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: (ownerDelegate.value as ViewModelStoreOwner).let {
            (it as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
}
