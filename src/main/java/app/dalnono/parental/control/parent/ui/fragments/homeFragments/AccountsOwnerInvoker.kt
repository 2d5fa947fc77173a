/*
 * Turns an untyped owner producer into a ViewModelStoreOwner producer by casting its result on
 * each call; any other result throws ClassCastException.
 */
package app.dalnono.parental.control.parent.ui.fragments.homeFragments

import androidx.lifecycle.ViewModelStoreOwner

internal class AccountsOwnerInvoker(
    private val ownerProducer: () -> Any?,
) : () -> ViewModelStoreOwner {
    public override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
