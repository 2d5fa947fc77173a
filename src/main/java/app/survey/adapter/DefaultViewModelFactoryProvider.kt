/*
 * Returns the survey activity's default ViewModelProvider.Factory each time it is invoked, as a
 * no-argument function.
 */
package app.survey.adapter

import androidx.lifecycle.ViewModelProvider
import app.dalnono.parental.control.parent.features.survy.SurveyActivity

class DefaultViewModelFactoryProvider(
    private val activity: SurveyActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
