/*
 * Gives view-model state of the filters activity on demand: selector 0 returns its view-model
 * store, and any other value returns default creation extras.
 */
package app.callbacks2

import app.dalnono.parental.control.parent.features.internetFilters.ui.InternetFiltersActivity

import kotlin.jvm.functions.Function0

class InternetFiltersStateFunction(val activity: InternetFiltersActivity, val selector: Int) : Function0<Any>
{
    override fun invoke(): Any {
        return when(selector) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
