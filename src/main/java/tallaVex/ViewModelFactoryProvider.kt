/*
 * Returns the daily limit activity's default view model factory each time it is invoked, as a
 * no-argument function.
 */
package tallaVex

import app.dalnono.parental.control.parent.features.dailyLimit.DailyLimitActivity

class ViewModelFactoryProvider(
    val activity: DailyLimitActivity
) : Function0<Any?> {
    override fun invoke(): Any? {
        return activity.defaultViewModelProviderFactory
    }

}
