/*
 * Handles the survey result screen's buttons: type 0 shows the next result through showResult, and
 * on the last result shows a toast and finishes; any other type goes back.
 */
package app.survey.adapter

import android.view.View
import android.widget.Toast
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.features.survy.SurveyResultActivity

class SurveyResultClickListener(
    private val activity: SurveyResultActivity,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val surveyResultActivity = activity
        when (type) {
            0 -> {
                // Example: with 3 results, indices 0 and 1 advance; at index 2 the screen closes.
                if (surveyResultActivity.resultIndex < surveyResultActivity.results.size - 1) {
                    surveyResultActivity.resultIndex++
                    surveyResultActivity.showResult()
                    return
                }

                Toast.makeText(surveyResultActivity, surveyResultActivity.getString(R.string.result), Toast.LENGTH_SHORT).show()
                surveyResultActivity.finish()
            }
            else -> surveyResultActivity.onBackPressedDispatcher.onBackPressed()
        }
    }
}
