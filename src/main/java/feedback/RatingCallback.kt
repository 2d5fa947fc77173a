package feedback

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.dalnono.parental.control.parent.ui.activities.MainActivity
import app.dalnono.parental.control.parent.userJourny.RatingDialogCallback
import app.geofence.tasks.AppAlertViewModel
import app.geofence.tasks.SurveySubmitViewModel
import app.geofence.tasks.fetchSurveyJob
import app.util.AppUtils
import app.util.ParentUtils
import kotlinx.coroutines.launch

/**
 * MainActivity's end of its rating prompts: a given rating goes to the server (the answer reaches
 * MainResponseObserver 6), and "show_survey" fetches the survey that MainResponseObserver 0 offers.
 * [kind] is the number MainActivity passes; there is one behaviour.
 */
class RatingCallback(val activity: MainActivity, val kind: Int) : RatingDialogCallback {
    override fun ratingCompleted(rated: Boolean, reviewMessage: String) {
        val token = AppUtils.getSessionToken(activity)
        if (rated) {
            ViewModelProvider(activity)[AppAlertViewModel::class.java].postAppApproval(token, reviewMessage)
        } else if (reviewMessage == "show_survey" && !ParentUtils.isSurveyShown) {
            val surveys = ViewModelProvider(activity)[SurveySubmitViewModel::class.java]
            surveys.viewModelScope.launch { surveys.fetchSurveyJob(token) }
        }
    }
}
