/*
 * Adapts a one-argument Kotlin function into a LiveData Observer, and each change is passed
 * straight to that function.
 */
package app.dalnono.parental.control.parent.ui.fragments.homeFragments

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: Function1<Any?, Unit>) :
    Observer<Any?>, FunctionAdapter {

    override fun onChanged(t: Any?) {
        function(t)
    }

    /**
     * Two observers are equal when both wrap an equal function, so an observer rebuilt around the
     * same function can be matched for removal. The hashCode below is kept consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        val equals = other is Observer<*> && other is FunctionAdapter
        return equals &&
                functionDelegate == (other as FunctionAdapter).functionDelegate
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = functionDelegate.hashCode()
}
