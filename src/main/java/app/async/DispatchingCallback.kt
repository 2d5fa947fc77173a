/*
 * Runs one completion action when it is called with an optional throwable. The mode fixed at
 * construction picks the action, and first and second are cast to the types that mode expects.
 * Mode 0 removes a pending runnable from a handler, and mode 1 unlocks a lock for an owner. Mode 2
 * finishes a completer with a cancellation, an exception or a result. Any other mode passes the
 * throwable on, closes a channel and drains whatever is left in it.
 */
package app.async

import runtime.MultiActionCallback

import jobs.LiveLocationCardBinding

import results.FailedResult

import androidx.concurrent.futures.k_2

import com.google.common.util.concurrent.g

import java.util.concurrent.CancellationException

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

import channels.ChannelOwner
import channels.UndeliveredHandlers

import sync.OwnerLock

class DispatchingCallback(
    val mode: Int,
    val first: Any,
    val second: Any
) : Lambda<Unit>(1), Function1<Throwable?, Unit> {
    /**
     * A null throwable means normal completion. Modes 0 and 1 ignore the throwable, while mode 2
     * and the default branch act on it.
     */
    override fun invoke(throwable: Throwable?) {
        when (mode) {
            0 -> {
                val observer = first as FragmentObserver
                val runnable = second as g
                observer.handler.removeCallbacks(runnable)
            }

            1 -> {
                val lock = first as OwnerLock
                lock.unlock(second)
            }

            2 -> {
                val completer = first as k_2
                if (throwable != null) {
                    if (throwable is CancellationException) {
                        // In all three outcomes d is set before the future is touched. Fields a, b
                        // and c are cleared only when cancel, setException or set reports that it
                        // took effect.
                        completer.d = true
                        val future = completer.b
                        if (future != null && future.q.cancel(true)) {
                            completer.a = null
                            completer.b = null
                            completer.c = null
                        }
                    } else {
                        completer.d = true
                        val future = completer.b
                        if (future != null && future.q.setException(throwable)) {
                            completer.a = null
                            completer.b = null
                            completer.c = null
                        }
                    }
                } else {
                    // second is cast only on this success path, so it is not read at all when a
                    // throwable is given.
                    val result = (second as LiveLocationCardBinding).getResult()
                    completer.d = true
                    val future = completer.b
                    if (future != null && future.q.set(result)) {
                        completer.a = null
                        completer.b = null
                        completer.c = null
                    }
                }
            }

            else -> {
                val function = first as MultiActionCallback
                function.invoke(throwable)
                val conflatedCallback = second as ChannelOwner
                conflatedCallback.channel.close(throwable, false)
                // Drain the remaining elements and hand each one to the undelivered-element handler
                while (true) {
                    // A receive that yields a FailedResult becomes null and ends the loop; any
                    // other element is handed on with the same throwable.
                    val it = conflatedCallback.channel.tryReceive_PtdJZtk().takeIf { it !is FailedResult }
                    if (it != null) {
                        UndeliveredHandlers.onUndelivered.invoke(it, throwable)
                    } else {
                        break
                    }
                }
            }
        }
    }
}
