/*
 * Bundles many unrelated one-argument callbacks into one class. The mode fixed at construction
 * picks the branch, and target is cast to the type that branch expects, so a mismatched target
 * throws ClassCastException. Modes 4, 7 and 8 return a value; every other mode returns Unit.
 */
package runtime

import adservices.MeasurementManagerWrapper
import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.view.View
import androidx.core.view.G_2
import androidx.datastore.core.StorageConnection
import concurrent.FutureCompleter
import java.util.concurrent.CancellationException
import layout.LayoutPlacer
import layout.PlaceableElement
import storage.ErrorState
import storage.StorageStore
import support.ResumableContinuation
import sync.PermitLock

class MultiActionCallback(private val target: Any?, private val mode: Int) : (Any?) -> Any?
{
    override fun invoke(p1: Any?): Any?
    {
        when (mode)
        {
            0 -> InstalledAppViewHolder.choreographer.removeFrameCallback(target as ChoreographerFrameCallback)
            1 -> (target as SettableValue<Any?>).setValue(p1)
            2 -> target as kotlin.collections.r_2
            3 -> (target as ResumableContinuation<Unit>).resumeWith(Result.success(Unit))
            4 ->
            {
                val context = target as Context
                val managerCompat = MeasurementManager.get(context)
                return MeasurementManagerWrapper(managerCompat)
            }
            5 -> (target as PermitLock).release()
            6 -> LayoutPlacer.place(p1 as LayoutPlacer, target as PlaceableElement, 0, 0)
            // Renders p1 as "(this)" when it is the target object itself, compared by identity,
            // and otherwise by its toString.
            7 -> return if (p1 === (target as androidx.collection.n_2)) "(this)" else p1.toString()
            8 ->
            {
                val entry = p1 as Map.Entry<*, *>
                val iterable = target as Collection<Any?>
                return kotlin.collections.j_2.z0(G_2.f(entry.value as View), iterable)
            }
            9 ->
            {
                p1 as Throwable?
                val completer1 = target as FutureCompleter<Unit>
                // Mode 9 passes a completion cause on to the future. A null cause means normal
                // completion, which requires the future to be done already, or else
                // IllegalArgumentException is thrown.
                if (p1 == null)
                {
                    require(completer1.future.isDone())
                }
                else if (p1 is CancellationException)
                {
                    // Cancellation is passed on as cancel(true) rather than reported as a failure.
                    completer1.future.cancel(true)
                }
                else
                {
                    // Other failures pass on their cause when they have one, or else the throwable
                    // itself.
                    completer1.future.j(p1.cause ?: p1)
                }
            }
            else ->
            {
                p1 as Throwable?

                val dataStore = target as StorageStore<Any>

                if (p1 != null)
                {
                    // A failure is queued as an ErrorState before the connection closes.
                    dataStore.messages.offer(ErrorState(p1))
                }

                // Only an already initialized connection is closed, so this step never opens one.
                if (dataStore.connection.isInitialized())
                {
                    (dataStore.connection.value as StorageConnection).close()
                }
            }
        }
        return Unit
    }
}
