/*
 * Hands out the ViewModelStore of the lazily resolved owner; the cast throws ClassCastException
 * when the lazy holds anything but a ViewModelStoreOwner.
 */
package app.dalnono.parental.control.parent.ui.fragments.homeFragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class AccountsStoreSupplier(
    private val ownerDelegate: Lazy<*>,
) : () -> ViewModelStore {
    public override fun invoke(): ViewModelStore = (ownerDelegate.value as ViewModelStoreOwner).viewModelStore
}
