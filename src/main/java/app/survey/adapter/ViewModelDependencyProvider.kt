/*
 * Supplies the survey activity's ViewModelStore for type 0, otherwise its default CreationExtras,
 * through a no-argument function.
 */
package app.survey.adapter

import app.dalnono.parental.control.parent.features.survy.SurveyActivity

class ViewModelDependencyProvider(
    private val activity: SurveyActivity,
    private val type: Int
) : Function0<Any> {
    override fun invoke(): Any {
        return when (type) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
