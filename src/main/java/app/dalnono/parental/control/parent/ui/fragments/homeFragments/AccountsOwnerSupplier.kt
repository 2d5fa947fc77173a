/*
 * Casts the result of the untyped owner producer to ViewModelStoreOwner on every call, so a
 * non-owner result throws ClassCastException.
 */
package app.dalnono.parental.control.parent.ui.fragments.homeFragments

import androidx.lifecycle.ViewModelStoreOwner

internal class AccountsOwnerSupplier(
    private val ownerProducer: () -> Any?,
) : () -> ViewModelStoreOwner {
    public override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
