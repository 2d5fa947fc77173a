/*
 * Lets a plain Kotlin function act as a lifecycle Observer by passing each changed value to it.
 * Equality and hash code follow the wrapped function, so any FunctionAdapter observer wrapping the
 * same function compares equal.
 */
package app.dalnono.parental.control.parent.ui.fragments.homeFragments

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class HomeFragmentObserverAdapter(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
