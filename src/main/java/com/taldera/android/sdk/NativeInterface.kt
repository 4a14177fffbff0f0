/*
 * Loads a native library, then allocates direct byte buffers in native byte order and registers
 * each with native code, so the Kotlin and native sides share one set of memory for commands,
 * responses, typed values and device alerts. initialize() must run before any buffer or helper is
 * touched, since all are lateinit, and it builds the messages, properties, commands and
 * deviceAlerts helpers around those same buffers. setCommandMode selects the native frame type.
 * checkCommandAndResponse copies bytes into the shared buffers, asks native code to check them,
 * and reads the result back from the 16-bit buffer.
 */
package com.taldera.android.sdk

import androidx.annotation.Keep
import androidx.annotation.VisibleForTesting
import com.taldera.android.sdk.transport.CommandMode
import com.taldera.android.sdk.transport.GTCheckCommand
import com.taldera.android.sdk.utils.ByteUtils
import com.taldera.sdk.GtCommandStrVal
import java.nio.ByteBuffer
import java.nio.ByteOrder

internal class NativeInterface {

    /**
     * Shared with native code and with the messages, properties and commands helpers;
     * checkCommandAndResponse overwrites its contents.
     */
    internal lateinit var commandBuffer: ByteBuffer
    internal lateinit var responseBuffer: ByteBuffer
    private lateinit var u64Buffer: ByteBuffer
    private lateinit var u32Buffer: ByteBuffer
    private lateinit var u16Buffer: ByteBuffer
    private lateinit var u8Buffer: ByteBuffer

    /**
     * Each alert buffer is sized by a TLV lookup; if the lookup returns -1, allocateDirect throws
     * IllegalArgumentException during initialize.
     */
    private lateinit var u8JammedChnlBuffer: ByteBuffer
    private lateinit var u8DropMsgBuffer: ByteBuffer
    private lateinit var u8AntennaQualityBuffer: ByteBuffer
    private lateinit var u8AlertResultBuffer: ByteBuffer

    internal lateinit var messages: NativeMessages
    internal lateinit var commands: NativeCommands
    internal lateinit var properties: NativeProperties
    internal lateinit var deviceAlerts: NativeDeviceAlerts

    /**
     * Set only through setCommandMode; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var commandMode: CommandMode

    /**
     * Sizes of the device alert buffers, looked up by the "v" entry of each alert TLV table.
     */
    private val jammedChannelTlv = lookupTlvValue("v", GtCommandStrVal.populateGtAlertJammedChannelTlvT())
    private val dropMsgTlv = lookupTlvValue("v", GtCommandStrVal.populateGtAlertDropMsgTlvT())
    private val antennaQualityTlv = lookupTlvValue("v", GtCommandStrVal.populateGtAlertAntennaQualityTlvT())
    private val alertResultSize = 5

    init {
        // Runs at construction, so the library is loaded before any external function can be
        // called; a failed load throws UnsatisfiedLinkError.
        System.loadLibrary("taldera-lib")
    }

    internal fun initialize() {
        // Native byte order makes multi-byte values read in Kotlin match what native code wrote;
        // the capacity is passed so native code knows the buffer's bounds.
        commandBuffer = ByteBuffer.allocateDirect(COMMAND_BUFFER_SIZE).apply {
            order(ByteOrder.nativeOrder())
            rewind()
            nativeSetCommandBuffer(this, COMMAND_BUFFER_SIZE)
        }

        responseBuffer = ByteBuffer.allocateDirect(RESPONSE_BUFFER_SIZE).apply {
            order(ByteOrder.nativeOrder())
            rewind()
            nativeSetResponseBuffer(this, RESPONSE_BUFFER_SIZE)
        }

        u64Buffer = ByteBuffer.allocateDirect(U64_BUFFER_SIZE).apply {
            order(ByteOrder.nativeOrder())
            rewind()
            nativeSetU64Buffer(this, U64_BUFFER_SIZE)
        }


        u32Buffer = ByteBuffer.allocateDirect(U32_BUFFER_SIZE).apply {
            order(ByteOrder.nativeOrder())
            rewind()
            nativeSetU32Buffer(this, U32_BUFFER_SIZE)
        }


        u16Buffer = ByteBuffer.allocateDirect(U16_BUFFER_SIZE).apply {
            order(ByteOrder.nativeOrder())
            rewind()
            nativeSetU16Buffer(this, U16_BUFFER_SIZE)
        }


        u8Buffer = ByteBuffer.allocateDirect(U8_BUFFER_SIZE).apply {
            order(ByteOrder.nativeOrder())
            rewind()
            nativeSetU8Buffer(this, U8_BUFFER_SIZE)
        }

        // These buffers are not registered one by one; the next call registers all four with their
        // sizes, in antenna, jammed, drop, result order.
        u8JammedChnlBuffer = allocateNew(jammedChannelTlv)
        u8DropMsgBuffer = allocateNew(dropMsgTlv)
        u8AntennaQualityBuffer = allocateNew(antennaQualityTlv)
        u8AlertResultBuffer = allocateNew(alertResultSize)

        nativeSetU8AlertBuffers(
            u8AntennaQualityBuffer, antennaQualityTlv,
            u8JammedChnlBuffer, jammedChannelTlv,
            u8DropMsgBuffer, dropMsgTlv,
            u8AlertResultBuffer, alertResultSize
        )

        // The helpers hold the same buffer objects as this class, so native writes are visible to
        // them.
        messages = NativeMessages(commandBuffer, u8Buffer, u32Buffer, u64Buffer)
        properties = NativeProperties(commandBuffer, u8Buffer, u32Buffer)
        commands = NativeCommands(commandBuffer, u8Buffer)
        deviceAlerts = NativeDeviceAlerts(
            u8Buffer,
            u8AlertResultBuffer,
            u8JammedChnlBuffer,
            u8DropMsgBuffer,
            u8AntennaQualityBuffer
        )
    }

