/*
 * Runs one of three activity actions chosen by actionId: 0 switches search mode on the current
 * search text, 1 dismisses the dialog, and any other value reloads the blocker state.
 */
package zalvetro

import app.dalnono.parental.control.parent.features.zalvetro.ui.ZalveTroListingActivity

class ZalveTroActionRunnable(
    private val activity: ZalveTroListingActivity,
    private val actionId: Int
) : Runnable {

    override fun run() {
        val activity = this.activity
        when (actionId) {
            0 -> {
                // Non-empty text clears the block-state filter to search every app; empty text
                // restores the "Blocked" filter.
                if (activity.searchText.isNotEmpty()) {
                    activity.setSearchMode(true)
                    activity.viewModel.setBlockState("")
                    activity.updateList()
                } else {
                    activity.setSearchMode(false)
                    activity.viewModel.setBlockState("Blocked")
                    activity.updateList()
                }
            }

            1 -> {
                activity.dismissDialogOnUiThread()
            }

            else -> {
                activity.loadBlockerState()
            }

        }
    }
}
