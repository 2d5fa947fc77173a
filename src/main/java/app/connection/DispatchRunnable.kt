/*
 * Packs several unrelated deferred jobs into one Runnable: kind picks the job in run, and the
 * three untyped slots arg1 to arg3 carry its inputs. Each typed constructor fixes kind and fills
 * the slots in the order its branch reads them. run casts each slot back to the type that branch
 * expects, so a mismatch only surfaces as a ClassCastException when run executes. The jobs replay
 * lifecycle callbacks, post a callable's result to a Handler, start a bounds animation, toggle
 * WorkManager constraint proxies, start Processor work and send a cloud message request.
 */
package app.connection

import android.animation.ValueAnimator
import android.content.BroadcastReceiver.PendingResult
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.work.impl.Processor
import androidx.work.impl.StartStopToken
import androidx.work.impl.background.systemalarm.ConstraintProxy.BatteryChargingProxy
import androidx.work.impl.background.systemalarm.ConstraintProxy.BatteryNotLowProxy
import androidx.work.impl.background.systemalarm.ConstraintProxy.NetworkStateProxy
import androidx.work.impl.background.systemalarm.ConstraintProxy.StorageNotLowProxy
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver
import app.callbacks.CallbackDispatcher
import factory.ProviderFactoryWithArgs
import lifecycle.LifecycleFragment
import util.LazyFactory
import work.Logger
import work.RuntimeExtras
import java.util.concurrent.CountDownLatch

class DispatchRunnable : Runnable {

    /**
     * Fixed by the constructor and never changed afterwards.
     */
    val kind: Int
    /**
     * The meaning of each slot depends on kind, so a constructor and the branch it feeds must
     * agree on slot order.
     */
    var arg1: Any? = null
    var arg2: Any? = null
    var arg3: Any? = null

    /**
     * Kind 1 leaves all three slots null, so callable, consumer and Handler must be assigned
     * before run or the casts fail.
     */
    constructor() {
        kind = 1
    }

    constructor(lifecycleFragment: LifecycleFragment?, callback: ItemClickListener?, key: String?) {
        kind = 0
        this.arg1 = callback
        this.arg2 = key
        this.arg3 = lifecycleFragment
    }

    /**
     * This is the only constructor that accepts an arbitrary kind, so kind 3 and every kind
     * outside 0 to 4 can only be built here.
     */
    constructor(arg1: Any?, arg2: Any?, arg3: Any?, kind: Int) {
        this.kind = kind
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
    }

    constructor(processor: Processor, startStopToken: StartStopToken, runtimeExtras: RuntimeExtras?) {
        kind = 4
        this.arg1 = processor
        this.arg2 = startStopToken
        this.arg3 = runtimeExtras
    }

    constructor(
        view: View?,
        animation: androidx.core.view.h0_2?,
        bounds: ProviderFactoryWithArgs?,
        animator: ValueAnimator?
    ) {
        kind = 2
        this.arg1 = view
        this.arg2 = bounds
        this.arg3 = animator
    }

