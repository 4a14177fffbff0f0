package app.io.streams

import okio.Buffer
import okio.Sink
import okio.Timeout

/**
 * A [Sink] that discards all data written to it.
 * */
class DiscardSink : Sink {
    override fun timeout(): Timeout = Timeout.NONE

    /**
     * Skipping consumes the bytes, so callers see them as written while nothing is kept.
     */
    override fun write(source: Buffer, byteCount: Long) {
        // Just removes the data from the buffer.
        source.skip(byteCount)
    }

    override fun close() {
    }

    override fun flush() {
    }
}
