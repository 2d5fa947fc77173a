/*
 * Runs one of three result deliveries chosen by kind, passing a request code and a payload to the
 * owner. Kind 0 forwards the payload to a holder's receiver. Kind 1 looks up the key registered
 * for the code and either hands the result to that key's callback or stores it. Any other kind
 * wraps a send failure in an Intent and passes it to the owner with result code 0.
 */
package tasks2

import android.content.Intent
import android.content.IntentSender
import androidx.activity.l_2
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.d_2
import app.callbacks.CallbackDispatcher
import java.io.Serializable

/**
 * The types of owner and payload depend on kind, so a mismatched pair fails with a
 * ClassCastException from the casts in run.
 */
class ResultDispatchTask
    (
    val owner: Any?,
    val code: Int, val kind: Int, val payload: Any?,

    ) : Runnable {

    override fun run() {
        when (this.kind) {
            0 -> {
                (this.owner as ResultReceiverHolder).receiver.onResultReceived(this.code, this.payload as Serializable?)
                return
            }

            1 -> {
                val targetObj = (payload as CallbackDispatcher).target
                val resultData = targetObj as Serializable?
                val activityResult = (this.owner as l_2)
                // A code with no registered key drops the result without storing it.
                val key = activityResult.a.get(this.code) as String?
                if (key != null) {
                    val entry = (activityResult.e.get(key) as d_2?)

                    // Without a registered callback the result is kept until one is registered
                    if (entry == null || entry.a == null) {
                        activityResult.g_2.remove(key)
                        (activityResult.f as MutableMap<Any, Any?>)[key] = resultData
                        return
                    }

                    val callback = entry.a as ActivityResultCallback<Any?>?
                    if (activityResult.d.remove(key) != true) {
                        return
                    }
                    callback!!.onActivityResult(resultData)
                    return
                }
                return
            }

            else -> {
                val intent = Intent()
                    .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", payload as IntentSender.SendIntentException?)

                (this.owner as l_2).a(code, 0, intent)
                return
            }
        }
    }
}
