/*
 * Handles a period spinner selection by storing the new period on the activity, refreshing its
 * label and the period caption, then restyling the spinner's selected view. The activity's
 * selectedPeriod is the shared state: updateLabel runs after it is assigned, and the caption and
 * the spinner text are both derived from it.
 */
package location.history.ui

import android.graphics.Color
import android.graphics.Typeface
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.features.locationHistory.ui.LocationHistoryActivity

class PeriodSpinnerListener(
    val activity: LocationHistoryActivity,
    val spinner: Spinner
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val selected = parent.getItemAtPosition(position).toString()

        // Case-insensitive comparison, so picking the same period again skips the refresh and only
        // restyles the view.
        if (!selected.equals(activity.selectedPeriod, ignoreCase = true)) {
            activity.selectedPeriod = selected
            activity.updateLabel(activity.position)
            // Weekly shows Days and Monthly shows Weeks; any other period, matched
            // case-sensitively, falls back to Daily.
            activity.binding.periodLabel.text = mapOf(
                "Weekly" to "Days",
                "Monthly" to "Weeks"
            )[activity.selectedPeriod] ?: "Daily"
        }

        // Styling failures, such as a selected view that is null or not a TextView, are logged and
        // swallowed so that the selection still completes.
        try {
            val spinnerView = spinner.selectedView as TextView
            spinnerView.setTextColor(Color.WHITE)
            spinnerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            ResourcesCompat.getFont(spinnerView.context, R.font.inter_book)?.let {
                spinnerView.setTypeface(it, Typeface.NORMAL)
            } ?: spinnerView.setTypeface(null, Typeface.NORMAL)
            spinnerView.text = activity.selectedPeriod
            // 12dp converted to whole pixels for the screen density, for example 36 at density
            // 3.0, then used on all four sides.
            val p = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 12f,
                spinnerView.context.resources.displayMetrics
            ).toInt()
            spinnerView.setPadding(p, p, p, p)
        } catch (e: Exception) {
            Log.v(activity.TAG, "Exception in spinner Selected : $e")
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {}
}
