/*
 * Folds coroutine context elements. Type 0 builds a comma-separated description string, and any
 * other type merges an element into an accumulated context with the interceptor kept last. The
 * suppression lets the code reach the stdlib-internal CombinedContext.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package contexts

import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.functions.Function2

class ContextFolder(val type: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(accumulated: Any?, item: Any?): Any? {
        when (type) {
            0 -> {
                val acc = accumulated as String
                val element = item as CoroutineContext.Element
                // Stops a leading separator on the first element: folding Job then a dispatcher
                // from "" gives "Job", then "Job, dispatcher".
                if (acc.length == 0) {
                    return element.toString()
                }
                return acc + ", " + element
            }
            else -> {
                val context = accumulated as CoroutineContext
                val element = item as CoroutineContext.Element
                // Drops any element with the same key, so the new element replaces it instead of
                // appearing twice.
                val remaining = context.minusKey(element.key)
                val empty = EmptyCoroutineContext
                // Nothing else was left, so the element alone is the whole context.
                if (remaining === empty) {
                    return element
                }
                // Keep the interceptor outermost so it is found quickly
                val continuationInterceptor = remaining.get(ContinuationInterceptor)
                if (continuationInterceptor == null) {
                    // With no interceptor present, the element is simply appended at the end.
                    return CombinedContext(remaining, element)
                }
                val withoutInterceptor = remaining.minusKey(ContinuationInterceptor)
                // With only the interceptor left, the result is the element then the interceptor.
                // Otherwise the element sits just inside the interceptor.
                return if (withoutInterceptor === empty) CombinedContext(element, continuationInterceptor) else CombinedContext(CombinedContext(withoutInterceptor, element), continuationInterceptor)
            }
        }
    }
}
