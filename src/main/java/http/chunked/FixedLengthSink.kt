/*
 * Passes a request body straight to the codec's sink with no framing. Close only detaches the
 * timeout and sets the codec state, writing no trailer.
 */
package http.chunked

import okio.Sink
import streams.Buffer
import streams.ForwardingTimeout
import streams.Timeout

/**
 * An HTTP request body.
 */
class FixedLengthSink(val codec: Http1Codec) : Sink {

    var closed = false
    val timeoutWrapper = ForwardingTimeout(codec.sink.sink.timeout())

    override fun timeout(): Timeout = timeoutWrapper

    override fun write(source: Buffer, byteCount: Long) {
        if (closed) throw IllegalStateException("closed")
        // Rejects byte counts outside the source buffer's size.
        val size = source.size
        // A count of 10 against a 6-byte buffer throws here, before anything reaches the codec.
        if (byteCount < 0L || 0L > size || size < byteCount) {
            throw ArrayIndexOutOfBoundsException()
        }
        codec.sink.write(source, byteCount)
    }

    override fun flush() {
        if (closed) return
        codec.sink.flush()
    }

    /**
     * Unlike the chunked sink, close is not synchronized and appends nothing to the stream.
     */
    override fun close() {
        if (closed) return
        closed = true
        val originalTimeout = timeoutWrapper.delegate
        timeoutWrapper.delegate = Timeout.NONE
        originalTimeout.clearTimeout()
        originalTimeout.clearDeadline()
        codec.state = 3
    }
}
