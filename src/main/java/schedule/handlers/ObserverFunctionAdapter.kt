/*
 * Wraps a plain function as a LiveData Observer that passes each new value straight to it.
 * Equality and hashing follow the wrapped function, so two adapters around the same function count
 * as the same observer.
 */
package schedule.handlers

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionAdapter(
    private val kind: Int,
    private val function: (Any?) -> Any?
) : Observer<Any?>, FunctionAdapter {

    /**
     * Matches any Observer that is also a FunctionAdapter, not only this class, when their
     * delegates are equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter)
            function == other.getFunctionDelegate()
        else false
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = function.hashCode()

    override fun onChanged(value: Any?) {
        function(value)
    }
}
