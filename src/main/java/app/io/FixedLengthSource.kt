/*
 * Wraps a Source so it can count bytes and enforce an expected total length. Each read adds its
 * count to bytesRead. When limited is set, reads are capped so they stop at expectedLength, and
 * later reads return -1. A read that hits end of stream before reaching the length, or that goes
 * past it, throws an IOException that reports both numbers.
 */
package app.io

import okio.Buffer
import okio.ForwardingSource
import okio.Source
import java.io.IOException

class FixedLengthSource(
    delegate: Source,
    val expectedLength: Long,
    val limited: Boolean
) : ForwardingSource(delegate) {
    var bytesRead: Long = 0

    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        var actualByteCount = byteCount

        if (bytesRead > expectedLength) {
            actualByteCount = 0
        } else if (limited) {
            val remaining = expectedLength - bytesRead
            if (remaining == 0L) return -1
            // For example, with expectedLength 10 and bytesRead 8, a request for 8192 bytes
            // becomes a request for 2.
            actualByteCount = minOf(actualByteCount, remaining)
        }

        val read = super.read(sink, actualByteCount)
        if (read != -1L) bytesRead += read

        // If the source is not limited and ends after 7 of 10 bytes, this throws "expected 10
        // bytes but got 7".
        if ((bytesRead < expectedLength && read == -1L) || bytesRead > expectedLength) {
            if (read > 0L && bytesRead > expectedLength) {
                // Keep only the bytes up to the expected length in the sink.
                val endOfListSize = sink.size - (bytesRead - expectedLength)
                val endOfListbuffer = Buffer().also { it.writeAll(sink) }
                sink.write(endOfListbuffer, endOfListSize)
                endOfListbuffer.clear()
            }
            throw IOException("expected $expectedLength bytes but got $bytesRead")
        }

        return read
    }
}
