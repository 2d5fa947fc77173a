/*
 * Builds the CreationExtras used when creating a ViewModel, trying three sources in order: the
 * caller's producer, then the lazily resolved owner's defaults, then an empty set.
 */
package app.dalnono.parental.control.parent.ui.fragments.homeFragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class ExtrasGetter3(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<*>
) :
    Lambda<CreationExtras>(0), () -> CreationExtras {
    /**
     * A missing producer or a null result falls through; an owner without default extras yields
     * CreationExtras.Empty.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke()
            ?: (ownerDelegate.value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}
