/*
 * Checks the codec NativeInterface by itself, with no link running: the USB frame and the check of
 * a reply against its command, the escaping of BLE frames, and GIDUtils.hashGid. Each test sets
 * the command mode, builds a command into codec.commandBuffer and copies it out with frame. Where
 * a reply is needed, answerOf feeds that frame to a fresh Radio and returns what it answers.
 */
package com.taldera.android.sdk

import com.taldera.android.sdk.transport.CommandMode
import com.taldera.android.sdk.utils.GIDUtils
import com.taldera.stubs.radio.Radio
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * The codec taldera-lib: the frames it builds and how it checks a reply.
 */
@RunWith(RobolectricTestRunner::class)
class NativeInterfaceTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own initialized codec.
     */
    private val codec = NativeInterface().apply { initialize() }

    /**
     * Clears the global Koin context so nothing started during one test reaches the next.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun usbReplyIsCheckedAgainstItsCommand() {
        codec.setCommandMode(CommandMode.USB)
        val command = frame(codec.commands.getPropertyCommand(1))
        // 7E, length (BE) of the body, GET_PROPERTY, sequence number, property (operation mode), CRC
        assertArrayEquals(bytes(0x7E, 0x00, 0x05, 0x03), command.copyOf(4))
        // Byte 4, the sequence number, is not checked; byte 5 is the property 1 passed to
        // getPropertyCommand.
        assertEquals(1, command[5].toInt())

        val reply = answerOf(command)
        val check = codec.checkCommandAndResponse(command, reply)
        assertEquals(0, check.responseCode)
        assertEquals(1, reply[check.responseDataIndex].toInt())
        assertEquals(1, check.responseSize)

        // Incrementing the last byte, the CRC, makes the check fail with 0xFF.
        val badCrc = reply.copyOf().also { it[it.size - 1] = (it[it.size - 1] + 1).toByte() }
        assertEquals(0xFF, codec.checkCommandAndResponse(command, badCrc).responseCode)
        val otherCommand = frame(codec.commands.getPropertyCommand(1))
        // A second build of the same request is refused against the first reply, so a reply
        // matches only the frame it answers.
        assertEquals(0xFF, codec.checkCommandAndResponse(otherCommand, reply).responseCode)

        val unknownProperty = frame(codec.commands.getPropertyCommand(0x55))
        // An intact reply about a property the radio lacks passes the radio's own code 1 through,
        // rather than 0xFF.
        assertEquals(1, codec.checkCommandAndResponse(unknownProperty, answerOf(unknownProperty)).responseCode)
    }

    @Test
    fun bleFrameEscapesDleBytes() {
        codec.setCommandMode(CommandMode.BLUETOOTH)
        val frame = frame(codec.commands.getSetTokenCommand("10031010027E"))
        assertArrayEquals(bytes(0x10, 0x02), frame.copyOf(2))
        assertArrayEquals(bytes(0x10, 0x03), frame.copyOfRange(frame.size - 2, frame.size))
        val escapedToken = bytes(0x10, 0x10, 0x03, 0x10, 0x10, 0x10, 0x10, 0x02, 0x7E)
        // Each 0x10 of the token appears doubled in the frame; the search tries every offset from
        // 0 up to the frame size minus the token length.
        assertTrue((0..frame.size - escapedToken.size).any { frame.copyOfRange(it, it + escapedToken.size).contentEquals(escapedToken) })

        val unescaped = codec.messages.extractDleFromBleResponse(frame)
        assertEquals(1, unescaped[2].toInt())
        assertArrayEquals(bytes(0x10, 0x03, 0x10, 0x10, 0x02, 0x7E), unescaped.copyOfRange(4, 10))
    }

    @Test
    fun gidHashIsTheCrcOfTheGid() {
        assertEquals(0xA7BA.toShort(), GIDUtils.hashGid(98765432101234L))
        assertEquals(0xE365.toShort(), GIDUtils.hashGid(1111111111L))
    }

    /**
     * commandBuffer is read from position 0 for the length that the command builder returned.
     */
    private fun frame(length: Int) = ByteArray(length).also { codec.commandBuffer.position(0); codec.commandBuffer.get(it) }

    private fun answerOf(command: ByteArray): ByteArray {
        var reply = ByteArray(0)
        Radio("GT2000000001", 2, 0, 20).apply { setOutput { reply = it } }.receive(command)
        return reply
    }

    private fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }
}
