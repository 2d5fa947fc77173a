/*
 * Returns the low-battery activity's ViewModel store for selectors 0 and 2. For 1 and every other
 * value it returns the default creation extras, reading them afresh at each call.
 */
package app.cache.enumswitch

import app.dalnono.parental.control.parent.ui.alerts.batteryLow.BatteryLowActivity
import kotlin.jvm.internal.Lambda

class LowBatteryStoreOrExtrasGetter(val thisVal: BatteryLowActivity, val selector: Int) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return when (this.selector) {
            0 ->  this.thisVal.viewModelStore
            1 ->  this.thisVal.defaultViewModelCreationExtras
            2 ->  this.thisVal.viewModelStore
            else ->  this.thisVal.defaultViewModelCreationExtras
        }
    }
}
