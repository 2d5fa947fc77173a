/*
 * Returns the ViewModelStore of the lazily resolved owner, forcing the lazy on the first call. A
 * value that is not a ViewModelStoreOwner throws ClassCastException.
 */
package app.dalnono.parental.control.parent.ui.fragments.homeFragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

class StoreGetter1 (private val ownerDelegate: Lazy<*>) :
    Lambda<ViewModelStore>(0), () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        (ownerDelegate.value as ViewModelStoreOwner).viewModelStore
}
