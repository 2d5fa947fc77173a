/*
 * Reads one ViewModel input from the charging activity each time it is invoked.
 */
package app.cache.enumswitch

import app.dalnono.parental.control.parent.ui.alerts.batteryLow.BatteryChargingActivity
import kotlin.jvm.internal.Lambda

class ChargingStoreOrExtrasGetter(val activity: BatteryChargingActivity, val selector: Int) :
    Lambda<Any>(0), () -> Any {
    /**
     * Selector 0 gives the store; any other value gives the creation extras.
     */
    override fun invoke(): Any = when (this.selector) {
        0 ->  this.activity.viewModelStore
        else ->  this.activity.defaultViewModelCreationExtras
    }
}
