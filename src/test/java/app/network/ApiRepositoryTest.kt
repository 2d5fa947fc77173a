/*
 * Runs ApiRepository's call wrappers, execute, request and send, over ApiClient against the
 * Backend instance, and reads the results as the app's tasks do. A call's parsed body arrives in
 * data, and a refusal or failure arrives in error with a code and message. request and send also
 * expose the response code. The tests cover sign-up, account and home reads, logout and the
 * refused token after it, refused logins, an offline failure, and the headers the client adds.
 */
package app.network

import api.ApiClient
import api.getAccountDetailsCall
import api.getHomeDataCall
import api.loginCall
import api.logoutUserCall
import api.signUpCall
import app.dalnono.parental.control.parent.models.LoginResponseModel
import app.dalnono.parental.control.parent.models.accountApiResponse.AccountResponseModel
import app.dalnono.parental.control.parent.models.homeApiRespons.HomeResponseModel
import backend.Backend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prefs.PreferenceStore
import java.io.IOException

/** The app's ApiClient and ApiRepository against the backend stand-in, read as the tasks read an ApiResult. */
@RunWith(RobolectricTestRunner::class)
class ApiRepositoryTest {
    /**
     * The shared Backend instance; its lastHeaders holds the headers of the most recent request.
     */
    private val backend = Backend.shared()
    private val repo = ApiRepository(20)

    /**
     * Blocks on execute with a login call, so the helper can be used outside a coroutine.
     */
    private fun login(email: String, password: String) =
        runBlocking { repo.execute { loginCall(hashMapOf("email" to email, "password" to password)) } }

    /**
     * Casts data straight to LoginResponseModel, so a refused login throws here rather than giving
     * a null token.
     */
    private fun tokenOf(email: String, password: String) = (login(email, password).data as LoginResponseModel).token

    @Test
    fun signUpThenAccountAndHomeComeBackAsData() = runBlocking {
        val signup = repo.execute {
            signUpCall(hashMapOf("name" to "Sam", "email" to "sam@example.com", "password" to "pw-sam", "language" to "de"))
        }
        // The sign-up response carries a token, which is used right away for the account call.
        val token = (signup.data as LoginResponseModel).token
        val account = repo.execute { getAccountDetailsCall(token) }.data as AccountResponseModel
        assertEquals("sam@example.com", account.profile.email)
        assertEquals("de", account.profile.language)
        assertEquals("free", account.profile.planName)
        // the password it stored lets the new account log in
        assertTrue(login("sam@example.com", "pw-sam").data is LoginResponseModel)

        // request, unlike execute, is read here for its response code, which is 200 on success.
        val home = repo.request { getHomeDataCall(tokenOf("parent@example.com", "secret123")) }
        val children = (home.data as HomeResponseModel).children
        assertEquals(listOf("Alex", "Maya"), children.map { it.name })
        assertEquals("1", children[0].planId)
        assertEquals(200, home.code?.code)
    }

    @Test
    fun logoutAnswers204AndTheTokenIsRefusedAfterwards() = runBlocking {
        val token = tokenOf("parent@example.com", "secret123")
        // send on logout yields the 204 code with neither data nor error.
        val logout = repo.send { logoutUserCall(token) }
        assertEquals(204, logout.code?.statusCode())
        assertNull(logout.data)
        assertNull(logout.error)

        val after = repo.execute { getAccountDetailsCall(token) }
        // After logout the same token is refused, with 401 in error and no data.
        assertEquals(401, after.error?.code)
        assertNull(after.data)
    }

    @Test
    fun refusedLoginsCarryTheCodeAndMessageTheLoginScreenReads() = runBlocking {
        val wrong = login("parent@example.com", "nope")
        assertNull(wrong.data)
        assertEquals(422, wrong.error?.code)
        // LoginResultObserver flags the fields when the message names both
        assertTrue(wrong.error!!.message!!.contains("email") && wrong.error!!.message!!.contains("password"))
        // 404 for an unknown account; 422 for a sign-up that gives only an e-mail that already has
        // an account.
        assertEquals(404, login("nobody@example.com", "x").error?.code)        // the account-not-found sheet
        assertEquals(422, repo.execute { signUpCall(hashMapOf("email" to "parent@example.com")) }.error?.code)

        // A thrown IOException becomes an error with code 0 and the exception's message, instead
        // of propagating.
        val offline = repo.execute { throw IOException("no route") }
        assertEquals(0, offline.error?.code)
        assertEquals("no route", offline.error?.message)
    }

    @Test
    fun theClientsHeadersReachTheServer() = runBlocking {
        val token = tokenOf("parent@example.com", "secret123")
        PreferenceStore.putString(RuntimeEnvironment.getApplication(), "language", "de")
        repo.execute { ApiClient.apiInterface.getAccountDetails("Bearer $token") }
        val headers = backend.lastHeaders
        assertEquals("Bearer $token", headers.getFirst("Authorization"))
        assertEquals("application/json", headers.getFirst("Accept"))
        // Only the SDK number varies with the runtime, hence the pattern; the message argument
        // shows the actual value on failure.
        assertTrue(headers.getFirst("User-Agent"), headers.getFirst("User-Agent").matches(Regex("ParentApp/1\\.4\\.6 \\(Android; Build:46; SDK:\\d+;\\)")))
        // the app's own header interceptor: build, version, platform and the language the user picked
        assertEquals(listOf("46", "1.4.6", "android", "de"), listOf("app-build", "app-version", "os", "language").map { headers.getFirst(it) })
    }
}
