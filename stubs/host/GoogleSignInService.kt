/*
 * Stand-in for Google sign-in (the Google Play services screen that answers GoogleSignInApi's sign-in intent), a
 * sign-in service that cannot run here and is not rebuilt: it answers an activity's pending sign-in request with the
 * account of the person who signs in, carrying an ID token that names them (unsigned: the stand-in checks nobody).
 */
package host

import android.app.Activity
import android.content.Intent
import android.util.Base64
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.google.gson.JsonObject
import org.robolectric.Shadows.shadowOf
import java.util.UUID

object GoogleSignInService {
    /** Answers [activity]'s sign-in request as the person [email], [name] signing in; gives the account's ID token. */
    fun signIn(activity: Activity, email: String, name: String): String {
        val request = shadowOf(activity).nextStartedActivityForResult
        check(request.intent.action == "com.google.android.gms.auth.GOOGLE_SIGN_IN") { "no sign-in request: ${request.intent}" }
        val id = UUID.nameUUIDFromBytes(email.toByteArray()).toString()
        val claims = JsonObject().apply {
            addProperty("iss", "https://accounts.google.com")
            addProperty("sub", id)
            addProperty("email", email)
            addProperty("name", name)
        }
        val idToken = listOf("""{"alg":"none"}""", claims.toString()).joinToString(".", postfix = ".") {
            Base64.encodeToString(it.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        }
        // the library's own factory of a signed-in account (id, ID token, e-mail, names, photo, expiry, scopes)
        val account = GoogleSignInAccount.zaa(id, idToken, email, name, null, null, null,
            System.currentTimeMillis() / 1000 + 3600, id, setOf(Scope("profile"), Scope("email")))
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
            Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS))
        return idToken
    }
}
