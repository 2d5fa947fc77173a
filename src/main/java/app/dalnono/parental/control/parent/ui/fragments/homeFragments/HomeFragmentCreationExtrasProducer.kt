/*
 * Acts as a () -> CreationExtras function for view model creation, so extras are computed only
 * when it is invoked, not when the object is built.
 */
package app.dalnono.parental.control.parent.ui.fragments.homeFragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// Uses the given extras producer first, then the owner's default extras, then empty extras.
class HomeFragmentCreationExtrasProducer(
  internal val extrasProducer: (() -> CreationExtras)?,
  internal val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

  override fun invoke(): CreationExtras {
    // This is null only when no producer was given, since the producer's own result type is
    // non-null.
    val creationExtras: CreationExtras? = this.extrasProducer?.invoke()
    if (creationExtras == null) {
      // The lazy owner is first resolved here, so a supplied producer leaves it unresolved.
      val viewModelStoreOwner = this.ownerDelegate.value
      val hasDefaultViewModelProviderFactory =
          if (viewModelStoreOwner is HasDefaultViewModelProviderFactory)
              viewModelStoreOwner
          else
              null
      return if (hasDefaultViewModelProviderFactory != null)
          hasDefaultViewModelProviderFactory.defaultViewModelCreationExtras
      else
          CreationExtras.Empty
    }
    return creationExtras
  }
}
