/*
 * Describes one failed call for display.
 */
package app.state

/** A failed call: its HTTP status code (0 when no answer came) and the message to show. */
class ErrorInfo(val code: Int = 0, val message: String? = null) {
    fun message(): String? = message
    fun errorMessage(): String? = message

    /**
     * With no message it reads, for code 404, as "Error 404".
     */
    override fun toString() = message ?: "Error $code"
}
