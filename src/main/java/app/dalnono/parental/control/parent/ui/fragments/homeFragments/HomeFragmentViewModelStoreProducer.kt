/*
 * Acts as a () -> ViewModelStore function. The owner is resolved on the first invoke, and Lazy
 * caches it for later calls.
 */
package app.dalnono.parental.control.parent.ui.fragments.homeFragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

// Supplies the ViewModelStore of the lazily resolved owner.
class HomeFragmentViewModelStoreProducer(
  internal val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

  override fun invoke(): ViewModelStore {
    return this.ownerDelegate.value.viewModelStore
  }
}
