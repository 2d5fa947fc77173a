/*
 * Handles touches on the search EditTexts of several screens by hit-testing their compound
 * drawables when the finger lifts. A touch on the end drawable either clears the search, when the
 * screen's current icon is the close icon, or starts a free-form speech recognizer through the
 * screen's result launcher. On the geofence screen the end icon always starts speech, and a touch
 * on the start drawable runs the address search. Returning true consumes the lift so the EditText
 * ignores it; every other event returns false and goes through the EditText's normal handling.
 */
package geofence.places.callbacks

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.Drawable
import android.speech.RecognizerIntent.ACTION_RECOGNIZE_SPEECH
import android.speech.RecognizerIntent.EXTRA_LANGUAGE
import android.speech.RecognizerIntent.EXTRA_LANGUAGE_MODEL
import android.speech.RecognizerIntent.EXTRA_PROMPT
import android.speech.RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.Toast
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.features.appUsage.activities.AppUsageAllAppsActivity
import app.dalnono.parental.control.parent.features.appUsage.activities.AppUsageAllCategoriesActivity
import app.dalnono.parental.control.parent.features.zalvetro.ui.ZalveTroListingActivity
import app.dalnono.parental.control.parent.features.geofence.ui.GeoFenceNewPlaceActivity
import java.util.Locale

/**
 * kind selects both the handler and the type that activity is cast to, so a mismatched pair throws
 * ClassCastException on the first touch. Any kind other than 0, 2 and 3 is treated as the app
 * blocker listing screen.
 */
class SearchIconTouchListener(private val activity: Any, private val kind: Int) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        return when (kind) {
            0 -> handleSearch(view, event, activity as GeoFenceNewPlaceActivity)
            2 -> handleAllAppsSearch(view, event, activity as AppUsageAllAppsActivity)
            3 -> {
                handleAllCategoriesSearch(
                    view,
                    event,
                    activity as AppUsageAllCategoriesActivity
                )
            }

