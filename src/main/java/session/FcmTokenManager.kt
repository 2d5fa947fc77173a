package session

import android.content.Context
import android.util.Log
import app.callbacks3.ModeDispatcher
import appcontext.AppContextHolder
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging

/** Deletes the device's push (FCM) token on logout; ModeDispatcher removes the stored one and runs the follow-up. */
object FcmTokenManager {
    fun deleteToken(context: Context, afterDeletion: () -> Unit) {
        AppContextHolder.context = context.applicationContext
        AppContextHolder.afterTokenDeletion = afterDeletion
        try {
            @Suppress("UNCHECKED_CAST")
            (FirebaseMessaging.getInstance().deleteToken() as Task<Any?>).addOnCompleteListener(ModeDispatcher(0))
        } catch (e: IllegalStateException) {
            // Without Firebase there is no token to delete; the follow-up runs as on a failed deletion.
            Log.e("FcmTokenManager", "Failed to delete token", e)
            afterDeletion()
        }
    }
}
