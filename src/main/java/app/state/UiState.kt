/*
 * The value that every result LiveData of the view models carries. The extra constructor
 * parameters let callers pass the error and the code under whichever name they use.
 */
package app.state

/**
 * What a screen observes of one call: its [status] and, as the status says, the [data], the [error] or the
 * response [code]. Callers name the error also errorInfo, and the code also resCode or responseCode.
 */
class UiState(
    val status: ResourceStatus,
    val data: Any? = null,
    error: ErrorInfo? = null,
    code: ResponseCode? = null,
    errorInfo: ErrorInfo? = null,
    resCode: ResponseCode? = null,
    responseCode: ResponseCode? = null,
) {
    /**
     * When both are given, error wins over errorInfo.
     */
    val error: ErrorInfo? = error ?: errorInfo
    /**
     * Takes the first non-null of code, resCode and responseCode. UiState(SUCCESS, code = a,
     * resCode = b) keeps a.
     */
    val code: ResponseCode? = code ?: resCode ?: responseCode

    override fun toString() = "UiState($status, data=$data, error=$error, code=$code)"

    companion object {
        /**
         * The factories set one field each; the others stay null.
         */
        fun loading() = UiState(ResourceStatus.LOADING)
        fun success(data: Any?) = UiState(ResourceStatus.SUCCESS, data)
        fun error(error: ErrorInfo?) = UiState(ResourceStatus.ERROR, error = error)
        fun successWithoutResponse(code: ResponseCode?) = UiState(ResourceStatus.SUCCESS_NO_RESPONSE, code = code)
    }
}
