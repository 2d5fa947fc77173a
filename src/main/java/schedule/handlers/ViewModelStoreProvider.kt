package schedule.handlers

import app.dalnono.parental.control.parent.features.sst.ui.AddNewScheduleActivity

/**
 * ViewModelStore and CreationExtras providers for AddNewScheduleActivity.
 *
 * Type 0 = provides viewModelStore
 * Any other type = provides defaultViewModelCreationExtras
 */
class ViewModelStoreProvider(
    private val activity: AddNewScheduleActivity,
    private val type: Int
) : () -> Any {

    /**
     * The return type is Any, so callers must cast. 0 gives the ViewModelStore, and any other type
     * gives the creation extras.
     */
    override fun invoke(): Any {
        return when (type) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
