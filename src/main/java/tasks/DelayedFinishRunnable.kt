/*
 * A Runnable that TaskStateObserver posts with a 500 ms delay to close the edit-task screen once a
 * save or reload has finished. Both mode values run the same dismiss-then-finish sequence.
 */
package tasks

import app.dalnono.parental.control.parent.features.task.activities.EditTaskActivity

class DelayedFinishRunnable(
    private val activity: EditTaskActivity,
    private val mode: Int
) : Runnable {
    override fun run(){
        // dismiss the progress dialog and close the screen
        when (mode) {
            0 -> {
                activity.dismissDialogOnUiThread()
                activity.finish()
            }

            else -> {
                activity.dismissDialogOnUiThread()
                activity.finish()
            }
        }
    }
}
