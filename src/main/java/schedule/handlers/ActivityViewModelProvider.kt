/*
 * Returns, on each call, either the SST activity's ViewModelStore or its default creation extras,
 * picked by kind and typed as Any.
 */
package schedule.handlers

import app.dalnono.parental.control.parent.features.sst.ui.SSTActivity

class ActivityViewModelProvider(
    private val activity: SSTActivity,
    private val kind: Int
) : () -> Any {
    /**
     * kind 0 and 2 give the ViewModelStore, while 1 and every other value give the default
     * CreationExtras.
     */
    override fun invoke(): Any = when (kind) {
        1 -> activity.defaultViewModelCreationExtras
        2 -> activity.viewModelStore
        0 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
