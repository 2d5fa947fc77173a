/*
 * Wraps a status code that ApiRepository records for every HTTP answer; every accessor returns
 * that same number.
 */
package app.state

/** The HTTP status code of an answer that carried no typed body (200, 204, ...). */
class ResponseCode(val code: Int = 0) {
    val statusCode: Int get() = code

    fun code(): Int = code
    fun statusCode(): Int = code
    fun value(): Int = code

    /**
     * Prints the bare number, for example "204".
     */
    override fun toString() = code.toString()
}
