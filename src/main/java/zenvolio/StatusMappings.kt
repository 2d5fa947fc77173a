/*
 * Turns each ResourceStatus into a small branch number indexed by ordinal, so an observer can
 * switch on an int; the array has one slot per status, and any status not set below keeps
 * IntArray's default of 0.
 */
package zenvolio

import app.state.ResourceStatus

/**
 * The branch ZenvoLioStateObserver takes for each status (by ordinal): 1 loading, 2 success (with or without
 * a body), 3 finished without result, 4 error; 0 for a status it does not expect.
 */
object StatusMappings {
    val resourceStatusMap = IntArray(ResourceStatus.values().size).apply {
        this[ResourceStatus.LOADING.ordinal] = 1
        this[ResourceStatus.SUCCESS.ordinal] = 2
        this[ResourceStatus.SUCCESS_NO_RESPONSE.ordinal] = 2
        this[ResourceStatus.IDLE.ordinal] = 3
        this[ResourceStatus.COMPLETE.ordinal] = 3
        this[ResourceStatus.ERROR.ordinal] = 4
    }
}