    override fun run() {
        when (kind) {
            0 -> {
                val lifecycleFragment = arg3 as LifecycleFragment
                val callback = arg1 as ItemClickListener
                // Replays every lifecycle step the fragment has already reached
                if (lifecycleFragment.state > 0) {
                    // A null saved state gives onCreate a null bundle; otherwise it gets the
                    // nested bundle stored under the key in arg2.
                    val savedState = lifecycleFragment.savedState as Bundle?
                    callback.onCreate(
                        savedState?.getBundle(arg2 as String?)
                    )
                }
                // The thresholds are cumulative: for state 3, onCreate, onStart and onResume run
                // in that order, and onStop does not run.
                if (lifecycleFragment.state >= 2) {
                    callback.onStart()
                }
                if (lifecycleFragment.state >= 3) {
                    callback.onResume()
                }
                if (lifecycleFragment.state >= 4) {
                    callback.onStop()
                }
                if (lifecycleFragment.state >= 5) {
                    callback::class.java
                }
            }
            1 -> {
                var result: Any? = null
                try {
                    // Any exception from call is swallowed and leaves result null; the reply built
                    // from the consumer and that null is still posted.
                    result = (arg1 as androidx.core.provider.f_2).call()
                } catch (e: Exception) {
                }
                val consumer = arg2 as androidx.core.provider.g
                val reply = com.google.common.util.concurrent.g(10, consumer, result)
                (arg3 as Handler).post(reply)
            }
            2 -> {
                // Kind 2 hands the view and bounds to the helper first, and only then starts the
                // animator from arg3.
                val bounds = arg2 as ProviderFactoryWithArgs
                androidx.core.view.d0_2.h(arg1 as View, bounds)
                (arg3 as ValueAnimator).start()
            }
            3 -> {
                val intent = arg1 as Intent
                val context = arg2 as Context
                val result2 = arg3 as PendingResult
                try {
                    // Each flag defaults to false when its extra is missing; an intent carrying
                    // only KEY_NETWORK_STATE_PROXY_ENABLED=true yields false, false, false, true.
                    val batteryNotLowProxyEnabled =
                        intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false)
                    val batteryChargingProxyEnabled =
                        intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false)
                    val storageNotLowProxyEnabled =
                        intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false)
                    val networkStateProxyEnabled =
                        intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false)
                    val message = "Updating proxies: (BatteryNotLowProxy (" + batteryNotLowProxyEnabled +
                        "), BatteryChargingProxy (" + batteryChargingProxyEnabled +
                        "), StorageNotLowProxy (" + storageNotLowProxyEnabled +
                        "), NetworkStateProxy (" + networkStateProxyEnabled + "), "
                    Logger.get().debug(
                        ConstraintProxyUpdateReceiver.a,
                        message
                    )
                    androidx.work.impl.utils.l_2.a(
                        context, BatteryNotLowProxy::class.java, batteryNotLowProxyEnabled
                    )
                    androidx.work.impl.utils.l_2.a(
                        context, BatteryChargingProxy::class.java, batteryChargingProxyEnabled
                    )
                    androidx.work.impl.utils.l_2.a(
                        context, StorageNotLowProxy::class.java, storageNotLowProxyEnabled
                    )
                    androidx.work.impl.utils.l_2.a(
                        context, NetworkStateProxy::class.java, networkStateProxyEnabled
                    )
                } finally {
                    // finish runs even if reading or updating throws, so the asynchronous
                    // broadcast is always completed.
                    result2.finish()
                }
            }
            4 -> {
                // Kind 4 starts work for the token, and the runtime extras may be null.
                val startStopToken = arg2 as StartStopToken
                val runtimeExtras = arg3 as RuntimeExtras?
                (arg1 as Processor).startWork(startStopToken, runtimeExtras)
            }
            else -> {
                // Every kind not matched above lands here and expects a Context, the cloud message
                // and a CountDownLatch in arg1 to arg3.
                val cloudMessage = arg2 as com.google.android.gms.cloudmessaging.a_2
                var productId: Int? = null
                val task: com.google.android.gms.tasks.n_2
                // The id comes from google.message_id and falls back to message_id.
                // TextUtils.isEmpty treats a missing id the same as an empty one, and in that case
                // task comes from LazyFactory.completedTask(null) and no request is built.
                if (TextUtils.isEmpty(
                        cloudMessage.p.getStringExtra("google.message_id") ?: cloudMessage
                            .p
                            .getStringExtra("message_id")
                    )
                ) {
                    task = LazyFactory.completedTask(null)
                } else {
                    val bundle = Bundle()
                    bundle.putString(
                        "google.message_id",
                        cloudMessage.p.getStringExtra("google.message_id") ?: cloudMessage
                            .p
                            .getStringExtra("message_id")
                    )
                    // The product id is added only when the extra exists, so getIntExtra's default
                    // of 0 is never stored.
                    if (cloudMessage.p.hasExtra("google.product_id")) {
                        productId = cloudMessage.p.getIntExtra("google.product_id", 0)
                    }
                    if (productId != null) {
                        bundle.putInt("google.product_id", productId)
                    }
                    bundle.putBoolean("supports_message_handled", true)
                    val client = com.google.android.gms.cloudmessaging.p_2.d(arg1 as Context)
                    // This is a post-increment under the client's monitor: the value before
                    // incrementing becomes requestId, so concurrent callers each get a different
                    // one.
                    val requestId = synchronized(client) {
                        client.a++
                    }
                    task = client.e(com.google.android.gms.cloudmessaging.n_2(requestId, 2, bundle, 0))
                }
                // Both paths end here, where the latch from arg3 is handed to a CallbackDispatcher
                // of kind 26 that is attached to the task.
                task.b(com.google.android.gms.cloudmessaging.i_2.q, CallbackDispatcher(arg3 as CountDownLatch, 26))
            }
        }
    }
}
