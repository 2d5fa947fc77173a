/*
 * Wraps the activity's default view-model factory as a function that returns it on each call.
 */
package obleRa.ui.callbacks

import app.dalnono.parental.control.parent.features.obleRa.ui.ObleRaPlaceActivity

class ObleRaFactoryGetter(private val activity: ObleRaPlaceActivity) : () -> Any
{
    override fun invoke(): Any = activity.defaultViewModelProviderFactory
}
