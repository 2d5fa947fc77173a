/*
 * Suspends while collecting the flow into scope1 through a mode-1 StateValueCollector.
 */
package runtime

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.flow.StateFlow

suspend fun <T> stateFlowCollector(state: StateFlow<T>, scope1: ProduceStateScope<T>) {
    state.collect(StateValueCollector(scope1, 1))
}
