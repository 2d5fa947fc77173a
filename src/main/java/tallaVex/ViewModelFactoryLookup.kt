/*
 * Returns the daily limit activity's default view model factory each time it is invoked, as a
 * no-argument function.
 */
package tallaVex

import app.dalnono.parental.control.parent.features.dailyLimit.DailyLimitActivity

class ViewModelFactoryLookup(
    val host: DailyLimitActivity
) : Function0<Any?> {
    override fun invoke(): Any? {
        return host.defaultViewModelProviderFactory
    }

}
