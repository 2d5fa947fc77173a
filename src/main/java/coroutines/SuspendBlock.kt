/*
 * A continuation state machine that runs a suspending block once. At label 0 it calls the block
 * with the completion and itself. If the block suspends, the next resume arrives at label 1 and
 * its value is returned. Any later resume throws.
 */
package coroutines

import androidx.work.impl.ResultUtils
import continuations.RestrictedContinuation
import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function2

class SuspendBlock(
    continuation: Continuation<Any?>?,
    val completion: Continuation<Any?>,
    val block: Function2<Any?, Any?, Any?>
) : RestrictedContinuation(continuation) {
    var label: Int = 0

    public override fun invokeSuspend(obj: Any?): Any? {
        when (this.label) {
            0 -> {
                this.label = 1
                ResultUtils.throwOnFailure(obj)
                // The block gets the completion first and this continuation second.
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
