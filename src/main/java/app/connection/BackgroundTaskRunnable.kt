package app.connection

import android.app.NotificationManager
import android.os.Process
import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.work.Worker
import animation.ReturnAnimator
import app.callbacks.CallbackDispatcher
import app.dalnono.parental.control.parent.R
import app.dalnono.parental.control.parent.features.zenvoLio.ui.ZenvoLioAddUrlActivity
import com.google.android.gms.common.api.Api
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import drag.ViewDragHelper
import playservices.ConnectionResult
import playservices.ServicesUtil
import scroll.AutoScrollHelper
import tasks.TaskRunner
import util.LazyFactory
import wakelock.WakeLock
import java.io.IOException
import java.util.logging.Level

/**
 * Dispatches on kind, and target is cast to the type that kind's branch needs.
 */
class BackgroundTaskRunnable : Runnable {

    val kind: Int
    val target: Any?

    constructor(
        target: Any?,
        kind: Int
    ) {
        this.kind = kind
        this.target = target
    }

    override fun run() {
        when (kind) {
            0 -> {
                val manager = target as ApiConnectionManager
                val availability = manager.availability
                val context = manager.context
                availability.javaClass
                // getAndSet lets only the first run cancel the notification while the flag stays
                // true. Later runs skip it.
                if (!ServicesUtil.notificationCanceled.getAndSet(true)) {
                    try {
                        val notificationManager =
                            context.getSystemService("notification") as NotificationManager?
                        // 10436 is the id of the availability error notification
                        notificationManager?.cancel(10436)
                    } catch (e: SecurityException) {
                        // A SecurityException from getting the service or cancelling is logged and
                        // dropped, so it never escapes run().
                        Log.d(
                            "GooglePlayServicesUtil",
                            "Suppressing Security Exception %s in cancelAvailabilityErrorNotifications.",
                            e
                        )
                    }
                }
            }
            1 -> {
                (target as ApiClientConnection).handleConnected()
            }
            2 -> {
                val client: Api.Client = ((target as CallbackDispatcher).target as ApiClientConnection).client
                client.disconnect(
                    client.javaClass.name + " disconnecting because it was signed out."
                )
            }
            3 -> {
                (target as SignInCoordinator).callback.zae(ConnectionResult(4))
            }
            4 -> {
                val stateManager = target as ClientStateManager
                val lock = stateManager.lock
                lock.lock()
                try {
                    // resume runs while holding the state manager's lock, and the lock is released
                    // even if resume throws.
                    ClientStateManager.resume(stateManager)
                } finally {
                    lock.unlock()
                }
            }
            5 -> {
                val endIconView = (target as TextInputLayout).r.v
                endIconView.performClick()
                // Skips the drawable's state-change animation after the synthetic click.
                endIconView.jumpDrawablesToCurrentState()
            }
            6 -> {
                val activity = target as ZenvoLioAddUrlActivity
                (activity.binding.spacerView as AppCompatTextView).setVisibility(View.VISIBLE)
                (activity.binding.dividerTop as ConstraintLayout).setVisibility(View.VISIBLE)
                activity.binding.detailPanel.performClick()
                activity.refreshState()
                Toast.makeText(activity, activity.getString(R.string.parent_mode_pause_suggestion), 0)
                    .show()
            }
            7 -> {
                // 0 is the default thread priority, so the wrapped task runs at default priority
                // whatever the calling thread had.
                Process.setThreadPriority(0)
                (target as Runnable).run()
            }
            8 -> {
                // Runs queued tasks until the runner has none left
                while (true) {
                    val runner = target as TaskRunner
                    // Picking the next task happens under the runner's lock, and running it
                    // happens outside the lock.
                    val task = synchronized(runner) {
                        runner.awaitTaskToRun()
                    }
                    if (task == null) {
                        return
                    }
                    val queue = task.queue!!
                    val taskRunner = target as TaskRunner
                    val loggable = TaskRunner.logger.isLoggable(Level.FINE)
                    val startNanos: Long
                    if (loggable) {
                        val backend = queue.taskRunner.backend
                        startNanos = System.nanoTime()
                        LazyFactory.logTask(task, queue, "starting")
                    } else {
                        // -1 marks that no start time was taken. Durations are only computed when
                        // loggable.
                        startNanos = -1L
                    }
                    try {
                        TaskRunner.runTask(taskRunner, task)
                    } catch (e: Throwable) {
                        try {
                            // Before the failure is rethrown, this loop is handed back to the
                            // backend so the remaining queued tasks still get a thread.
                            taskRunner.backend.execute(this)
                            throw e
                        } finally {
                            if (loggable) {
                                val backend = queue.taskRunner.backend
                                LazyFactory.logTask(
                                    task, queue,
                                    "failed a run in " + LazyFactory.formatDuration(
                                        System.nanoTime() - startNanos
                                    )
                                )
                            }
                        }
                    }
                    if (loggable) {
                        val backend = queue.taskRunner.backend
                        LazyFactory.logTask(
                            task, queue,
                            "finished run in " + LazyFactory.formatDuration(
                                System.nanoTime() - startNanos
                            )
                        )
                    }
                }
            }
            9 -> {
                val e = IOException("TIMEOUT")
                if ((target as com.google.android.gms.tasks.e_2).c(e)) {
                    Log.w("Rpc", "No response")
                }
            }
            10 -> {
                val animator = target as ReturnAnimator
                // Cleared before update(), marking this run as no longer pending.
                animator.scheduled = false
                animator.update()
            }
            11 -> {
                val worker = target as Worker
                try {
                    // Any Throwable from e(), errors included, goes to t.j instead of ending the
                    // thread.
                    val result = worker.e()
                    worker.t.i(result)
                } catch (e: Throwable) {
                    worker.t.j(e)
                }
            }
            12 -> {
                val wakeLock = target as WakeLock
                synchronized(wakeLock.lock) {
                    if (wakeLock.isHeld()) {
                        Log.e(
                            "WakeLock",
                            wakeLock.tag.toString() + " ** IS FORCE-RELEASED ON TIMEOUT **"
                        )
                        // If clearing counts leaves the lock held, count is forced to 1 ahead of
                        // the single release() call.
                        wakeLock.clearCounts()
                        if (wakeLock.isHeld()) {
                            wakeLock.count = 1
                            wakeLock.release()
                        }
                    }
                }
            }
            13 -> {
                val tracker = target as SettleStateTracker
                // Reset before settling continues, since settle() may post this runnable again.
                tracker.posted = false
                val behavior = tracker.behavior as BottomSheetBehavior<*>
                val dragHelper = behavior.b0
                // While the drag helper is still settling, settle() is called again for the same
                // target state. Once it stops, the state is applied only when a0 is 2.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    tracker.settle(tracker.targetState)
                } else if (behavior.a0 == 2) {
                    behavior.D(tracker.targetState)
                }
            }
            14 -> {
                val helper = target as AutoScrollHelper
                if (helper.animating) {
                    val scroller = helper.scroller
                    // A reset restarts the ramp. stopTime -1 means no stop has been requested, and
                    // deltaTime starts at now so the first delta is measured from here.
                    if (helper.needsReset) {
                        helper.needsReset = false
                        val now = AnimationUtils.currentAnimationTimeMillis()
                        scroller.startTime = now
                        scroller.stopTime = -1L
                        scroller.deltaTime = now
                        scroller.stopValue = 0.5f
                    }
                    // Scrolling ends once rampDownDuration has passed after a set stopTime, or as
                    // soon as shouldAnimate() is false.
                    if (scroller.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + scroller.rampDownDuration || !helper.shouldAnimate()) {
                        helper.animating = false
                    } else {
                        val targetView = helper.target
                        if (helper.needsCancel) {
                            helper.needsCancel = false
                            val eventTime = SystemClock.uptimeMillis()
                            // Action 3 is ACTION_CANCEL, so the target drops its current touch
                            // gesture before it is scrolled programmatically.
                            val cancelEvent = MotionEvent.obtain(eventTime, eventTime, 3, 0.0f, 0.0f, 0)
                            targetView.onTouchEvent(cancelEvent)
                            cancelEvent.recycle()
                        }
                        // A deltaTime of 0 means start() never ran, so there is no previous frame
                        // to measure from.
                        if (scroller.deltaTime == 0L) {
                            throw RuntimeException("Cannot compute scroll delta before calling start()")
                        }
                        val currentTime = AnimationUtils.currentAnimationTimeMillis()
                        val value = scroller.getValueAt(currentTime)
                        // At value 0.5 the factor 4v(1−v) peaks at 1. For example, 16 ms elapsed
                        // at velocity 2 scrolls 32.
                        val elapsed = currentTime - scroller.deltaTime
                        scroller.deltaTime = currentTime
                        // Eased scroll amount for the time elapsed since the last frame
                        helper.scrollTargetBy((elapsed * (value * 4.0f + -4.0f * value * value) * scroller.velocity).toInt())
                        val viewProperties = androidx.core.view.P_2.a
                        // Reposts for the next animation frame until one of the stop conditions
                        // above clears animating.
                        targetView.postOnAnimation(this)
                    }
                }
            }
            else -> {
                (target as ViewDragHelper).setDragState(0)
            }
        }
    }
}
