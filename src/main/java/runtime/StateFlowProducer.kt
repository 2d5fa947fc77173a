/*
 * Forwards a StateFlow's values into scope1. It collects them directly with a mode-0
 * StateValueCollector, or inside the given context through stateFlowCollector. Because collecting
 * a StateFlow never returns normally, either path suspends until it is cancelled.
 */
package runtime

import androidx.compose.runtime.ProduceStateScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.StateFlow
import support.CoroutineLauncher

suspend fun <T> stateFlowProducer(scope1: ProduceStateScope<T>, context: CoroutineContext, state: StateFlow<T>) {
    // Without an explicit context the flow is collected in place
    if (context == EmptyCoroutineContext) {
        state.collect(StateValueCollector(scope1, 0))
    } else {
        CoroutineLauncher.runWithContext(context) {
            stateFlowCollector(state, scope1)
        }
    }
}
