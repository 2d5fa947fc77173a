/*
 * Writes a request body to the codec's sink in chunked transfer encoding, one chunk per write.
 */
package http.chunked

import okio.Sink
import streams.Buffer
import streams.ForwardingTimeout
import streams.Timeout

/**
 * An HTTP request body written with chunked transfer encoding.
 */
class ChunkedRequestSink(val codec: Http1Codec) : Sink {

    var closed = false
    val timeoutWrapper = ForwardingTimeout(codec.sink.sink.timeout())

    override fun timeout(): Timeout = timeoutWrapper

    override fun write(source: Buffer, byteCount: Long) {
        if (closed) throw IllegalStateException("closed")
        // Skips empty writes, because a zero-size chunk would end the body early.
        if (byteCount == 0L) return

        // For example, 255 bytes are framed as "ff\r\n", then the data, then "\r\n".
        codec.sink.writeHexadecimalUnsignedLong(byteCount)
        codec.sink.writeUtf8("\r\n")
        codec.sink.write(source, byteCount)
        codec.sink.writeUtf8("\r\n")
    }

    @Synchronized
    override fun flush() {
        if (closed) return
        codec.sink.flush()
    }

    @Synchronized
    override fun close() {
        if (closed) return
        closed = true
        // Writes the terminating zero-size chunk and empty trailer. The timeout is then detached
        // and cleared before the codec state is set to 3.
        codec.sink.writeUtf8("0\r\n\r\n")
        val originalTimeout = timeoutWrapper.delegate
        timeoutWrapper.delegate = Timeout.NONE
        originalTimeout.clearTimeout()
        originalTimeout.clearDeadline()
        codec.state = 3
    }
}
