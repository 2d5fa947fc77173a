/*
 * Returns one of two values from the daily limit activity, picked by kind, each time it is invoked
 * as a no-argument function. Kind 0 and kind 2 give its view model store, and any other kind gives
 * its default creation extras.
 */
package tallaVex

import app.dalnono.parental.control.parent.features.dailyLimit.DailyLimitActivity

class ViewModelStoreProvider(
    val host: DailyLimitActivity,
    val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                host.viewModelStore
            }
            1 -> {
                host.defaultViewModelCreationExtras
            }
            2 -> {
                host.viewModelStore
            }
            else -> {
                host.defaultViewModelCreationExtras
            }
        }
    }
}
