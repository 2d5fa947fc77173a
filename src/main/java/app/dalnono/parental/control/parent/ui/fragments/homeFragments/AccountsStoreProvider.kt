/*
 * Returns the ViewModelStore of the owner held in a lazy, creating the owner on first call and
 * casting it to ViewModelStoreOwner.
 */
package app.dalnono.parental.control.parent.ui.fragments.homeFragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class AccountsStoreProvider(
    private val ownerDelegate: Lazy<*>,
) : () -> ViewModelStore {
    public override fun invoke(): ViewModelStore = (ownerDelegate.value as ViewModelStoreOwner).viewModelStore
}
