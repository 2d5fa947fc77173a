package app.enummap

import app.dalnono.parental.control.parent.ui.activities.SetupDeviceGuideActivity

class SetupDeviceGuideViewModelStoreProvider(
    private val activity: SetupDeviceGuideActivity,
    private val kind: Int,
) : Function0<Any> {
    /**
     * Kind 0 gives the store; any other kind gives the creation extras.
     */
    override fun invoke(): Any =
        when (kind) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
}
