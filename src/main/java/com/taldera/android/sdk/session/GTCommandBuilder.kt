package com.taldera.android.sdk.session

import com.taldera.android.sdk.NativeInterface
import com.taldera.android.sdk.extensions.toUInt
import com.taldera.android.sdk.firmware.GTFirmwareVersion
import com.taldera.android.sdk.frequency.GTBandwidth
import com.taldera.android.sdk.frequency.GTFrequencyChannel
import com.taldera.android.sdk.frequency.GTPowerLevel
import com.taldera.android.sdk.logs.Logger
import com.taldera.android.sdk.logs.stat.StatCommadType
import com.taldera.android.sdk.session.messages.GTMessageMetaData
import com.taldera.android.sdk.session.properties.GTNetMackMode
import com.taldera.android.sdk.session.properties.GTNetMode
import com.taldera.android.sdk.session.properties.MaskBitrate
import com.taldera.android.sdk.session.properties.NetFlood
import com.taldera.android.sdk.session.properties.Properties
import com.taldera.android.sdk.transport.CommandMode
import com.taldera.android.sdk.transport.responses.GTCommandResponseListener
import com.taldera.android.sdk.transport.responses.GTErrorListener
import com.taldera.android.sdk.transport.responses.RssiScanResult
import com.taldera.android.sdk.utils.ByteUtils
import java.nio.ByteBuffer

/**
 * Class responsible for building bytearrays of commands to send to the taldera device.
 */
