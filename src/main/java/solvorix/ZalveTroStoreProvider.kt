/*
 * Returns the ZalveTro alert activity's ViewModelStore for kind 0 and its default creation extras
 * otherwise, typed as Any.
 */
package solvorix

import app.dalnono.parental.control.parent.ui.alerts.ZalveTroAlertActivity

class ZalveTroStoreProvider(
    private val activity: ZalveTroAlertActivity,
    private val kind: Int
) : () -> Any {

    override fun invoke(): Any =
        when (kind) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
}
