/*
 * Wraps a one-argument function as an Observer, with id choosing the callback class the function
 * is cast to before each call. equals and hashCode use only the wrapped function. Two adapters
 * around the same function are therefore equal and hash alike, whatever their ids.
 */
package veldelix.callbacks

import androidx.lifecycle.Observer
import app.enummap.MainActivityCallback
import obleRa.ui.callbacks.ObleRaTask
import tallaVex.MultiCaseHandler
import geofence.places.callbacks.GeoFenceNewPlaceResultFunction
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionAdapter(val id: Int, val function: Function1<*, *>) : Observer<Any?>, FunctionAdapter {

    /**
     * Throws ClassCastException if the function is not the class its id expects. Ids 2 and 5 both
     * expect MultiCaseHandler, and any id outside 0 to 5 expects MainActivityCallback.
     */
    override fun getFunctionDelegate(): Function<*> =
        when (id){
            0 -> function as CoParentsListCallback
            1 -> function as VeldeLixUiCallback
            2 -> function as MultiCaseHandler
            3 -> function as GeoFenceNewPlaceResultFunction
            4 -> function as ObleRaTask
            5 -> function as MultiCaseHandler
            else -> function as MainActivityCallback
        }

    /**
     * value is passed through unchanged, so the callback decides how to read it;
     * CoParentsListCallback, for example, does so using its own id.
     */
    override fun onChanged(value: Any?) {
        when (id){
            0 -> (function as CoParentsListCallback).invoke(value)
            1 -> (function as VeldeLixUiCallback).invoke(value)
            2 -> (function as MultiCaseHandler).invoke(value)
            3 -> (function as GeoFenceNewPlaceResultFunction).invoke(value)
            4 -> (function as ObleRaTask).invoke(value)
            5 -> (function as MultiCaseHandler).invoke(value)
            else -> (function as MainActivityCallback).invoke(value)
        }
    }

    override fun equals(other: Any?): Boolean {
        when (id){
            // For another ObserverFunctionAdapter, functionDelegate is its wrapped function, so
            // equality depends only on the two functions and never on id.
            0 -> return (other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate)
            1 -> return (other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate)
            2 -> return (other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate)
            3 -> return (other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate)
            4 -> return (other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate)
            5 -> return (other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate)
            else -> return (other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate)
        }

    }

    override fun hashCode(): Int {
        return when (id){
            // Hashing the function alone keeps hashCode consistent with equals, which also ignores
            // id.
            0 -> function.hashCode()
            1 -> function.hashCode()
            2 -> function.hashCode()
            3 -> function.hashCode()
            4 -> function.hashCode()
            5 -> function.hashCode()
            else -> function.hashCode()
        }
    }
}