class GTCommandBuilder internal constructor(
        /**
         * Native interface that builds the command payloads
         */
        private val nativeInterface: NativeInterface) {

    companion object

    /**
     * This read "payloads" from the NativeInterface and saves them into a ByteArray to be sent over BLE, USB, etc
     *
     * @param payloadSize the size of the payload to read
     * @return the ByteArray of the command, empty if the payload size is negative
     */
    private fun readPayload(payloadSize: Int, byteBuffer: ByteBuffer): ByteArray {
        // A negative size is logged and turned into an empty array instead of an exception. A size
        // of zero passes this check and also gives an empty array. Every builder then reads the
        // command id bytes at index 2 to 4 of the result. A usable payload therefore needs at
        // least 4 bytes in Bluetooth mode and 5 in USB mode.
        if (payloadSize < 0) {
            Logger.w("Invalid command payload: $payloadSize")
            return ByteArray(0)
        }
        // The bytes are copied into a new array of exactly payloadSize. The command keeps its
        // content after the next native call rewrites the shared commandBuffer.
        val temp = ByteArray(payloadSize)
        // ByteBuffer.get reads from the buffer's current position and moves that position forward
        // by payloadSize. If fewer than payloadSize bytes remain, it throws
        // BufferUnderflowException and copies nothing. The new payload must start at the buffer's
        // position when this runs, or the command gets the wrong bytes.
        byteBuffer.get(temp, 0, payloadSize)
        return temp
    }

    /**
     * This is broken out as a method to make caller code a bit cleaner.
     *
     * @return the hex string of the byte one before the command id byte for the current command mode
     */
    private fun getCommandIdHex(commandPayload: ByteArray): String {
        // The hex id comes from the byte one before the byte used by getCommandIdIndex. That is
        // index 2 over Bluetooth and 3 over USB, against 3 and 4 there. Both tables must move
        // together to keep that offset of one.
        val index = when (nativeInterface.commandMode) {
            CommandMode.BLUETOOTH -> 2
            CommandMode.USB -> 3
        }
        // Only the single byte at that index is converted, so commandId always describes one byte.
        return ByteUtils.bytesToHexString(byteArrayOf(commandPayload[index]))
    }

    /**
     * This is broken out as a method to make caller code a bit cleaner.
     *
     * @return the command id value
     */
    private fun getCommandIdValue(commandPayload: ByteArray): Int {
        // commandIdValue is read from a different byte than commandId. Over Bluetooth, commandId
        // comes from index 2 and commandIdValue from index 3.
        return commandPayload[getCommandIdIndex()].toUInt()
    }

    /**
     * Based on the command mode we return the individual byte index of the command id within the command payload. This will change depending on whether your using the BLE or USB
     * command mode
     *
     * @return the command id index
     */
    private fun getCommandIdIndex(): Int {
        // This `when` lists every CommandMode with no else branch, as does the one in
        // getCommandIdHex. Adding a mode stops compiling until both give it an index. The USB
        // indices are one higher than the Bluetooth ones in both places.
        return when (nativeInterface.commandMode) {
            CommandMode.BLUETOOTH -> 3
            CommandMode.USB -> 4
        }
    }

    /**
     * Every builder follows the same order. The native call writes the payload into commandBuffer
     * and returns its size, and readPayload then copies that many bytes. Kotlin evaluates
     * arguments left to right, so the native call finishes before commandBuffer is read. The band
     * is sent as ordinal + 1, so the first ScanBand sends 1. The width is sent as its plain
     * ordinal, so the first ScanWidth sends 0. Reordering or inserting constants in either enum
     * changes the numbers sent to the device.
     */
    internal fun buildDoChannelScanCommand(scanBand: RssiScanResult.ScanBand, scanWidth: RssiScanResult.ScanWidth,
                                           responseListener: GTCommandResponseListener?,
                                           errorListener: GTErrorListener?): GTCommand {

        // Native call
        val commandContent = readPayload(nativeInterface.commands.buildDoChannelScanCommand(scanBand.ordinal + 1,
                scanWidth.ordinal), nativeInterface.commandBuffer)

        // Build command
        return GTCommand(
                commandType = GTCommandType.DO_CHANNEL_SCAN,
                commandId = getCommandIdHex(commandContent),
                commandIdValue = getCommandIdValue(commandContent),
                commandData = commandContent,
                priority = QueuePriority.MEDIUM,
                onResponseListener = responseListener,
                onErrorListener = errorListener)
    }

    internal fun buildGetChannelScanDataCommand(commandResponseListener: GTCommandResponseListener?,
                                                errorListener: GTErrorListener?): GTCommand {

        // Native call
        val commandContent = readPayload(nativeInterface.commands.buildGetChannelScanDataCommand(),
                nativeInterface.commandBuffer)

        // Takes no scan parameters. It uses the same MEDIUM priority as buildDoChannelScanCommand.
        return GTCommand(
                commandType = GTCommandType.GET_CHANNEL_SCAN_DATA,
                commandId = getCommandIdHex(commandContent),
                commandIdValue = getCommandIdValue(commandContent),
                commandData = commandContent,
                priority = QueuePriority.MEDIUM,
                onResponseListener = commandResponseListener,
                onErrorListener = errorListener)
    }

    /**
     * Command: [GTCommandType.GET_PROPERTY] (network MAC mode)
     *
     * @param responseListener listener for the response (nullable)
     * @param errorListener    listener for an error response (nullable)
     * @return the built [GTCommand]
     */
    internal fun buildGetNetworkMacModeProperty(responseListener: GTCommandResponseListener?,
                                                errorListener: GTErrorListener?): GTCommand {

        // Native call
        val commandContent = readPayload(
                nativeInterface.commands.getPropertyCommand(Properties.PROP_NETWORK_MACK_MODE),
                nativeInterface.commandBuffer)

        // For property reads the first positional argument is the readable command name.
        // commandType is GET_PROPERTY for every property read, so only the name and the payload
        // tell these commands apart. The number given to getPropertyCommand above selects the
        // property, and changing it reads a different one.
        return GTCommand("GET NETWORK MAC MODE",
                GTCommandType.GET_PROPERTY,
                getCommandIdHex(commandContent),
                getCommandIdValue(commandContent),
                commandContent,
                priority = QueuePriority.HIGH,
                onResponseListener = responseListener,
                onErrorListener = errorListener)
    }

    /**
     * Command: [GTCommandType.SET_PROPERTY] (network flood)
     *
     * @param responseListener listener for the response (nullable)
     * @param errorListener    listener for an error response (nullable)
     * @return the built [GTCommand]
     */
    internal fun buildSetNetworkFloodProperty(netFloodProperty: NetFlood,
                                              responseListener: GTCommandResponseListener?,
                                              errorListener: GTErrorListener?): GTCommand {

        // Native call
        val commandContent = readPayload(
                nativeInterface.properties.setNetFlood(netFloodProperty, netFloodProperty.size),
                nativeInterface.commandBuffer)

        // The native setter receives both the property object and its size. This write keeps the
        // same HIGH priority as buildGetNetworkFloodProperty.
        return GTCommand("SET NETWORK FLOOD",
                GTCommandType.SET_PROPERTY,
                getCommandIdHex(commandContent),
                getCommandIdValue(commandContent),
                commandContent,
                priority = QueuePriority.HIGH,
                onResponseListener = responseListener,
                onErrorListener = errorListener)
    }

    /**
     * Command: [GTCommandType.GET_PROPERTY] (network flood)
     *
     * @param responseListener listener for the response (nullable)
     * @param errorListener    listener for an error response (nullable)
     * @return the built [GTCommand]
     */
    internal fun buildGetNetworkFloodProperty(responseListener: GTCommandResponseListener?,
                                              errorListener: GTErrorListener?): GTCommand {

        // Native call
        val commandContent = readPayload(
                nativeInterface.commands.getPropertyCommand(Properties.PROP_NETWORK_FLOOD),
                nativeInterface.commandBuffer)

        // Differs from the other property reads only in the number passed to getPropertyCommand
        // and in the name.
        return GTCommand("GET NETWORK FLOOD",
                GTCommandType.GET_PROPERTY,
                getCommandIdHex(commandContent),
                getCommandIdValue(commandContent),
                commandContent,
                priority = QueuePriority.HIGH,
                onResponseListener = responseListener,
                onErrorListener = errorListener)
    }

    /**
     * Command: [GTCommandType.SET_PROPERTY] (mask bitrate)
     *
     * @param responseListener listener for the response (nullable)
     * @param errorListener    listener for an error response (nullable)
     * @return the built [GTCommand]
     */
    internal fun buildSetMaskBitrateProperty(maskBitrate: MaskBitrate,
                                             responseListener: GTCommandResponseListener?,
                                             errorListener: GTErrorListener?): GTCommand {

        // Native call
        val commandContent = readPayload(nativeInterface.properties.setMaskBitrate(maskBitrate, maskBitrate.size),
                nativeInterface.commandBuffer)

        // As with the other setters, the property object and its size are passed together to the
        // native call.
        return GTCommand("SET MASK BITRATE",
                GTCommandType.SET_PROPERTY,
                getCommandIdHex(commandContent),
                getCommandIdValue(commandContent),
                commandContent,
                priority = QueuePriority.HIGH,
                onResponseListener = responseListener,
                onErrorListener = errorListener)
    }

    /**
     * Command: [GTCommandType.GET_PROPERTY] (mask bitrate)
     *
     * @param responseListener listener for the response (nullable)
     * @param errorListener    listener for an error response (nullable)
     * @return the built [GTCommand]
     */
    internal fun buildGetMaskBitrateProperty(responseListener: GTCommandResponseListener?,
                                             errorListener: GTErrorListener?): GTCommand {

        // Native call
        val commandContent = readPayload(
                nativeInterface.commands.getPropertyCommand(Properties.PROP_MAC_BITRATE),
                nativeInterface.commandBuffer)

        // Read counterpart of buildSetMaskBitrateProperty, with the same HIGH priority.
        return GTCommand("GET MASK BITRATE",
                GTCommandType.GET_PROPERTY,
                getCommandIdHex(commandContent),
                getCommandIdValue(commandContent),
                commandContent,
                priority = QueuePriority.HIGH,
                onResponseListener = responseListener,
                onErrorListener = errorListener)
    }

    /**
     * Command: [GTCommandType.SET_PROPERTY] (network MAC mode)
     *
     * @param responseListener listener for the response (nullable)
     * @param errorListener    listener for an error response (nullable)
     * @return the built [GTCommand]
     */
    internal fun buildSetNetworkMacModeProperty(netMacProperty: GTNetMackMode,
                                                responseListener: GTCommandResponseListener?,
                                                errorListener: GTErrorListener?): GTCommand {

        // Native call
        val commandContent = readPayload(
                nativeInterface.properties.setNetMacMode(netMacProperty, netMacProperty.size),
                nativeInterface.commandBuffer)

        // The name string here is "SET MAC NETWORK MODE", while the read uses "GET NETWORK MAC
        // MODE". Searching by one name will not find the other.
        return GTCommand("SET MAC NETWORK MODE",
                GTCommandType.SET_PROPERTY,
                getCommandIdHex(commandContent),
                getCommandIdValue(commandContent),
                commandContent,
                priority = QueuePriority.HIGH,
                onResponseListener = responseListener,
                onErrorListener = errorListener)
    }

    /**
     * Command: [GTCommandType.GET_PROPERTY] (RSSI)
     *
     * @param responseListener listener for the response (nullable)
     * @param errorListener    listener for an error response (nullable)
     * @return the built [GTCommand]
     */
    internal fun buildGetRssiProperty(rssiType: Properties.RssiType, responseListener: GTCommandResponseListener?,
                                      errorListener: GTErrorListener?): GTCommand {

        // Native call
        val commandContent = readPayload(
                nativeInterface.properties.getRssi(rssiType.value),
                nativeInterface.commandBuffer)

        // The RSSI type is placed in the name, so reads of different types show different names.
        // The native call receives rssiType.value, not the enum itself.
        return GTCommand("GET RSSI ($rssiType)",
                GTCommandType.GET_PROPERTY,
                getCommandIdHex(commandContent),
                getCommandIdValue(commandContent),
                commandContent,
                priority = QueuePriority.HIGH,
                onResponseListener = responseListener,
                onErrorListener = errorListener)
    }

    /**
     * Command: [GTCommandType.STORE_EMERGENCY_BEACON_MESSAGE]
     *
     * @param responseListener listener for the response (nullable)
     * @param errorListener    listener for an error response (nullable)
     * @return the built [GTCommand]
     */
    internal fun buildStoreEmergencyBeaconMessage(messageMetaData: GTMessageMetaData,
                                                  messageData: ByteArray,
                                                  responseListener: GTCommandResponseListener?,
                                                  errorListener: GTErrorListener?): GTCommand {

        // Native call
        val commandContent = readPayload(
                nativeInterface.messages.storeEmergencyMessage(messageMetaData, messageData),
                nativeInterface.commandBuffer)

        // Unlike the property builders, no readable name is given, so GTCommand's default name
        // applies. The payload comes from messages.storeEmergencyMessage, not from
        // messages.sendMessage.
        return GTCommand(commandType = GTCommandType.STORE_EMERGENCY_BEACON_MESSAGE,
                commandId = getCommandIdHex(commandContent),
                commandIdValue = getCommandIdValue(commandContent),
                commandData = commandContent,
                priority = QueuePriority.HIGH,
                onResponseListener = responseListener,
                onErrorListener = errorListener)
    }

    /**
     * Command: [GTCommandType.GET_PROPERTY] (network mode)
     *
     * @param responseListener listener for the response (nullable)
     * @param errorListener    listener for an error response (nullable)
     * @return the built [GTCommand]
     */
    internal fun buildGetNetworkModeProperty(commandResponseListener: GTCommandResponseListener?,
                                             errorListener: GTErrorListener?): GTCommand {

        // Native call
        val commandContent = readPayload(nativeInterface.commands.getPropertyCommand(Properties.PROP_NETWORK_MODE),
                nativeInterface.commandBuffer)

        // Read counterpart of buildSetNetworkModeProperty. Only the number passed to
        // getPropertyCommand selects the network mode property.
        return GTCommand("GET NETWORK MODE",
                GTCommandType.GET_PROPERTY,
                getCommandIdHex(commandContent),
                getCommandIdValue(commandContent),
                commandContent,
                priority = QueuePriority.HIGH,
                onResponseListener = commandResponseListener,
                onErrorListener = errorListener)
    }

    /**
     * Command: [GTCommandType.SET_PROPERTY] (network mode)
     *
     * @param responseListener listener for the response (nullable)
     * @param errorListener    listener for an error response (nullable)
     * @return the built [GTCommand]
     */
    internal fun buildSetNetworkModeProperty(networkMode: GTNetMode,
                                             responseListener: GTCommandResponseListener?,
                                             errorListener: GTErrorListener?): GTCommand {

        // Native call
        val commandContent = readPayload(
                nativeInterface.properties.setNetMode(networkMode, networkMode.size),
                nativeInterface.commandBuffer)

        // The native setter receives the mode object and its size.
        return GTCommand("SET NETWORK MODE",
                GTCommandType.SET_PROPERTY,
                getCommandIdHex(commandContent),
                getCommandIdValue(commandContent),
                commandContent,
                priority = QueuePriority.HIGH,
                onResponseListener = responseListener,
                onErrorListener = errorListener)
    }

    /**
     * Command: [GTCommandType.ECHO]
     *
     * @param responseListener listener for the response (nullable)
     * @param errorListener    listener for an error response (nullable)
     * @return the built [GTCommand]
     */
    internal fun buildEchoCommand(responseListener: GTCommandResponseListener?,
                                  errorListener: GTErrorListener?): GTCommand {
        // Native call
        val commandContent = readPayload(nativeInterface.commands.echoCommand(), nativeInterface.commandBuffer)

        // Takes no input. The whole payload comes from the native echoCommand.
        return GTCommand(commandType = GTCommandType.ECHO,
                commandId = getCommandIdHex(commandContent),
                commandIdValue = getCommandIdValue(commandContent),
                commandData = commandContent,
                priority = QueuePriority.HIGH,
                onResponseListener = responseListener,
                onErrorListener = errorListener)
    }

    /**
     * Command: [GTCommandType.GET_SYSTEM_INFO]
     *
     * @param responseListener listener for the response (nullable)
     * @param errorListener    listener for an error response (nullable)
     * @return the built [GTCommand]
     */
    internal fun buildGetSystemInfoCommand(commandResponseListener: GTCommandResponseListener?,
                                           errorListener: GTErrorListener?): GTCommand {

        // Native call
        val commandContent = readPayload(nativeInterface.commands.getSysInfoCommand(), nativeInterface.commandBuffer)

        // Takes no input and is queued at HIGH priority, like the property reads.
        return GTCommand(commandType = GTCommandType.GET_SYSTEM_INFO,
                commandId = getCommandIdHex(commandContent),
                commandIdValue = getCommandIdValue(commandContent),
                commandData = commandContent,
                priority = QueuePriority.HIGH,
                onResponseListener = commandResponseListener,
                onErrorListener = errorListener)
    }

    /**
     * Command: [GTCommandType.GET_STAT]
     *
     * @param responseListener listener for the response (nullable)
     * @param errorListener    listener for an error response (nullable)
     * @return the built [GTCommand]
     */
    internal fun buildStatCommand(statCommandType: StatCommadType,
                                  commandResponseListener: GTCommandResponseListener?,
                                  errorListener: GTErrorListener?): GTCommand {

        // Native call
        val commandContent = readPayload(nativeInterface.commands.buildGetStatCommand(statCommandType.value),
                nativeInterface.commandBuffer)

        // The stat type reaches the native call only as statCommadType.value. The name is "GET
        // STAT" for every stat type, so different stat requests cannot be told apart by name.
        return GTCommand("GET STAT",
                GTCommandType.GET_STAT,
                getCommandIdHex(commandContent),
                getCommandIdValue(commandContent),
                commandContent,
                priority = QueuePriority.MEDIUM,
                onResponseListener = commandResponseListener,
                onErrorListener = errorListener)
    }

    /**
     * Command: [GTCommandType.SET_TOKEN]
     *
     * @param token            the token to set
     * @param responseListener listener for the response (nullable)
     * @param errorListener    listener for an error response (nullable)
     * @return the built [GTCommand]
     */
    internal fun buildSetTokenCommand(token: String,
                                      responseListener: GTCommandResponseListener?,
                                      errorListener: GTErrorListener?): GTCommand {

        // Native call
        val commandContent = readPayload(
                nativeInterface.commands.getSetTokenCommand(token),
                nativeInterface.commandBuffer)

        // REQUIRED priority is used only here and for the GID set, power-and-bandwidth and
        // frequency commands. The other builders use HIGH, MEDIUM or VERY_LOW, or the GTCommand
        // default in buildSendMessageCommand.
        return GTCommand(commandType = GTCommandType.SET_TOKEN,
                commandId = getCommandIdHex(commandContent),
                commandIdValue = getCommandIdValue(commandContent),
                commandData = commandContent,
                priority = QueuePriority.REQUIRED,
                onResponseListener = responseListener,
                onErrorListener = errorListener)
    }

    /**
     * Command: [GTCommandType.SET_GID]
     *
     * @param gid              the gid to set
     * @param type             the gid type
     * @param responseListener listener for the response (nullable)
     * @param errorListener    listener for an error response (nullable)
     * @return the built [GTCommand]
     */
    internal fun buildSetGidCommand(gid: Long,
                                    messageType: Int,
                                    commandResponseListener: GTCommandResponseListener?,
                                    errorListener: GTErrorListener?): GTCommand {

        // Native call
        val commandContent = readPayload(
                nativeInterface.commands.setGidCommand(gid, messageType),
                nativeInterface.commandBuffer)

        // The gid value goes into the name, but type is passed only to the native call. Two
        // commands for the same gid with different types share a name.
        return GTCommand(commandType = GTCommandType.SET_GID,
                commandId = getCommandIdHex(commandContent),
                commandIdValue = getCommandIdValue(commandContent),
                commandName = "SET GID: $gid",
                commandData = commandContent,
                priority = QueuePriority.REQUIRED,
                onResponseListener = commandResponseListener,
                onErrorListener = errorListener)
    }

    /**
     * Command: [GTCommandType.RESET_GIDS]
     *
     * @param responseListener listener for the response (nullable)
     * @param errorListener    listener for an error response (nullable)
     * @return the built [GTCommand]
     */
    internal fun buildResetGidsCommand(responseListener: GTCommandResponseListener?,
                                       errorListener: GTErrorListener?): GTCommand {

        // Native call
        val commandContent = readPayload(nativeInterface.commands.resetGidCommand(), nativeInterface.commandBuffer)

        // expectsResponseEvent is set only here and in buildDeleteGidCommand. Every other builder
        // leaves the GTCommand default.
        return GTCommand(commandType = GTCommandType.RESET_GIDS,
                commandId = getCommandIdHex(commandContent),
                commandIdValue = getCommandIdValue(commandContent),
                commandData = commandContent,
                priority = QueuePriority.HIGH,
                expectsResponseEvent = true,
                onResponseListener = responseListener,
                onErrorListener = errorListener)
    }

    /**
     * Command: [GTCommandType.DELETE_GID]
     *
     * @param gid              the gid to delete
     * @param type             the gid type
     * @param responseListener listener for the response (nullable)
     * @param errorListener    listener for an error response (nullable)
     * @return the built [GTCommand]
     */
    internal fun buildDeleteGidCommand(gid: Long,
                                       messageType: Int,
                                       responseListener: GTCommandResponseListener?,
                                       errorListener: GTErrorListener?): GTCommand {

        // Native call
        val commandContent = readPayload(
                nativeInterface.commands.deleteGidCommand(gid, messageType),
                nativeInterface.commandBuffer)

        // Like buildResetGidsCommand, this expects a response event. Its priority is HIGH, not the
        // REQUIRED used by buildSetGidCommand. The name includes the gid but not the type.
        return GTCommand(commandType = GTCommandType.DELETE_GID,
                commandId = getCommandIdHex(commandContent),
                commandIdValue = getCommandIdValue(commandContent),
                commandName = "DELETE GID: $gid",
                commandData = commandContent,
                priority = QueuePriority.HIGH,
                expectsResponseEvent = true,
                onResponseListener = responseListener,
                onErrorListener = errorListener)
    }

    /**
     * Command: [GTCommandType.GET_PROPERTY] (LED state)
     *
     * @param responseListener listener for the response (nullable)
     * @param errorListener    listener for an error response (nullable)
     * @return the built [GTCommand]
     */
    internal fun buildGetLedState(commandResponseListener: GTCommandResponseListener?,
                                  errorListener: GTErrorListener?): GTCommand {

        // Native call
        val commandContent = readPayload(
                nativeInterface.commands.getPropertyCommand(Properties.PROP_LED_STATE),
                nativeInterface.commandBuffer)

        // Read counterpart of buildSetLedState.
        return GTCommand("GET LED STATE",
                GTCommandType.GET_PROPERTY,
                getCommandIdHex(commandContent),
                getCommandIdValue(commandContent),
                commandContent,
                priority = QueuePriority.HIGH,
                onResponseListener = commandResponseListener,
                onErrorListener = errorListener)
    }

    /**
     * Command: [GTCommandType.SET_PROPERTY] (LED state)
     *
     * @param ledState         the state to set the LED state to
     * @param responseListener listener for the response (nullable)
     * @param errorListener    listener for an error response (nullable)
     * @return the built [GTCommand]
     */
    internal fun buildSetLedState(ledState: Properties.GTOnOffState,
                                  responseListener: GTCommandResponseListener?,
                                  errorListener: GTErrorListener?): GTCommand {

        // Native call
        val commandContent = readPayload(nativeInterface.properties.setLedState(ledState.value), nativeInterface.commandBuffer)

        // The native setter receives ledState.value, not the enum.
        return GTCommand("SET LED STATE",
                GTCommandType.SET_PROPERTY,
                getCommandIdHex(commandContent),
                getCommandIdValue(commandContent),
                commandContent,
                priority = QueuePriority.HIGH,
                onResponseListener = responseListener,
                onErrorListener = errorListener)
    }

    /**
     * Command: [GTCommandType.GET_PROPERTY] (power and bandwidth)
     *
     * @param responseListener listener for the response (nullable)
     * @param errorListener    listener for an error response (nullable)
     * @return the built [GTCommand]
     */
    internal fun buildGetPowerAndBandwithProperty(commandResponseListener: GTCommandResponseListener?,
                                                  errorListener: GTErrorListener?): GTCommand {

        // Native call
        val commandContent = readPayload(
                nativeInterface.commands.getPropertyCommand(Properties.PROP_POWER_BW),
                nativeInterface.commandBuffer)

        // One property read returns both power and bandwidth. They are written together by
        // buildSetBandwidthAndPowerCommand.
        return GTCommand("GET POWER & BANDWIDTH",
                GTCommandType.GET_PROPERTY,
                getCommandIdHex(commandContent),
                getCommandIdValue(commandContent),
                commandContent,
                priority = QueuePriority.HIGH,
                onResponseListener = commandResponseListener,
                onErrorListener = errorListener)
    }

    /**
     * Command: [GTCommandType.SET_PROPERTY] (power and bandwidth)
     *
     * @param bandwidth        the bandwidth to set
     * @param powerLevel       the power level to set
     * @param responseListener listener for the response (nullable)
     * @param errorListener    listener for an error response (nullable)
     * @return the built [GTCommand]
     */
    internal fun buildSetBandwidthAndPowerCommand(bandwidth: GTBandwidth,
                                                  powerLevel: GTPowerLevel,
                                                  responseListener: GTCommandResponseListener?,
                                                  errorListener: GTErrorListener?): GTCommand {

        // Native call
        val commandContent = readPayload(
                nativeInterface.properties.setPowerLevelAndBandwidth(powerLevel, bandwidth),
                nativeInterface.commandBuffer)

        // The native setter takes the power level first and the bandwidth second, the reverse of
        // this method's parameter order. No readable name is given here, unlike
        // buildGetPowerAndBandwithProperty.
        return GTCommand(commandType = GTCommandType.SET_PROPERTY,
                commandId = getCommandIdHex(commandContent),
                commandIdValue = getCommandIdValue(commandContent),
                commandData = commandContent,
                priority = QueuePriority.REQUIRED,
                onResponseListener = responseListener,
                onErrorListener = errorListener)
    }

    /**
     * Command: [GTCommandType.GET_PROPERTY] (emergency beacon state)
     *
     * @param responseListener listener for the response (nullable)
     * @param errorListener    listener for an error response (nullable)
     * @return the built [GTCommand]
     */
    internal fun buildGetEmergencyBeaconStateProperty(commandResponseListener: GTCommandResponseListener?,
                                                      errorListener: GTErrorListener?): GTCommand {

        // Native call
        val commandContent = readPayload(
                nativeInterface.commands.getPropertyCommand(Properties.PROP_EMERGENCY_BEACON),
                nativeInterface.commandBuffer)

        // Read counterpart of buildSetEmergencyBeaconStateProperty.
        return GTCommand("GET EMERGENCY BEACON STATE",
                GTCommandType.GET_PROPERTY,
                getCommandIdHex(commandContent),
                getCommandIdValue(commandContent),
                commandContent,
                priority = QueuePriority.HIGH,
                onResponseListener = commandResponseListener,
                onErrorListener = errorListener)
    }

    /**
     * Command: [GTCommandType.SET_PROPERTY] (emergency beacon state)
     *
     * @param emergencyBeaconState the state to set the emergency beacon
     * @param responseListener     listener for the response (nullable)
     * @param errorListener        listener for an error response (nullable)
     * @return the built [GTCommand]
     */
    internal fun buildSetEmergencyBeaconStateProperty(emergencyBeaconState: Properties.GTOnOffState,
                                                      responseListener: GTCommandResponseListener?,
                                                      errorListener: GTErrorListener?): GTCommand {

        // Native call
        val commandContent = readPayload(
                nativeInterface.properties.setEmergencyBeaconState(emergencyBeaconState.value),
                nativeInterface.commandBuffer)

        // The native setter receives emergencyBeaconState.value, not the enum.
        return GTCommand("SET EMERGENCY BEACON STATE",
                GTCommandType.SET_PROPERTY,
                getCommandIdHex(commandContent),
                getCommandIdValue(commandContent),
                commandContent,
                priority = QueuePriority.HIGH,
                onResponseListener = responseListener,
                onErrorListener = errorListener)
    }

    /**
     * Command: [GTCommandType.GET_FAULT_INFO]
     *
     * @param responseListener listener for the response (nullable)
     * @param errorListener    listener for an error response (nullable)
     * @return the built [GTCommand]
     */
    internal fun buildGetFaultInfoCommand(commandResponseListener: GTCommandResponseListener?,
                                          errorListener: GTErrorListener?): GTCommand {

        // Native call
        val commandContent = readPayload(nativeInterface.commands.buildGetFaultInfoCommand(), nativeInterface.commandBuffer)

        // Diagnostic reads such as this one and buildGetDdiCommand use MEDIUM priority, not the
        // HIGH used for property reads.
        return GTCommand("GET FAULT INFO", GTCommandType.GET_FAULT_INFO,
                getCommandIdHex(commandContent),
                getCommandIdValue(commandContent),
                commandContent,
                priority = QueuePriority.MEDIUM,
                onResponseListener = commandResponseListener,
                onErrorListener = errorListener)
    }

    /**
     * Command: [GTCommandType.GET_DDI_LOGS]
     *
     * @param responseListener listener for the response (nullable)
     * @param errorListener    listener for an error response (nullable)
     * @return the built [GTCommand]
     */
    internal fun buildGetDdiCommand(commandResponseListener: GTCommandResponseListener?,
                                    errorListener: GTErrorListener?): GTCommand {

        // Native call
        val commandContent = readPayload(nativeInterface.commands.buildGetDdiCommand(), nativeInterface.commandBuffer)

        // Takes no input and uses the same MEDIUM priority as buildGetFaultInfoCommand.
        return GTCommand("GET DDI LOGS", GTCommandType.GET_DDI_LOGS,
                getCommandIdHex(commandContent),
                getCommandIdValue(commandContent),
                commandContent,
                priority = QueuePriority.MEDIUM,
                onResponseListener = commandResponseListener,
                onErrorListener = errorListener)
    }

    /**
     * Command: [GTCommandType.FIRMWARE_INITIALIZE]
     *
     * @param commandCount the number of firmware write commands
     * @param byteCount    the number of firmware bytes
     * @return the built [GTCommand]
     */
    internal fun buildInitiateFirmwareCommand(commandCount: Int, byteCount: Int): GTCommand {

        // Native call
        val commandContent = readPayload(nativeInterface.commands.buildInitializeFirmwareUpdateCommand(commandCount, byteCount), nativeInterface.commandBuffer)

        // The firmware builders take no listeners and all use VERY_LOW priority. This one has a
        // timeout of 50000, while download, abort and finalize use 35000. Per the parameter docs,
        // commandCount is the number of write commands built by buildWriteFirmwareCommand, and
        // byteCount is the number of firmware bytes.
        return GTCommand(commandType = GTCommandType.FIRMWARE_INITIALIZE,
                commandId = getCommandIdHex(commandContent),
                commandIdValue = getCommandIdValue(commandContent),
                commandData = commandContent,
                priority = QueuePriority.VERY_LOW,
                timeout = 50000L)
    }

    /**
     * Command: [GTCommandType.FIRMWARE_FINALIZE] (abort)
     *
     * @param firmwareVersion the firmware version being updated to
     * @return the built [GTCommand]
     */
    internal fun buildAbortFirmwareCommand(firmwareVersion: GTFirmwareVersion): GTCommand {

        // Native call
        val commandContent = readPayload(nativeInterface.commands.buildFinalizeFirmwareUpdateCommand(0,
                firmwareVersion.minorRevision,
                firmwareVersion.buildRevision),
                nativeInterface.commandBuffer)

        // Abort and finalize both go through buildFinalizeFirmwareUpdateCommand. They differ only
        // in the first argument, 0 here and 255 in buildFinalizeFirmwareUpdateCommand's other
        // caller, and in the command name. Only the minor and build revisions of the version are
        // passed on.
        return GTCommand(commandType = GTCommandType.FIRMWARE_FINALIZE,
                commandId = getCommandIdHex(commandContent),
                commandIdValue = getCommandIdValue(commandContent),
                commandName = "ABORT FIRMWARE UPDATE",
                commandData = commandContent,
                priority = QueuePriority.VERY_LOW,
                timeout = 35000L)
    }

    /**
     * Command: [GTCommandType.FIRMWARE_FINALIZE]
     *
     * @param firmwareVersion the firmware version being updated to
     * @return the built [GTCommand]
     */
    internal fun buildFinalizeFirmwareCommand(firmwareVersion: GTFirmwareVersion): GTCommand {

        // Native call
        val commandContent = readPayload(nativeInterface.commands.buildFinalizeFirmwareUpdateCommand(255,
                firmwareVersion.minorRevision,
                firmwareVersion.buildRevision),
                nativeInterface.commandBuffer)

        // Same native call as buildAbortFirmwareCommand, except the first argument is 255 instead
        // of 0.
        return GTCommand(commandType = GTCommandType.FIRMWARE_FINALIZE,
                commandId = getCommandIdHex(commandContent),
                commandIdValue = getCommandIdValue(commandContent),
                commandName = "FINALIZE FIRMWARE UPDATE",
                commandData = commandContent,
                priority = QueuePriority.VERY_LOW,
                timeout = 35000L)
    }

    /**
     * Command: [GTCommandType.FIRMWARE_DOWNLOAD]
     *
     * @param data the firmware data to write
     * @return the built [GTCommand]
     */
    internal fun buildWriteFirmwareCommand(data: ByteArray): GTCommand {

        // Native call
        val commandContent = readPayload(nativeInterface.commands.buildDownloadFirmwareUpdateCommand(data), nativeInterface.commandBuffer)

        // Each call wraps the given data in one download command. The data goes to the native call
        // as it is, with no size check in this method.
        return GTCommand(commandType = GTCommandType.FIRMWARE_DOWNLOAD,
                commandId = getCommandIdHex(commandContent),
                commandIdValue = getCommandIdValue(commandContent),
                commandData = commandContent,
                timeout = 35000L,
                priority = QueuePriority.VERY_LOW)
    }

    /**
     * Command: [GTCommandType.GET_MESSAGE]
     *
     * @param responseListener listener for the response (nullable)
     * @param errorListener    listener for an error response (nullable)
     * @return the built [GTCommand]
     */
    internal fun buildGetMessageCommand(responseListener: GTCommandResponseListener?,
                                        errorListener: GTErrorListener?): GTCommand {

        // Native call
        val commandContent = readPayload(nativeInterface.commands.getGetFirstStoredMessageCommand(), nativeInterface.commandBuffer)

        // getFirstStoredMessageCommand is a property read, not a method call, but the same
        // left-to-right order holds. The native payload is produced before commandBuffer is read.
        return GTCommand(commandType = GTCommandType.GET_MESSAGE,
                commandId = getCommandIdHex(commandContent),
                commandIdValue = getCommandIdValue(commandContent),
                commandData = commandContent,
                priority = QueuePriority.MEDIUM,
                onResponseListener = responseListener,
                onErrorListener = errorListener)
    }

    /**
     * Command: [GTCommandType.GET_NOTIFICATION]
     *
     * @param responseListener listener for the response (nullable)
     * @param errorListener    listener for an error response (nullable)
     * @return the built [GTCommand]
     */
    internal fun buildGetNotificationCommand(responseListener: GTCommandResponseListener?,
                                             errorListener: GTErrorListener?): GTCommand {

        // Native call
        val commandContent = readPayload(nativeInterface.commands.getNotificationCommand(), nativeInterface.commandBuffer)

        // Notification fetches are queued at VERY_LOW, below the MEDIUM used for message and
        // device alert fetches.
        return GTCommand(commandType = GTCommandType.GET_NOTIFICATION,
                commandId = getCommandIdHex(commandContent),
                commandIdValue = getCommandIdValue(commandContent),
                commandData = commandContent,
                priority = QueuePriority.VERY_LOW,
                onResponseListener = responseListener,
                onErrorListener = errorListener)
    }

    /**
     * Command: [GTCommandType.GET_DEVICE_ALERT]
     *
     * @param responseListener listener for the response (nullable)
     * @param errorListener    listener for an error response (nullable)
     * @return the built [GTCommand]
     */
    internal fun buildGetDeviceAlertCommand(commandResponseListener: GTCommandResponseListener?,
                                            errorListener: GTErrorListener?): GTCommand {

        // Native call
        val commandContent = readPayload(nativeInterface.commands.getDeviceAlertCommand(), nativeInterface.commandBuffer)

        // Takes no input and uses the same MEDIUM priority as buildGetMessageCommand.
        return GTCommand(commandType = GTCommandType.GET_DEVICE_ALERT,
                commandId = getCommandIdHex(commandContent),
                commandIdValue = getCommandIdValue(commandContent),
                commandData = commandContent,
                priority = QueuePriority.MEDIUM,
                onResponseListener = commandResponseListener,
                onErrorListener = errorListener)
    }

    /**
     * Command: [GTCommandType.DELETE_FIRST_STORED_MESSAGE]
     *
     * @return the built [GTCommand]
     */
    internal fun buildDeleteLastMessageCommand(): GTCommand {

        // Native call
        val commandContent = readPayload(nativeInterface.commands.getDeleteFirstStoredMessageCommand(), nativeInterface.commandBuffer)

        // The payload comes from deleteFirstStoredMessageCommand and the type is
        // DELETE_FIRST_STORED_MESSAGE, whatever the method name says. No listeners are passed, so
        // GTCommand's defaults apply.
        return GTCommand(commandType = GTCommandType.DELETE_FIRST_STORED_MESSAGE,
                commandId = getCommandIdHex(commandContent),
                commandIdValue = getCommandIdValue(commandContent),
                commandData = commandContent,
                priority = QueuePriority.MEDIUM)
    }

    /**
     * Command: [GTCommandType.GET_PROPERTY] (channel spec)
     *
     * @param responseListener listener for the response (nullable)
     * @param errorListener    listener for an error response (nullable)
     * @return the built [GTCommand]
     */
    internal fun buildGetChannelSpecProperty(commandResponseListener: GTCommandResponseListener?,
                                             errorListener: GTErrorListener?): GTCommand {

        // Native call
        val commandContent = readPayload(nativeInterface.commands.getPropertyCommand(Properties.PROP_CHANNEL_SPEC), nativeInterface.commandBuffer)

        // The name is "GET FREQUENCIES" while the method reads the channel spec property. The
        // matching write, buildSetFrequencyChannelsCommand, uses REQUIRED instead of HIGH.
        return GTCommand("GET FREQUENCIES",
                GTCommandType.GET_PROPERTY,
                getCommandIdHex(commandContent),
                getCommandIdValue(commandContent),
                commandContent,
                priority = QueuePriority.HIGH,
                onResponseListener = commandResponseListener,
                onErrorListener = errorListener)
    }

    /**
     * Command: [GTCommandType.SET_PROPERTY] (frequencies)
     *
     * @param frequencyChannels the channels to set
     * @param responseListener  listener for the response (nullable)
     * @param errorListener     listener for an error response (nullable)
     * @return the built [GTCommand]
     */
    internal fun buildSetFrequencyChannelsCommand(frequencyChannels: List<GTFrequencyChannel>,
                                                  responseListener: GTCommandResponseListener?,
                                                  errorListener: GTErrorListener?): GTCommand {

        // Native call
        val commandContent = readPayload(nativeInterface.properties.setFrequenciesSet(frequencyChannels), nativeInterface.commandBuffer)

        // The whole channel list goes to a single native call. An empty list is passed through
        // without a check here.
        return GTCommand(commandType = GTCommandType.SET_PROPERTY,
                commandId = getCommandIdHex(commandContent),
                commandIdValue = getCommandIdValue(commandContent),
                commandName = "SET FREQUENCIES",
                commandData = commandContent,
                priority = QueuePriority.REQUIRED,
                onResponseListener = responseListener,
                onErrorListener = errorListener)
    }

    /**
     * Command: [GTCommandType.IF_TEST]
     *
     * @param responseListener listener for the response (nullable)
     * @param errorListener    listener for an error response (nullable)
     * @return the built [GTCommand]
     */
    internal fun buildMtuTestCommand(mode: Int, mtuSize: Int,
                                     responseListener: GTCommandResponseListener?,
                                     errorListener: GTErrorListener?): GTCommand {

        // Native call
        val commandContent = readPayload(nativeInterface.commands.buildGetIFTestCommand(mode, mtuSize), nativeInterface.commandBuffer)

        // mode and mtuSize are forwarded to the native call unchanged. The type is IF_TEST while
        // the name says "MTU TEST".
        return GTCommand("MTU TEST", GTCommandType.IF_TEST,
                getCommandIdHex(commandContent),
                getCommandIdValue(commandContent),
                commandContent,
                priority = QueuePriority.HIGH,
                onResponseListener = responseListener,
                onErrorListener = errorListener)
    }

    /**
     * Command: [GTCommandType.C_SDK_VERSION]
     *
     * @param responseListener listener for the response (nullable)
     * @param errorListener    listener for an error response (nullable)
     * @return the built [GTCommand]
     */
    internal fun buildGetCSdkVersionProperty(commandResponseListener: GTCommandResponseListener?,
                                             errorListener: GTErrorListener?): GTCommand {

        // Native call
        val commandContent = readPayload(nativeInterface.commands.getPropertyCommand(Properties.PROP_C_SDK_VERSION), nativeInterface.commandBuffer)

        // Built with getPropertyCommand like the property reads, but typed C_SDK_VERSION instead
        // of GET_PROPERTY. Anything that matches on commandType treats it as its own kind.
        return GTCommand(commandType = GTCommandType.C_SDK_VERSION,
                commandId = getCommandIdHex(commandContent),
                commandIdValue = getCommandIdValue(commandContent),
                commandData = commandContent,
                priority = QueuePriority.HIGH,
                onResponseListener = commandResponseListener,
                onErrorListener = errorListener)
    }

    /**
     * Command: [GTCommandType.GET_PROPERTY] (geo region)
     *
     * @param responseListener listener for the response (nullable)
     * @param errorListener    listener for an error response (nullable)
     * @return the built [GTCommand]
     */
    internal fun buildGetRegionProperty(responseListener: GTCommandResponseListener?,
                                        errorListener: GTErrorListener?): GTCommand {

        // Native call
        val commandContent = readPayload(nativeInterface.commands.getPropertyCommand(Properties.PROP_GEO_REGION), nativeInterface.commandBuffer)

        // The name is passed by keyword here rather than positionally, with the same effect as in
        // the other property reads.
        return GTCommand(commandType = GTCommandType.GET_PROPERTY,
                commandId = getCommandIdHex(commandContent),
                commandIdValue = getCommandIdValue(commandContent),
                commandName = "GET GEO REGION",
                commandData = commandContent,
                priority = QueuePriority.HIGH,
                onResponseListener = responseListener,
                onErrorListener = errorListener)
    }

    /**
     * Command: [GTCommandType.SET_PROPERTY] (geo region)
     *
     * @param responseListener listener for the response (nullable)
     * @param errorListener    listener for an error response (nullable)
     * @return the built [GTCommand]
     */
    internal fun buildSetRegionProperty(region: Int,
                                        responseListener: GTCommandResponseListener?,
                                        errorListener: GTErrorListener?): GTCommand {

        // Native call
        val commandContent = readPayload(nativeInterface.properties.setRegion(region.toByte()), nativeInterface.commandBuffer)

        // region.toByte() keeps only the low 8 bits. 5 stays 5, 255 becomes -1 (0xFF), and 300
        // becomes 44. Values outside 0..255 wrap with no error.
        return GTCommand(commandType = GTCommandType.SET_PROPERTY,
                commandId = getCommandIdHex(commandContent),
                commandIdValue = getCommandIdValue(commandContent),
                commandName = "SET GEO REGION",
                commandData = commandContent,
                priority = QueuePriority.HIGH,
                onResponseListener = responseListener,
                onErrorListener = errorListener)
    }

    /**
     * Command: [GTCommandType.GET_PROPERTY] (XCap)
     *
     * @param responseListener listener for the response (nullable)
     * @param errorListener    listener for an error response (nullable)
     * @return the built [GTCommand]
     */
    internal fun buildGetXcap(commandResponseListener: GTCommandResponseListener?,
                              errorListener: GTErrorListener?): GTCommand {

        // Native call
        val commandContent = readPayload(nativeInterface.commands.getPropertyCommand(Properties.PROP_XCAP), nativeInterface.commandBuffer)

        // Read counterpart of buildSetXcap.
        return GTCommand("GET XCAP",
                GTCommandType.GET_PROPERTY,
                getCommandIdHex(commandContent),
                getCommandIdValue(commandContent),
                commandContent,
                priority = QueuePriority.HIGH,
                onResponseListener = commandResponseListener,
                onErrorListener = errorListener)
    }

    /**
     * Command: [GTCommandType.SET_PROPERTY] (XCap)
     *
     * @param state            the wanted state of the XCap
     * @param responseListener listener for the response (nullable)
     * @param errorListener    listener for an error response (nullable)
     * @return the built [GTCommand]
     */
    internal fun buildSetXcap(state: Properties.GTOnOffState,
                              responseListener: GTCommandResponseListener?,
                              errorListener: GTErrorListener?): GTCommand {

        // Native call
        val commandContent = readPayload(nativeInterface.properties.setXCapability(state.value), nativeInterface.commandBuffer)

        // The native setter receives state.value, not the enum.
        return GTCommand("SET XCAP",
                GTCommandType.SET_PROPERTY,
                getCommandIdHex(commandContent),
                getCommandIdValue(commandContent),
                commandContent,
                priority = QueuePriority.HIGH,
                onResponseListener = responseListener,
                onErrorListener = errorListener)
    }

    /**
     * Command: [GTCommandType.GET_PROPERTY] (operation mode)
     *
     * @param responseListener listener for the response (nullable)
     * @param errorListener    listener for an error response (nullable)
     * @return the built [GTCommand]
     */
    internal fun buildGetOperationModeProperty(commandResponseListener: GTCommandResponseListener?,
                                               errorListener: GTErrorListener?): GTCommand {

        // Native call
        val commandContent = readPayload(nativeInterface.commands.getPropertyCommand(Properties.PROP_OPERATION_MODE), nativeInterface.commandBuffer)

        // Read counterpart of buildSetOperationModeProperty.
        return GTCommand(commandType = GTCommandType.GET_PROPERTY,
                commandId = getCommandIdHex(commandContent),
                commandIdValue = getCommandIdValue(commandContent),
                commandName = "GET OPERATION MODE",
                commandData = commandContent,
                priority = QueuePriority.HIGH,
                onResponseListener = commandResponseListener,
                onErrorListener = errorListener)
    }

    /**
     * Command: [GTCommandType.SET_PROPERTY] (operation mode)
     *
     * @param operationMode    the operation mode value to set on the device
     * @param responseListener listener for the response (nullable)
     * @param errorListener    listener for an error response (nullable)
     * @return the built [GTCommand]
     */
    internal fun buildSetOperationModeProperty(operationMode: Properties.GTOperationMode,
                                               responseListener: GTCommandResponseListener?,
                                               errorListener: GTErrorListener?): GTCommand {

        // Native call
        val commandContent = readPayload(nativeInterface.properties.setOperationMode(operationMode.value), nativeInterface.commandBuffer)

        // The native setter receives operationMode.value, not the enum.
        return GTCommand(commandType = GTCommandType.SET_PROPERTY,
                commandId = getCommandIdHex(commandContent),
                commandIdValue = getCommandIdValue(commandContent),
                commandName = "SET OPERATION MODE",
                commandData = commandContent,
                priority = QueuePriority.HIGH,
                onResponseListener = responseListener,
                onErrorListener = errorListener)
    }

    /**
     * Command: the given [commandType]
     *
     * @return the built [GTCommand]
     */
    internal fun buildSendMessageCommand(commandType: GTCommandType,
                                         messageMetaData: GTMessageMetaData,
                                         messageData: ByteArray,
                                         responseListener: GTCommandResponseListener?,
                                         errorListener: GTErrorListener?) : GTCommand {

        // Native call
        val commandContent = readPayload(nativeInterface.messages.sendMessage(messageMetaData, messageData), nativeInterface.commandBuffer)

        // No priority is given, so GTCommand's default applies, the only builder here that leaves
        // it out. The type is whatever the caller passes, but the payload always comes from
        // messages.sendMessage.
        return GTCommand(commandType = commandType,
                commandId = getCommandIdHex(commandContent),
                commandIdValue = getCommandIdValue(commandContent),
                commandData = commandContent,
                onResponseListener = responseListener,
                onErrorListener = errorListener)
    }

}
