/*
 * Tests SurveyActivity on the survey read through getSurveyCall and put in
 * ParentUtils.currentSurvey, which the screen reads when it starts; without it the screen shows an
 * error and finishes. The survey has three questions, stored as question ids 71, 72 and 73: a
 * single choice, several choices with an "other" option that needs its own text, and an optional
 * free text. After sending, each test reads the answers the backend stored, keyed by question id,
 * and checks option ids and texts. The helpers lay out the options list so that its rows exist as
 * child views, and they find the thanks sheet by its fragment tag.
 */
package family

import android.app.AlertDialog
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import api.getSurveyCall
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.features.survy.SurveyActivity
import app.dalnono.parental.control.parent.features.survy.SurveyResultActivity
import app.util.ParentUtils
import backend.Backend
import host.AppHost
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Answering the open survey in SurveyActivity, the thanks sheet, and the results. */
@RunWith(RobolectricTestRunner::class)
class SurveysTest {

    @Test
    fun answerThanksAndResults() {
        // start returns the backend, and the signed-in session's token is what getSurveyCall uses
        // below.
        val backend = SignedInParent.start()
        // the open survey, as the main screen's survey result stores it before its sheet opens this screen
        ParentUtils.currentSurvey = runBlocking { getSurveyCall(SignedInParent.token) }.body()!!.survey
        // setup runs the activity through create, start and resume, so the first question is
        // already shown.
        val survey = Robolectric.buildActivity(SurveyActivity::class.java).setup().get()
        assertEquals("How long is your child on a phone each day?", survey.findViewById<TextView>(R.id.questionLabel).text)
        // Row 1 of the first question is stored as option 712; row 2 in the next test is stored as
        // 713.
        option(survey, 1).performClick()
        next(survey)
        // several choices, one of them "other" with its text
        option(survey, 0).performClick()
        // Rows 0 and 3 of the second question are stored as options 721 and 724; row 3 is "other".
        option(survey, 3).performClick()
        // Rebinding row 0 draws it again from the adapter, so the tick must be kept in the
        // adapter's state and not only in the CheckBox.
        list(survey).adapter!!.notifyItemChanged(0)  // a ticked row drawn again stays ticked
        assertEquals(true, option(survey, 0).findViewById<CheckBox>(R.id.checkbox).isChecked)
        survey.findViewById<TextView>(R.id.answerInput).text = "Chat apps"
        next(survey)
        // The third question is free text, so answerLayout shows for it.
        assertEquals(View.VISIBLE, survey.findViewById<View>(R.id.answerLayout).visibility)
        survey.findViewById<TextView>(R.id.answerInput).text = "Nothing more"
        next(survey)

        // Sending the answers finishes later; the thanks sheet appears only once it has.
        AppHost.waitUntil { thanks(survey) != null }
        // associateBy keys the answers by survey_question_id, so two answers to one question would
        // leave only the last.
        val stored = answers(backend)
        assertEquals(listOf(712), stored[71]!!.getAsJsonArray("option_ids").map { it.asInt })
        assertEquals(listOf(721, 724), stored[72]!!.getAsJsonArray("option_ids").map { it.asInt })
        // A text answer is stored as an object whose own text_answer field holds the text.
        assertEquals("Chat apps", stored[72]!!.getAsJsonObject("text_answer").get("text_answer").asString)
        assertEquals("Nothing more", stored[73]!!.getAsJsonObject("text_answer").get("text_answer").asString)

        // the thanks sheet's OK fetches the results, which open on their own screen
        thanks(survey)!!.requireView().findViewById<View>(R.id.layoutSecondaryButton).performClick()
        // OK first fetches the results and only then starts SurveyResultActivity, so the test
        // waits for a queued start.
        AppHost.waitUntil { shadowOf(survey).peekNextStartedActivity() != null }
        // nextStartedActivity takes the queued intent off the queue, and the results screen is
        // built from it.
        val results = Robolectric.buildActivity(SurveyResultActivity::class.java, shadowOf(survey).nextStartedActivity).setup().get()
        assertEquals("How long is your child on a phone each day?", results.findViewById<TextView>(R.id.questionLabel).text)
        // The backend holds only this one answer to the first question, row 1, so its three
        // options show 0%, 100% and 0%.
        assertEquals(listOf("0%", "100%", "0%"), percents(results))
        results.findViewById<View>(R.id.buttonLayout).performClick()
        assertEquals("Which apps worry you most?", results.findViewById<TextView>(R.id.questionLabel).text)
        // The second result page is the last: its button closes the screen, and the free-text
        // question gets no result page.
        results.findViewById<View>(R.id.buttonLayout).performClick()
        assertEquals(true, results.isFinishing)
    }

