package tasks

import android.net.ConnectivityManager
import android.util.TypedValue
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dalnono.parental.control.parent.features.task.activities.EditTaskActivity
import app.callbacks2.CallbackDispatcher
import com.google.android.datatransport.runtime.TransportContext
import sync.SyncLockException
import upload.EventUploader
import upload.PendingUploadSection

/**
 * owner, payload and extra change type with mode, so a mismatched mode throws ClassCastException.
 */
class TaskDeferredRunnable(
    private val owner: Any?,
    private val payload: Any?,
    private val number: Int,
    private val extra: Any?,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // scroll the reward list so the current value sits in the middle
                val activity = owner as EditTaskActivity
                @Suppress("UNCHECKED_CAST")
                val rewardValues = payload as ArrayList<Int?>
                val layoutManager = extra as LinearLayoutManager
                // Unit 1 is dp: 45 dp is 135 px at density 3.
                val itemHeight = TypedValue.applyDimension(1, 45f, activity.resources.displayMetrics).toInt()
                // Centres the item in the list: list 600 px, item 135 px gives 300 - 67 = 233.
                val offset = (activity.binding.rewardRecycler as RecyclerView).height / 2 - itemHeight / 2
                layoutManager.c1(rewardValues.indexOf(number), offset)
            }

            else -> {
                // upload right away when online, otherwise reschedule under the guard
                val transportContext = payload as TransportContext
                val onDone = extra as Runnable
                val uploader = owner as EventUploader
                val guard = uploader.guard
                try {
                    val eventStore = uploader.eventStore
                    guard.runCriticalSection(CallbackDispatcher(eventStore, 25))
                    val activeNetworkInfo =
                        (uploader.context.getSystemService("connectivity") as ConnectivityManager)
                            .activeNetworkInfo
                    // activeNetworkInfo is null with no default network, which is treated as
                    // offline.
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                        uploader.performUpload(transportContext, number)
                    } else {
                        guard.runCriticalSection(PendingUploadSection(uploader, transportContext, number))
                    }
                } catch (e: SyncLockException) {
                    // A SyncLockException from either guarded section reschedules with number + 1,
                    // so 2 becomes 3.
                    uploader.workScheduler.schedule(transportContext, number + 1)
                } finally {
                    // onDone runs whether the upload ran, was deferred, or threw.
                    onDone.run()
                }
            }
        }
    }
}