    /**
     * Each branch calls into native code first, then records the mode; the native return value is
     * ignored.
     */
    internal fun setCommandMode(commandMode: CommandMode) {
        when (commandMode) {
            CommandMode.BLUETOOTH -> {
                nativeSetFrameTypeBle()
                this.commandMode = CommandMode.BLUETOOTH
            }
            CommandMode.USB -> {
                nativeSetFrameTypeUsb()
                this.commandMode = CommandMode.USB
            }
        }
    }

    /**
     * Returns the value of the last entry named [tlvName], or -1 if there is none.
     */
    private fun lookupTlvValue(tlvName: String, list: List<Pair<String, Int>>): Int {
        // Later matches overwrite earlier ones, e.g. [("t",1),("v",8),("v",16)] gives 16; an empty
        // list gives -1.
        var result = -1
        list.forEach {
            if (it.first == tlvName) {
                result = it.second
            }
        }

        return result
    }

    internal fun allocateNew(byteBufferSize: Int): ByteBuffer {
        return ByteBuffer.allocateDirect(byteBufferSize).apply {
            order(ByteOrder.nativeOrder())
            rewind()
        }
    }

    @VisibleForTesting
    internal fun getNativeInterfaceName(): String {
        return getString()
    }

    internal fun checkCommandAndResponse(command: ByteArray, response: ByteArray): GTCheckCommand {
        commandBuffer.apply {
            // clear() resets position and limit without zeroing; a command longer than 512 bytes
            // makes put throw BufferOverflowException, and rewind() leaves position 0 for native
            // reads.
            clear()
            put(command)
            rewind()
        }

        responseBuffer.apply {
            clear()
            put(response)
            rewind()
        }

        // Only position and limit are reset here, so bytes native code does not rewrite keep their
        // old values.
        u16Buffer.apply {
            clear()
            rewind()
        }

        // Native code reads the command and response from the shared buffers; only the response
        // length is passed explicitly.
        val status = nativeCheckCommandResponse(response.size)
        // get(0) and get(2) read single bytes, not 16-bit values; each is masked to 0..255, e.g.
        // byte -16 becomes 240.
        val tlvType = u16Buffer[0]
        val length = ByteUtils.toUnsigned(u16Buffer[2]).toInt() and 0xff

        return GTCheckCommand(status, tlvType.toInt() and 0xff, length)
    }

    @Keep
    @VisibleForTesting
    private external fun getString(): String

    @Keep
    external fun nativeSetCommandBuffer(byteBuffer: ByteBuffer, inSize: Int)

    @Keep
    external fun nativeSetResponseBuffer(byteBuffer: ByteBuffer, inSize: Int)

    @Keep
    external fun nativeSetU8Buffer(byteBuffer: ByteBuffer, inSize: Int)

    @Keep
    external fun nativeSetU16Buffer(byteBuffer: ByteBuffer, inSize: Int)

    @Keep
    external fun nativeSetU32Buffer(byteBuffer: ByteBuffer, inSize: Int)

    @Keep
    external fun nativeSetU64Buffer(byteBuffer: ByteBuffer, inSize: Int)

    @Keep
    external fun nativeSetU8AlertBuffers(
        byteBufferAntennaQuality: ByteBuffer,
        inSizeAntennaQualityLen: Int,
        byteBufferJammedChnl: ByteBuffer,
        inSizeJammedChnlLen: Int,
        byteBufferDropMsg: ByteBuffer,
        inSizeDropMsgLen: Int,
        byteBufferAlertResult: ByteBuffer,
        inSizeAlertResultLen: Int
    )

    @Keep
    external fun nativeSetFrameTypeBle(): Int

    @Keep
    external fun nativeSetFrameTypeUsb(): Int

    @Keep
    external fun nativeCheckCommandResponse(length: Int): Int

    companion object {
        /**
         * Sizes in bytes, passed to the native setters together with each buffer.
         */
        private const val COMMAND_BUFFER_SIZE = 512
        private const val RESPONSE_BUFFER_SIZE = 512
        private const val U64_BUFFER_SIZE = 4098
        private const val U32_BUFFER_SIZE = 4098
        private const val U16_BUFFER_SIZE = 1028
        private const val U8_BUFFER_SIZE = 1028
    }
}
