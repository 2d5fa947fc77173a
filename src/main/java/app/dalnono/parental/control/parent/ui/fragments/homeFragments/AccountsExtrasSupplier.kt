/*
 * Produces CreationExtras for ViewModel creation, preferring the supplied producer, then the lazy
 * owner's default extras, then CreationExtras.Empty.
 */
package app.dalnono.parental.control.parent.ui.fragments.homeFragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class AccountsExtrasSupplier(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<*>,
) : () -> CreationExtras {
    /**
     * An owner that does not implement HasDefaultViewModelProviderFactory yields empty extras, not
     * an error, while a non-owner value fails the cast.
     */
    public override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: (ownerDelegate.value as ViewModelStoreOwner).let {
            (it as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
}
