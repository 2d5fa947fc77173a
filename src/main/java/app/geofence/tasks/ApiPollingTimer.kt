/*
 * Repeats a family-locator load on a fixed interval: the countdown logs every second, and when it
 * finishes it launches the load and restarts the view model's timer.
 */
package app.geofence.tasks

import android.os.CountDownTimer
import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ApiPollingTimer(
    milliSeconds: Long,
    private val viewModel: LocatorViewModel
) : CountDownTimer(milliSeconds, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        Log.d(viewModel.tag, "Hitting New Api in $millisUntilFinished")
    }

    override fun onFinish() {
        viewModel.viewModelScope.launch { loadFamilyLocatorsJob(viewModel) }
        // When TrackerIntervalFetcher assigned mCountDownTimer, this restarts this same timer, so
        // polling keeps repeating.
        viewModel.mCountDownTimer.start()
    }
}
