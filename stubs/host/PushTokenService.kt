/*
 * Stand-in for the push-token service that Firebase Cloud Messaging asks for this device's token (Google Play
 * services' instance-id service), which cannot run under Robolectric: it issues this install's token, a random
 * one kept until it is deleted. AppHost hands it to Firebase as its instance-id component.
 */
package host

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal
import java.util.UUID

class PushTokenService : FirebaseInstanceIdInternal {
    private val id = UUID.randomUUID().toString()
    private var token: String? = null

    override fun getId() = id

    @Synchronized
    override fun getToken(): String = token ?: UUID.randomUUID().toString().also { token = it }

    override fun getTokenTask(): Task<String> = Tasks.forResult(getToken())

    @Synchronized
    override fun deleteToken(senderId: String, scope: String) {
        // Ignores both arguments and clears the one token, where Firebase's instance-id service
        // revokes only the token of that sender and scope.
        token = null
    }

    /** A token changes only by deleting it, which Firebase itself asked for; nothing to tell. */
    override fun addNewTokenListener(listener: FirebaseInstanceIdInternal.NewTokenListener) {}

    /** How Firebase's component discovery finds the service. */
    class Registrar : ComponentRegistrar {
        override fun getComponents(): List<Component<*>> =
            listOf(Component.builder(FirebaseInstanceIdInternal::class.java).factory { PushTokenService() }.build())
    }
}
