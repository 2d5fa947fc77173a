/*
 * Works like SuspendBlock but passes a coroutine context to ContextContinuation. Label 0 runs the
 * block, label 1 returns the resumed value, and any further resume throws. The constructor takes
 * block before completion, which is the reverse of SuspendBlock's order.
 */
package coroutines

import androidx.work.impl.ResultUtils
import continuations.ContextContinuation
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function2

class SuspendBlockWithContext(
    continuation: Continuation<Any?>?,
    context: CoroutineContext?,
    val block: Function2<Any?, Any?, Any?>,
    val completion: Continuation<Any?>
) : ContextContinuation(continuation, context) {
    var label: Int = 0

    public override fun invokeSuspend(obj: Any?): Any? {
        when (this.label) {
            0 -> {
                this.label = 1
                ResultUtils.throwOnFailure(obj)
                // If the block suspends, its marker goes back to the caller, and the real result
                // arrives later through invokeSuspend at label 1.
                return this.block.invoke(this.completion, this)
            }
            1 -> {
                this.label = 2
                ResultUtils.throwOnFailure(obj)
                return obj
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
