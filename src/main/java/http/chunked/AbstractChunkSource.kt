package http.chunked

import okio.Source
import streams.Buffer
import streams.ForwardingTimeout
import streams.Timeout
import java.io.IOException

/**
 * Base for HTTP/1 response body sources that read from the codec's source.
 */
abstract class AbstractChunkSource(val codec: Http1Codec) : Source {

    /**
     * Whether this source is closed.
     */
    var closed = false
    /**
     * Wraps the socket timeout so finishStream can swap in Timeout.NONE and clear the original.
     */
    val timeoutWrapper = ForwardingTimeout(codec.source.source.timeout())

    /**
     * Detaches the timeout and marks the body as fully read. Does nothing when that already
     * happened and throws when no response body is being read.
     */
    fun finishStream() {
        // A second call is a no-op. Any state other than 5 or 6 throws.
        if (codec.state == 6) return
        if (codec.state != 5) throw IllegalStateException("state: ${codec.state}")
        val originalTimeout = timeoutWrapper.delegate
        timeoutWrapper.delegate = Timeout.NONE
        originalTimeout.clearTimeout()
        originalTimeout.clearDeadline()
        codec.state = 6
    }

    override fun read(sink: Buffer, byteCount: Long): Long {
        return try {
            codec.source.read(sink, byteCount)
        } catch (e: IOException) {
            // After a failed read the stream can't be trusted, so the connection takes no further
            // exchanges.
            codec.connection.noNewExchanges()
            finishStream()
            throw e
        }
    }

    final override fun timeout(): Timeout = timeoutWrapper
}
