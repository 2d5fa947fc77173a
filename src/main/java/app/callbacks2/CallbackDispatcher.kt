/*
 * Routes callbacks from a dialog, Play services tasks and activity results to an untyped target.
 * The integer kind picks the branch only in onSuccess and onActivityResult, so that pair is fixed
 * when the dispatcher is built. The other callbacks assume one fixed target type whatever the
 * kind. Each branch casts target or the result to the type it expects, and a mismatch throws
 * ClassCastException at callback time rather than at construction.
 */
package app.callbacks2

import android.speech.RecognizerIntent
import android.util.Log
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope

import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.features.appUsage.activities.AppUsageAllAppsActivity
import app.dalnono.parental.control.parent.features.appUsage.activities.AppUsageAllCategoriesActivity
import app.dalnono.parental.control.parent.features.internetFilters.ui.InternetFiltersActivity
import app.dalnono.parental.control.parent.interfaces.OnDellDialogClicked
import app.dalnono.parental.control.parent.ui.activities.LoginActivity
import app.dalnono.parental.control.parent.ui.activities.MainActivity

import obleRa.ui.callbacks.ObleRaLocationHandler
import obleRa.ui.callbacks.ObleRaTask

import tallaVex.MultiCaseHandler

import helpers.AppHelper

import app.enummap.MainActivityCallback
import app.enummap.loginUser

import prefs.PreferenceStore

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.gson.Gson

import kotlinx.coroutines.launch

/**
 * Implements several callback interfaces at once; [kind] selects what each callback does with [target].
 */
class CallbackDispatcher(val target: Any?, val kind: Int): OnDellDialogClicked,
    OnSuccessListener<Any?>, OnFailureListener, ActivityResultCallback<Any?>, OnCompleteListener<Any?> {
    /**
     * The dialog's value is ignored, so true, false and null all close the filters screen.
     */
    override fun onDialogClicked(value: Boolean?) {
        (target as InternetFiltersActivity).finish()
    }

    override fun onSuccess(result: Any?) {
        // Kinds 2 and 3 go to their own handlers, and any other kind, such as 0 or 5, treats
        // target as a MainActivityCallback and calls it with the raw result.
        when (kind) {
            2 -> (target as MultiCaseHandler).invoke(result)
            3 -> (target as ObleRaTask).invoke(result)
            else -> (target as MainActivityCallback)(result)
        }
    }

    /**
     * Kind is not checked here, so every dispatcher used as a failure listener must hold a
     * ObleRaLocationHandler. The handler gets null and never sees the exception.
     */
    override fun onFailure(e: Exception) {
        (target as ObleRaLocationHandler).apply {
            // The trace is only printed; the handler below gets null, so callers must treat null
            // as failure.
            e.printStackTrace()
            invoke(null)
        }
    }

    override fun onActivityResult(result: Any?) {
        val owner = target
        // This cast runs before the kind is checked, so a result that is not an ActivityResult
        // throws for every kind.
        val activityResult = result as ActivityResult
        when (kind) {
            5 -> {
                val activity = owner as LoginActivity
                try {
                    // A failed or cancelled sign-in gives a failed task.
                    val signInTask = GoogleSignIn.getSignedInAccountFromIntent(activityResult.data)
                    // Reading result on a failed task throws, which the catch below turns into the
                    // generic error message. The token is set first, then the pin and method
                    // markers, and all three are set before loginUser starts.
                    activity.password = "${(signInTask.result as GoogleSignInAccount).idToken}"
                    activity.pin = "google"
                    activity.loginMethod = "with_google"
                    activity.showDialog("Loading")

                    // loginUser is given only the activity and runs in lifecycleScope, so the
                    // coroutine is cancelled when the activity's lifecycle is destroyed.
                    activity.lifecycleScope.launch { loginUser(activity) }
                }
                catch (e: Exception){
                    // Gson serialises the exception object to JSON for the debug log.
                    Log.d(activity.logTag, "onViewCreated: Exception-> ${Gson().toJson(e)}")
                    val message = activity.getString(R.string.something_went_wrong)
                    AppHelper.showMessage(activity, message)
                }
            }
            // Kind 27 is the all-apps screen. Every other kind falls to the categories branch, so
            // an unexpected kind ends in a cast to that activity.
            27 -> {
                val activity = owner as AppUsageAllAppsActivity
                // Handle the result of voice recognition
                if (activityResult.resultCode == android.app.Activity.RESULT_OK) {
                    // The result is null when data is missing or the extra is absent, and
                    // isNullOrEmpty below covers both cases as well as an empty list.
                    val results: ArrayList<String>? = activityResult.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)

                    if (!results.isNullOrEmpty()) {
                        // Set the recognized text in the search box
                        activity.binding.searchInput.setText(results[0])
                        // The cursor goes after the inserted text, so for "maps" the selection is
                        // 4.
                        activity.binding.searchInput.setSelection(results[0].length)
                    } else {
                        // If no results, show a message
                        Toast.makeText(activity, "No speech recognized", Toast.LENGTH_SHORT).show()
                    }
                } else if (activityResult.resultCode == android.app.Activity.RESULT_CANCELED) {
                    // User canceled speech input
                    Toast.makeText(activity, "Speech input cancelled", Toast.LENGTH_SHORT).show()
                } else {
                    // Any other result code
                    Toast.makeText(activity, "Speech recognition failed", Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                // This branch matches kind 27 except on cancel, where it only logs instead of
                // showing a toast.
                val activity = owner as AppUsageAllCategoriesActivity
                // Handle the result of voice recognition
                if (activityResult.resultCode == android.app.Activity.RESULT_OK) {
                    val results: ArrayList<String>? = activityResult.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)

                    if (!results.isNullOrEmpty()) {
                        // Set the recognized text in the search box
                        activity.binding.searchInput.setText(results[0])
                        activity.binding.searchInput.setSelection(results[0].length)
                    } else {
                        // If no results, show a message
                        Toast.makeText(activity, "No speech recognized", Toast.LENGTH_SHORT).show()
                    }
                } else if (activityResult.resultCode == android.app.Activity.RESULT_CANCELED) {
                    // User canceled speech input
                    Log.d("VoiceSearch", "Speech input cancelled")
                } else {
                    // Any other result code
                    Toast.makeText(activity, "Speech recognition failed", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        // The kind is not consulted here, so any dispatcher used as a completion listener must
        // hold a MainActivity.
        val activity = target as MainActivity
        if (task.isSuccessful) {
            // The stored flag reflects the latest attempt, so a later failure overwrites an
            // earlier true with false.
            PreferenceStore.saveBoolean(activity, "USER_RATING_TOPIC", true)
            Log.d("topic", "Subscribed")
        } else {
            PreferenceStore.saveBoolean(activity, "USER_RATING_TOPIC", false)
            Log.d("topic", "Subscribe failed")
        }
    }
}
