/*
 * On each call, returns the activity's view-model store for mode 0, or its default creation extras
 * for any other mode.
 */
package obleRa.ui.callbacks

import app.dalnono.parental.control.parent.features.obleRa.ui.ObleRaPlaceActivity

class ViewModelStoreOrExtrasGetter(private val activity: ObleRaPlaceActivity, private val mode: Int) : () -> Any
{
    override fun invoke(): Any = when (mode)
    {
        0 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
