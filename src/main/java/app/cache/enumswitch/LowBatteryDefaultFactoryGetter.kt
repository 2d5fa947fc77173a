/*
 * Zero-argument function returning the low-battery activity's default ViewModel provider factory,
 * read from the activity each time it is invoked.
 */
package app.cache.enumswitch

import androidx.lifecycle.ViewModelProvider
import app.dalnono.parental.control.parent.ui.alerts.batteryLow.BatteryLowActivity
import kotlin.jvm.internal.Lambda

class LowBatteryDefaultFactoryGetter(val thisVal: BatteryLowActivity) : Lambda<Any>(0), () -> Any {
    override fun invoke(): ViewModelProvider.Factory {
        return this.thisVal.defaultViewModelProviderFactory
    }
}
