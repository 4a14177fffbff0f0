/*
 * Adapts a blocking InputStream to an Okio Source, reading straight into the sink's tail segment
 * through Okio internals whose visibility checks are suppressed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER")

package app.io.streams

import okio.Buffer
import okio.Segment
import okio.Source
import okio.Timeout
import okio.isAndroidGetsocknameError
import java.io.IOException
import java.io.InputStream

/**
 * A [Source] that reads from an [InputStream].
 * */
class InputStreamSource(
    private val input: InputStream,
    private val timeout: Timeout
) : Source {

    override fun close() = input.close()

    override fun read(sink: Buffer, byteCount: Long): Long {
        if (byteCount == 0L) return 0L

        require(byteCount >= 0) { "byteCount < 0: $byteCount" }

        return try {
            timeout.throwIfReached()

            val tail = sink.writableSegment(1)
            // Reads at most the tail's free space, so fewer bytes than asked may come back: with
            // 100 bytes free and byteCount 500, at most 100 are read.
            val maxToCopy = minOf(byteCount, (Segment.SIZE - tail.limit).toLong())
            val bytesRead = input.read(tail.data, tail.limit, maxToCopy.toInt())
            if (bytesRead == -1) return -1L

            // Both counters are moved forward here because the bytes went straight into the
            // segment array.
            tail.limit += bytesRead
            sink.size += bytesRead

            bytesRead.toLong()
        } catch (ae: AssertionError) {
            if (ae.isAndroidGetsocknameError) throw IOException(ae)
            throw ae
        }
    }

    override fun timeout(): Timeout = timeout

    override fun toString() = "source($input)"
}
