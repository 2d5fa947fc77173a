/*
 * Wraps each Retrofit call in one try, so that success, an HTTP error or a thrown exception all
 * come back as an ApiResult instead of an exception.
 */
package app.network

import app.state.ApiResult
import app.state.ErrorInfo
import app.state.ResponseCode
import com.google.gson.JsonParser
import kotlinx.coroutines.CancellationException
import retrofit2.Response

/**
 * Runs one API call, e.g. `execute { getControlsCall(token) }`, and maps its Response to an ApiResult: the body
 * on success, the response code of every answer (so a 204 or another answer without a body shows as its code),
 * and on failure the error with its code and the server's message (code 0 when no answer came).
 * [kind] is the number the view models pass; one repository serves them all.
 */
class ApiRepository(val kind: Int = 0) {

    suspend fun execute(call: suspend () -> Response<*>): ApiResult = try {
        val response = call()
        // Kept for every answer, successful or not, so a caller can tell a 204 from a 200.
        val code = ResponseCode(response.code())
        if (response.isSuccessful) ApiResult(data = response.body(), code = code)
        else ApiResult(error = ErrorInfo(response.code(), messageOf(response)), code = code)
    } catch (e: CancellationException) {
        // Cancellation must pass through so that a cleared scope stops the coroutine.
        // CancellationException is an Exception, so this catch has to stand first.
        throw e
    } catch (e: Exception) {
        // With no HTTP answer (no network, a timeout, a body that fails to convert or an
        // unreadable error body), the code is 0 and there is no ResponseCode.
        ApiResult(error = ErrorInfo(0, e.message))
    }

    suspend fun request(call: suspend () -> Response<*>): ApiResult = execute(call)

    suspend fun send(call: suspend () -> Response<*>): ApiResult = execute(call)

    /** The "message" of a JSON error body, else the status line's reason. */
    private fun messageOf(response: Response<*>): String {
        // The error body can be read only once; a missing body reads as empty.
        val body = response.errorBody()?.string().orEmpty()
        // For example, {"message":"Invalid token"} gives "Invalid token". An HTML body, or JSON
        // without "message", throws inside runCatching, so the status reason such as
        // "Unauthorized" is used instead.
        return runCatching { JsonParser.parseString(body).asJsonObject.get("message").asString }.getOrNull()
            ?: response.message()
    }
}