    @Test
    fun eachQuestionIsCheckedBeforeMovingOnAndCloseSkipsTheResults() {
        val backend = SignedInParent.start()
        ParentUtils.currentSurvey = runBlocking { getSurveyCall(SignedInParent.token) }.body()!!.survey
        val survey = Robolectric.buildActivity(SurveyActivity::class.java).setup().get()
        // a required question with no choice stays
        next(survey)
        // With no option ticked, Next only shows this toast, and questionIndex stays 0.
        assertEquals(survey.getString(R.string.pleaseAnswerEveryrequiredQuestion), ShadowToast.getTextOfLatestToast())
        assertEquals(0, survey.questionIndex)
        // a single choice keeps the last option tapped
        option(survey, 0).performClick()
        // Row 2 tapped after row 0 leaves only row 2 chosen, which is stored as option 713.
        option(survey, 2).performClick()
        next(survey)
        // "other" needs its text; unticking it hides the text again
        option(survey, 3).performClick()
        // Ticking "other" (row 3) shows its text field.
        assertEquals(View.VISIBLE, survey.findViewById<View>(R.id.answerLayout).visibility)
        option(survey, 0).performClick()
        option(survey, 0).performClick()  // ticking and unticking another choice leaves "other" and its text open
        assertEquals(View.VISIBLE, survey.findViewById<View>(R.id.answerLayout).visibility)
        next(survey)
        // With "other" ticked and its text empty, Next stops at this toast.
        assertEquals(survey.getString(R.string.pleaseentertheText), ShadowToast.getTextOfLatestToast())
        option(survey, 3).performClick()
        option(survey, 1).performClick()
        // Row 3 is now unticked and row 1 ticked, so only option 722 is stored and the text field
        // is hidden.
        assertEquals(View.GONE, survey.findViewById<View>(R.id.answerLayout).visibility)
        next(survey)
        // the last question is optional: left empty, it sends no text
        next(survey)
        AppHost.waitUntil { thanks(survey) != null }
        val stored = answers(backend)
        assertEquals(listOf(713), stored[71]!!.getAsJsonArray("option_ids").map { it.asInt })
        assertEquals(listOf(722), stored[72]!!.getAsJsonArray("option_ids").map { it.asInt })
        // An empty optional answer adds no text_answer field at all, so get returns null.
        assertEquals(null, stored[73]!!.get("text_answer"))

        // Close leaves without the results
        thanks(survey)!!.requireView().findViewById<View>(R.id.layoutPrimaryButton).performClick()
        AppHost.waitUntil { true }
        assertEquals(true, survey.isFinishing)
        // Close starts no activity, so nothing is queued.
        assertEquals(null, shadowOf(survey).nextStartedActivity)
    }

    @Test
    fun noSurveyAndTheServersRefusalAreShown() {
        // No survey is stored in ParentUtils.currentSurvey before this launch.
        SignedInParent.start()
        val empty = Robolectric.buildActivity(SurveyActivity::class.java).setup().get()
        assertEquals("Survey data missing. Please restart the survey.", shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).message)
        assertEquals(true, empty.isFinishing)

        // answers sent twice (the survey screen opened again on a survey already answered): the second is refused
        ParentUtils.currentSurvey = runBlocking { getSurveyCall(SignedInParent.token) }.body()!!.survey
        // Both rounds send answers to the same stored survey: the first is accepted and the second
        // is refused by the server.
        for (round in 1..2) {
            val survey = Robolectric.buildActivity(SurveyActivity::class.java).setup().get()
            // The smallest answers that pass: row 0 on each choice question, and the optional text
            // left empty.
            option(survey, 0).performClick(); next(survey)
            option(survey, 0).performClick(); next(survey)
            next(survey)
            // Only one of the two outcomes comes, so the wait ends on either the thanks sheet or a
            // showing dialog.
            AppHost.waitUntil { thanks(survey) != null || (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
            // The thanks sheet exists only in round 1; round 2 ends on the refusal dialog, checked
            // after the loop.
            assertEquals(round == 1, thanks(survey) != null)
        }
        assertEquals("This survey was already answered.", shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).message)
    }

    /**
     * Measures and lays out the list at 500 by 2000 so the RecyclerView creates its rows as
     * children; without this getChildAt returns null. It runs on every call, so the rows always
     * match the question now shown.
     */
    private fun list(activity: android.app.Activity) = activity.findViewById<RecyclerView>(R.id.optionsList).apply { measure(0, 0); layout(0, 0, 500, 2000) }

    /**
     * getChildAt takes a child index in the laid-out order; it matches the adapter position only
     * while every row fits and nothing has scrolled.
     */
    private fun option(survey: SurveyActivity, position: Int): View = list(survey).getChildAt(position)

    /**
     * The same button moves to the next question and, on the last one, sends the answers.
     */
    private fun next(survey: SurveyActivity) = survey.findViewById<View>(R.id.buttonLayout).performClick()

    /**
     * Reads the percent text of each laid-out row, in row order.
     */
    private fun percents(results: SurveyResultActivity) = list(results).let { rows ->
        (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.percentView).text.toString() }
    }

    /**
     * The cast is nullable because no fragment carries the tag until the answers have been sent.
     */
    private fun thanks(survey: SurveyActivity) =
        survey.supportFragmentManager.findFragmentByTag("SurveyThanksBottomSheet") as DialogFragment?

    /** The stand-in's stored answers of survey 7, by question. */
    private fun answers(backend: Backend) =
        backend.store.getAsJsonArray("survey_answers").map { it.asJsonObject }.associateBy { it.get("survey_question_id").asInt }
}
