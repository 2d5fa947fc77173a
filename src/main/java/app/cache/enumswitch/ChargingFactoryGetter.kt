/*
 * Supplies the charging activity's default ViewModel provider factory as a zero-argument function
 * that reads it anew at each call.
 */
package app.cache.enumswitch

import androidx.lifecycle.ViewModelProvider
import app.dalnono.parental.control.parent.ui.alerts.batteryLow.BatteryChargingActivity
import kotlin.jvm.internal.Lambda

class ChargingFactoryGetter(val activity: BatteryChargingActivity) :
    Lambda<Any>(0), () -> Any {
    override fun invoke(): ViewModelProvider.Factory {
        return this.activity.defaultViewModelProviderFactory
    }
}
