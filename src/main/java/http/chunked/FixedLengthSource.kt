/*
 * Reads a response body of known length, clamping each read to the bytes left and calling
 * finishStream once the count reaches zero. An empty body finishes at construction, so
 * finishStream's state check must pass at that point or the constructor throws.
 */
package http.chunked

import netutil.ReflectionUtils
import streams.Buffer
import java.net.ProtocolException
import java.util.concurrent.TimeUnit

/**
 * An HTTP body with a fixed length specified in advance.
 */
class FixedLengthSource(
    val http1Codec: Http1Codec,
    var bytesRemaining: Long,
) : AbstractChunkSource(http1Codec) {

    init {
        if (bytesRemaining == 0L) {
            finishStream()
        }
    }

    override fun close() {
        if (closed) return

        // When bytes remain and the discard call returns false, the connection takes no new
        // exchanges before the stream is finished.
        if (bytesRemaining != 0L && !ReflectionUtils.discard(this, TimeUnit.MILLISECONDS)) {
            http1Codec.connection.noNewExchanges()
            finishStream()
        }

        closed = true
    }

    /**
     * Reads at most the bytes that remain of the body.
     */
    override fun read(sink: Buffer, byteCount: Long): Long {
        if (byteCount < 0L) throw IllegalArgumentException("byteCount < 0: $byteCount")
        if (closed) throw IllegalStateException("closed")

        if (bytesRemaining == 0L) return -1
        // For example, with 100 bytes left and 8192 asked for, at most 100 bytes are read.
        val result = super.read(sink, minOf(bytesRemaining, byteCount))
        if (result == -1L) {
            http1Codec.connection.noNewExchanges()
            finishStream()
            val protocolException = ProtocolException("unexpected end of stream")
            throw protocolException

        }
        bytesRemaining -= result
        if (bytesRemaining == 0L) {
            finishStream()
        }
        return result
    }
}
