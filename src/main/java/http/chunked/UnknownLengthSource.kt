/*
 * Reads a response body until the codec's source reports end of stream. It then finishes the
 * stream once and returns -1 on every later read.
 */
package http.chunked

import streams.Buffer

/**
 * An HTTP body that ends when the underlying source is exhausted.
 */
class UnknownLengthSource(
    codec: Http1Codec,
) : AbstractChunkSource(codec) {

    var endOfStream = false

    override fun close() {
        if (closed) return
        // Closing before end of stream still finishes the stream; after end of stream,
        // finishStream has already run.
        if (!endOfStream) finishStream()
        closed = true
    }

    override fun read(sink: Buffer, byteCount: Long): Long {
        if (byteCount < 0L) throw IllegalArgumentException("byteCount < 0: $byteCount")
        if (closed) throw IllegalStateException("closed")

        if (endOfStream) return -1L

        val count = super.read(sink, byteCount)
        if (count == -1L) {
            endOfStream = true
            finishStream();
            return -1
        } else {
            return count
        }
    }
}