            else -> handleDbSearch(view, event, activity as ZalveTroListingActivity)
        }
    }



    private fun handleDbSearch(
        view: View,
        event: MotionEvent,
        activity: ZalveTroListingActivity
    ): Boolean {
        // Only the finger lift is tested; DOWN and MOVE pass through so the field keeps its normal
        // touch behaviour.
        if (event.action != MotionEvent.ACTION_UP) return false

        val editText = view as EditText
        // Index 2 of compoundDrawablesRelative is the end drawable (the order is start, top, end,
        // bottom); null means there is no icon and so no hit zone.
        val drawableEnd: Drawable? = editText.compoundDrawablesRelative[2] // END drawable
        val xTouch = event.x.toInt()
        // The hit zone starts one drawable width inside the end padding and runs to the edge, e.g.
        // width 600, paddingEnd 24 and drawable 48 make any x ≥ 528 a hit.
        if (drawableEnd != null && xTouch >= editText.width - editText.paddingEnd - drawableEnd.bounds.width()) {

            // With the close icon showing, the tap clears searchText and the input, turns off
            // search mode and hides the keyboard.
            if (activity.searchIcon == R.drawable.ic_close) {
                // reset search
                activity.searchText = ""
                activity.binding.inputSearch.setText("")
                activity.setSearchMode(false)
                activity.imm.hideSoftInputFromWindow(editText.windowToken, 0)
            } else {
                // --- Speech Recognizer Implementation ---
                val loggerTag = activity.loggerTag
                // The prompt and the default locale go to the recognizer, and its answer arrives
                // through the activity's activityResultLauncher, not through this listener.
                val intent = Intent(ACTION_RECOGNIZE_SPEECH).apply {
                    putExtra(EXTRA_LANGUAGE_MODEL, LANGUAGE_MODEL_FREE_FORM)
                    putExtra(EXTRA_LANGUAGE, Locale.getDefault())
                    putExtra(EXTRA_PROMPT, "Speak app name.")
                }

                // launch throws ActivityNotFoundException when no app handles speech recognition;
                // that case and any other launch error each produce a long toast and an error log.
                try {
                    activity.activityResultLauncher.launch(intent)
                } catch (ex: ActivityNotFoundException) {
                    Toast.makeText(
                        activity,
                        "Your device doesn't support speech input. Please ensure Google Voice Search is enabled and updated, or try typing.",
                        Toast.LENGTH_LONG
                    ).show()
                    Log.e(loggerTag, "Speech recognition not supported: ${ex.message}", ex)
                } catch (ex: Exception) {
                    Toast.makeText(
                        activity,
                        "Error starting speech recognition: ${ex.message}. Please try typing.",
                        Toast.LENGTH_LONG
                    ).show()
                    Log.e(loggerTag, "Error launching speech recognizer: ${ex.message}", ex)
                }
            }
            // Any hit on the end icon is consumed, whichever branch ran.
            return true
        }
        return false
    }


    private fun handleAllCategoriesSearch(
        view: View,
        event: MotionEvent,
        activity: AppUsageAllCategoriesActivity
    ): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val editText = view as EditText
            val drawableEnd: Drawable? = editText.compoundDrawablesRelative[2]
            if (drawableEnd != null &&
                event.x.toInt() >= editText.width - editText.paddingEnd - drawableEnd.bounds.width()
            ) {
                // Only the close and mic icons act; with any other icon the touch is still
                // consumed but nothing happens. Clearing here only empties the input and hides the
                // keyboard.
                if (activity.defaultIconResId == R.drawable.ic_close) {
                    //reset
                    activity.binding.searchInput.setText("")
                    activity.inputMethodManager.hideSoftInputFromWindow(editText.windowToken, 0)
                } else if (activity.defaultIconResId == R.drawable.ic_mic) {
                    // voice search
                    val intent = Intent(ACTION_RECOGNIZE_SPEECH).apply {
                        putExtra(EXTRA_LANGUAGE_MODEL, LANGUAGE_MODEL_FREE_FORM)
                        putExtra(EXTRA_LANGUAGE, Locale.getDefault())
                        putExtra(EXTRA_PROMPT, "Speak category name")
                    }
                    try {
                        activity.activityResultLauncher.launch(intent)
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(
                            activity,
                            "Speech recognition not supported",
                            Toast.LENGTH_LONG
                        ).show()
                    } catch (e: Exception) {
                        // Other launch errors show their message in a toast without writing a log
                        // entry.
                        Toast.makeText(activity, "Error: ${e.message}", Toast.LENGTH_LONG).show()
                    }
                }
                return true
            }
        }
        return false
    }


    private fun handleAllAppsSearch(
        view: View,
        motionEvent: MotionEvent,
        activity: AppUsageAllAppsActivity
    ): Boolean {
        if (motionEvent.action != MotionEvent.ACTION_UP) return false


        val editText = view as EditText
        val drawableEnd: Drawable? = editText.compoundDrawablesRelative[2]
        if (drawableEnd != null) {
            val drawableWidth = drawableEnd.bounds.width()
            // This is the same end-strip test as the other handlers, computed in separate steps.
            val endX = editText.width - editText.paddingEnd - drawableWidth

            if (motionEvent.x.toInt() >= endX) {
                if (activity.defaultIconResId == R.drawable.ic_close) {
                    //reset
                    activity.binding.searchInput.setText("")
                    activity.inputMethodManager.hideSoftInputFromWindow(editText.windowToken, 0)
                } else if (activity.defaultIconResId == R.drawable.ic_mic) {
                    // voice search
                    val intent = Intent(ACTION_RECOGNIZE_SPEECH).apply {
                        putExtra(EXTRA_LANGUAGE_MODEL, LANGUAGE_MODEL_FREE_FORM)
                        putExtra(EXTRA_LANGUAGE, Locale.getDefault())
                        putExtra(EXTRA_PROMPT, "Speak app name")
                    }
                    // Only ActivityNotFoundException is caught here, so any other exception from
                    // launch leaves onTouch.
                    try {
                        activity.activityResultLauncher.launch(intent)
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(
                            activity,
                            "Speech recognition not supported",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
                return true
            }
        }
        return false
    }


    private fun handleSearch(view: View, event: MotionEvent, activity: GeoFenceNewPlaceActivity): Boolean {
        if (event.action != MotionEvent.ACTION_UP) return false

        val editText = view as EditText

        val drawableLeft: Drawable? = editText.compoundDrawablesRelative[0] // START (left)
        val drawableRight: Drawable? = editText.compoundDrawablesRelative[2] // END (right/mic)

        val xTouch = event.x.toInt()

        // The end drawable is checked first and always starts speech, whatever icon it shows; the
        // result comes back through speechRecognizerLauncher.
        if (drawableRight != null &&
            xTouch >= editText.width - editText.paddingEnd - drawableRight.bounds.width()
        ) {
            val loggerTag = activity.loggerTag

            val intent = Intent(ACTION_RECOGNIZE_SPEECH).apply {
                putExtra(EXTRA_LANGUAGE_MODEL, LANGUAGE_MODEL_FREE_FORM)
                putExtra(EXTRA_LANGUAGE, Locale.getDefault())
                putExtra(EXTRA_PROMPT, "Speak to search")
            }

            try {
                activity.speechRecognizerLauncher.launch(intent)
            } catch (ex: ActivityNotFoundException) {
                Toast.makeText(
                    activity,
                    "Your device doesn't support speech input. Please ensure Google Voice Search is enabled and updated, or try typing.",
                    Toast.LENGTH_LONG
                ).show()
                Log.e(loggerTag, "Speech recognition not supported: ${ex.message}", ex)
            } catch (ex: Exception) {
                Toast.makeText(
                    activity,
                    "Error starting speech recognition: ${ex.message}. Please try typing.",
                    Toast.LENGTH_LONG
                ).show()
                Log.e(loggerTag, "Error launching speech recognizer: ${ex.message}", ex)
            }

            return true
        }

        if (drawableLeft != null) {

            // The start hit zone runs from the left edge to paddingStart plus the drawable width,
            // e.g. padding 24 and icon 48 make x ≤ 72 a hit; the trimmed input becomes
            // placeAddress before searchAddress runs.
            if (xTouch <= editText.paddingStart + drawableLeft.bounds.width()) {

                activity.placeAddress = activity.binding.searchInput.text.toString().trim()
                activity.searchAddress()
                return true
            }
        }

        // Touches between the two icons, or any touch when neither icon is set, fall through to
        // the EditText.
        return false
    }
}
