/*
 * Handles the result of a speech recognition activity and, as a dialog-click listener, closes the
 * activity. On RESULT_OK with at least one match, the first match becomes the search text and
 * fills the search field. The block-state filter is then cleared before the list is redrawn. Every
 * other outcome shows a toast, writes a log line, or does both. ZalveTroStateObserver passes this
 * same object as the confirmation-dialog callback, so any answer there finishes the activity.
 */
package zalvetro

import android.app.Activity
import android.speech.RecognizerIntent
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.dalnono.parental.control.parent.features.zalvetro.ui.ZalveTroListingActivity
import app.dalnono.parental.control.parent.interfaces.OnDellDialogClicked

class ZalveTroSpeechResultCallback(
    private val activity: ZalveTroListingActivity
) : ActivityResultCallback<ActivityResult>, OnDellDialogClicked {

    override fun onActivityResult(result: ActivityResult) {
        val activity = this.activity
        val tag = activity.loggerTag
        val activityResult = result
        if (activityResult.resultCode == Activity.RESULT_OK) {
            val data = activityResult.data
            if (data != null) {
                val matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                if (!matches.isNullOrEmpty()) {
                    // Recognizer results are ordered by confidence, so only the best guess is
                    // used; for example, ["cat", "cap"] yields "cat".
                    val recognizedText = matches[0]
                    activity.searchText = recognizedText
                    activity.binding.inputSearch.apply {
                        setText(recognizedText)
                        clearFocus()
                    }
                    // An empty block state drops the "Blocked" filter, which matches search mode
                    // in ZalveTroActionRunnable.
                    activity.viewModel.setBlockState("")
                    activity.updateList()
                } else {
                    Toast.makeText(activity, "No speech recognized", Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(
                    activity,
                    "Sorry, something went wrong. Please try entering it manually.",
                    Toast.LENGTH_SHORT
                ).show()
                Log.d(tag, "Result OK, but data is null.")
            }
        } else if (activityResult.resultCode == Activity.RESULT_CANCELED) {
            Log.d(tag, "Speech input cancelled.")
        } else {
            Toast.makeText(
                activity,
                "Sorry, something went wrong. Please try entering it manually.",
                Toast.LENGTH_SHORT
            ).show()
            Log.d(tag, "Speech recognition failed with code: " + activityResult.resultCode)
        }
    }

    /**
     * The answer is ignored, so null, true and false all finish the activity.
     */
    override fun onDialogClicked(answer: Boolean?) {
        activity.finish()
    }
}
