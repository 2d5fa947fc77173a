/*
 * Returns the new-app alert activity's ViewModelStore when kind is 0 and its default creation
 * extras otherwise, so callers must cast the Any result.
 */
package solvorix

import app.dalnono.parental.control.parent.ui.alerts.NewAppInstalledAlertActivity

class NewAppStoreProvider(
    private val activity: NewAppInstalledAlertActivity,
    private val kind: Int
) : () -> Any {

    override fun invoke(): Any =
        when (kind) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
}
