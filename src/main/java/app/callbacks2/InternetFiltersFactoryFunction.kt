/*
 * Gives the filters activity's default view-model factory as a no-argument function, read at each
 * call rather than captured.
 */
package app.callbacks2

import androidx.lifecycle.ViewModelProvider

import app.dalnono.parental.control.parent.features.internetFilters.ui.InternetFiltersActivity

import kotlin.jvm.functions.Function0

class InternetFiltersFactoryFunction(val activity: InternetFiltersActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
