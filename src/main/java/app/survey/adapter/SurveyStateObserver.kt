/*
 * Reacts to UiState updates from the survey view model, with type choosing between two flows. Type
 * 0 follows a request whose SUCCESS data is a SurveyResultsResponse: non-empty results go into
 * ParentUtils.coParents and open SurveyResultActivity, and the survey screen finishes either way.
 * Any other type follows the answer submission, where SUCCESS_NO_RESPONSE shows the thanks bottom
 * sheet. In both flows LOADING shows a progress dialog, ERROR shows the error message in a dialog,
 * and a null resource or status shows a generic error toast. The shared resourceStatusMap turns
 * each status into a branch number.
 */
package app.survey.adapter

import app.state.ResourceStatus
import app.state.UiState
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.features.survy.SurveyActivity
import app.dalnono.parental.control.parent.features.survy.SurveyResultActivity
import app.dalnono.parental.control.parent.helper.bottomSheets.SurveyThanksBottomSheet
import app.dalnono.parental.control.parent.models.survey.SurveyResultsResponse
import app.util.ParentUtils
import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.Observer
import tallaVex.MultiCaseHandler
import helpers.AppHelper

/** The branch of each status in the whens below: 1 LOADING, 2 SUCCESS_NO_RESPONSE, 3 SUCCESS, 4 ERROR, 0 none. */
private val resourceStatusMap = IntArray(ResourceStatus.values().size).apply {
    // A status added to ResourceStatus without an entry here keeps IntArray's default 0, which no
    // branch handles, so it reaches the throwing else.
    this[ResourceStatus.LOADING.ordinal] = 1
    this[ResourceStatus.SUCCESS_NO_RESPONSE.ordinal] = 2
    this[ResourceStatus.SUCCESS.ordinal] = 3
    this[ResourceStatus.ERROR.ordinal] = 4
}

class SurveyStateObserver(
    private val activity: SurveyActivity,
    private val type: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val surveyActivity = activity
        // A value that is not a UiState fails this cast with ClassCastException; null passes and
        // then lands in the -1 branch.
        val resource = value as UiState?
        when (type) {
            0 -> {
                val status = resource?.status
                // -1 stands for a missing status, other values come from the status mapping
                val statusMap = resourceStatusMap
                // The status ordinal is mapped through resourceStatusMap, and a null status becomes
                // -1. Any code outside -1 to 4 throws NoWhenBranchMatchedException.
                when (if (status == null) -1 else statusMap[status.ordinal]) {
                    -1 -> {
                        surveyActivity.dismissDialogOnUiThread()
                        Toast.makeText(surveyActivity, surveyActivity.getString(R.string.errorOccurred), Toast.LENGTH_LONG).show()
                    }
                    1 -> surveyActivity.showProgressDialog(surveyActivity.getString(R.string.loading))
                    // A success without a body is ignored in this flow.
                    2 -> {}
                    3 -> {
                        surveyActivity.dismissDialogOnUiThread()
                        val surveyResultsResponse = resource?.data as SurveyResultsResponse?
                        val result = surveyResultsResponse?.results
                        // An empty or missing result list skips the result screen, but the
                        // activity still finishes below.
                        if (result != null && result.isNotEmpty()) {
                            ParentUtils.coParents = result
                            surveyActivity.startActivity(
                                Intent(
                                    surveyActivity,
                                    SurveyResultActivity::class.java
                                )
                            )
                        }
                        surveyActivity.finish()
                    }
                    4 -> {
                        surveyActivity.dismissDialogOnUiThread()
                        // A null message becomes the text "null" through toString.
                        val message = resource?.error?.message
                        AppHelper.showMessageDialog(surveyActivity, message.toString())
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> {
                val status = resource?.status
                val statusMap = resourceStatusMap
                when (if (status == null) -1 else statusMap[status.ordinal]) {
                    -1 -> {
                        surveyActivity.dismissDialogOnUiThread()
                        Toast.makeText(surveyActivity, surveyActivity.getString(R.string.errorOccurred), Toast.LENGTH_LONG).show()
                    }
                    1 -> surveyActivity.showProgressDialog(surveyActivity.getString(R.string.loading))
                    2 -> {
                        // Here the bodiless success is the submission result: it logs the
                        // survey_submit screen event and shows the thanks sheet with a
                        // MultiCaseHandler listener bound to this activity.
                        surveyActivity.dismissDialogOnUiThread()
                        AppHelper.sendScreenEvent(surveyActivity, "survey_submit")
                        val listener = MultiCaseHandler(surveyActivity, 2)
                        val thanksBottomSheet = SurveyThanksBottomSheet()
                        thanksBottomSheet.listener = listener
                        thanksBottomSheet.show(surveyActivity.supportFragmentManager, "SurveyThanksBottomSheet")
                    }
                    // A success carrying data only closes the dialog in this flow.
                    3 -> surveyActivity.dismissDialogOnUiThread()
                    4 -> {
                        surveyActivity.dismissDialogOnUiThread()
                        val message = resource?.error?.message
                        AppHelper.showMessageDialog(surveyActivity, message.toString())
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
