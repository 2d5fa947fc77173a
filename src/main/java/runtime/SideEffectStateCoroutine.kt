/*
 * Same steps as launchedStateEffectCoroutine: it wraps the state and this scope's context in a
 * StateProducerScope and runs the block once.
 */
package runtime

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

suspend fun <T> CoroutineScope.sideEffectStateCoroutine(
    state: MutableState<T>,
    block: suspend StateProducerScope<T>.() -> Unit
) {
    val producerScope = StateProducerScope(state, this.coroutineContext)

    block(producerScope)
}
