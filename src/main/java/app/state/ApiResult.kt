/*
 * Carries one call's outcome out of ApiRepository.execute.
 */
package app.state

/** What one API call gave: its typed body, or its error, or the code of an answer without a body. */
class ApiResult(val data: Any? = null, val error: ErrorInfo? = null, val code: ResponseCode? = null) {
    /**
     * errorInfo and responseCode are the same values under other names.
     */
    val errorInfo: ErrorInfo? = error
    val responseCode: ResponseCode? = code

    override fun toString() = "ApiResult(data=$data, error=$error, code=$code)"
}
