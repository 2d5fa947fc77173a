/*
 * Asks Firebase Messaging for the current token and suspends on the returned task until it
 * completes.
 */
package app.util

import android.content.Context
import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.tasks.await

/** Fetches the device's push (FCM) token, for the requests that carry it. */
object FcmTokenFetcher {
    /** The token, or null when Firebase cannot give one. [kind] is the number the callers pass; the fetch is the same. */
    suspend fun fetchToken(context: Context, kind: Int): String? = try {
        // await() throws the task's failure, and the catch below turns it into null after logging
        // a warning.
        FirebaseMessaging.getInstance().token.await()
    } catch (e: Exception) {
        Log.w("FcmTokenFetcher", "push token not fetched", e)
        null
    }
}
