@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER")

package app.io.streams

import okio.Buffer
import okio.Sink
import okio.SegmentPool
import okio.Timeout
import okio.checkOffsetAndCount
import java.io.OutputStream

/**
 * A [Sink] that writes the contents of a [Buffer] to an [OutputStream].
 *
 * Warn: May incur in blocking behavior.
 * */
class OutputStreamSink(
    private val output: OutputStream,
    private val timeout: Timeout
) : Sink {

    override fun close() = output.close()

    override fun flush() = output.flush()

    override fun timeout(): Timeout = timeout

    override fun toString() = "sink($output)"

    override fun write(source: Buffer, byteCount: Long) {
        var remaining = byteCount
        // Rejects a negative byteCount or one larger than the buffered size before anything is
        // written.
        checkOffsetAndCount(source.size, 0, remaining)

        while (remaining > 0) {
            timeout.throwIfReached()

            // We must not take more or advance more than remaining
            val head = source.head ?: throw NullPointerException()

            // Each pass writes at most the head segment's readable bytes: 10 remaining with 4 in
            // head writes 4, then moves to the next segment.
            val toCopy = minOf(remaining, (head.limit - head.pos).toLong()).toInt()
            output.write(head.data, head.pos, toCopy)

            head.pos += toCopy
            remaining -= toCopy
            // Keeping size in step with pos leaves the buffer consistent if a later write throws.
            source.size -= toCopy

            // Release the segment once it has been fully written
            if (head.pos == head.limit) {
                // Unlinking before recycling keeps the buffer from referencing a pooled segment.
                source.head = head.pop()
                SegmentPool.recycle(head)
            }
        }
    }
}
