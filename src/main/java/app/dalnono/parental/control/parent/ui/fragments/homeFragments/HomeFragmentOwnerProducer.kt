/*
 * Calls the supplied producer on each invoke, so the ViewModelStoreOwner is looked up only when it
 * is needed.
 */
package app.dalnono.parental.control.parent.ui.fragments.homeFragments

import androidx.lifecycle.ViewModelStoreOwner

private class HomeFragmentOwnerProducer(
    private val ownerProducer: Function0<ViewModelStoreOwner>
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
