/*
 * Pairs the state with this scope's coroutine context in a StateProducerScope, then suspends while
 * the block runs in it once.
 */
package runtime

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

suspend fun <T> CoroutineScope.launchedStateEffectCoroutine(
    state: MutableState<T>,
    block: suspend StateProducerScope<T>.() -> Unit
) {
    val producerScope = StateProducerScope(state, this.coroutineContext)

    block(producerScope)
}
