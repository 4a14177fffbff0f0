/*
 * Drives GTCommandCenter calls end to end over a RadioLink that is connected anew before each test
 * and closed after it. Each send goes through answer or positive, which capture what the send
 * hands its callback and run the app through RadioLink.await until a value arrives. The test then
 * compares that value with what was set, or reads the radio's own state. A few tests swap the
 * UsbSerialDevice receiver to corrupt or drop replies, and close resets it, so the swap lasts only
 * for that test.
 */
package com.taldera.android.sdk.session

import com.felhr.usbserial.UsbSerialDevice
import com.taldera.android.sdk.RadioLink
import com.taldera.android.sdk.RadioLink.Companion.await
import com.taldera.android.sdk.alert.GTNackError
import com.taldera.android.sdk.firmware.FirmwareUpdateState
import com.taldera.android.sdk.firmware.GTFirmwareUpdater
import com.taldera.android.sdk.firmware.GTFirmwareVersion
import com.taldera.android.sdk.frequency.GTBandwidth
import com.taldera.android.sdk.frequency.GTFrequencyChannel
import com.taldera.android.sdk.frequency.GTPowerLevel
import com.taldera.android.sdk.logs.bdi.FaultInfoResponse
import com.taldera.android.sdk.logs.bdi.GTFaultInfoResponseListener
import com.taldera.android.sdk.logs.ddi.DdiResponse
import com.taldera.android.sdk.logs.ddi.GTDdiResponseListener
import com.taldera.android.sdk.logs.stat.GTStatResponseListener
import com.taldera.android.sdk.logs.stat.StatCommadType
import com.taldera.android.sdk.logs.stat.StatInfoResponse
import com.taldera.android.sdk.session.messages.GTMessageMetaData
import com.taldera.android.sdk.session.messages.GTMessageType
import com.taldera.android.sdk.session.properties.GTNetMode
import com.taldera.android.sdk.session.properties.Properties.GTOnOffState
import com.taldera.android.sdk.session.properties.Properties.GTOperationMode
import com.taldera.android.sdk.transport.GTConnectionManager
import com.taldera.android.sdk.transport.GTCSdkVersion
import com.taldera.android.sdk.transport.responses.GTCSdkVersionResponseListener
import com.taldera.android.sdk.transport.responses.GTCommandResponseListener
import com.taldera.android.sdk.transport.responses.GTError
import com.taldera.android.sdk.transport.responses.GTErrorListener
import com.taldera.android.sdk.transport.responses.GTFrequencyChannelResponseListener
import com.taldera.android.sdk.transport.responses.GTNetworkModeResponseListener
import com.taldera.android.sdk.transport.responses.GTOperationModeResponseListener
import com.taldera.android.sdk.transport.responses.GTPowerBandwidthResponseListener
import com.taldera.android.sdk.transport.responses.GTPropertyStateListener
import com.taldera.android.sdk.transport.responses.GTResponse
import com.taldera.android.sdk.transport.responses.GTResponseCode
import com.taldera.android.sdk.transport.responses.RssiChannelScanListener
import com.taldera.android.sdk.transport.responses.RssiScanResult
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The SDK calls the app's screens make, through the app's command center, answered by the radio stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class GTCommandCenterTest {
    private lateinit var link: RadioLink
    private lateinit var center: GTCommandCenter

    @Before
    fun connect() {
        link = RadioLink()
        link.connect()
        // The center is taken only after connect returns, once the manager reports a connection.
        center = link.manager.commandCenter
    }

    @After
    fun tearDown() = link.close()

    @Test
    fun echoIsAnswered() {
        assertEquals(GTResponseCode.POSITIVE, positive { ok, error -> center.sendEchoCommand(ok, error) }.responseCode)
    }

    @Test
    fun gidsDecideWhichMessagesTheRadioTakes() {
        // Setting a GID both stores it in the radio, as getGids shows, and decides which messages
        // the radio accepts.
        positive { ok, error -> center.sendSetGidCommand(1111111111L, GTMessageType.PRIVATE, ok, error) }
        positive { ok, error -> center.sendSetGidCommand(2222L, GTMessageType.GROUP, ok, error) }
        assertEquals(setOf(1111111111L), link.radio.getGids(GTMessageType.PRIVATE.ordinal))
        // queueMessageFromRadio returns true while the group GID 2222 is set and false once it is
        // deleted.
        assertTrue(link.radio.queueMessageFromRadio(GTMessageType.GROUP.ordinal, 2, 5L, 2222L, byteArrayOf(1)))

        positive { ok, error -> center.sendDeleteGidCommand(2222L, GTMessageType.GROUP, ok, error) }
        assertFalse(link.radio.queueMessageFromRadio(GTMessageType.GROUP.ordinal, 2, 5L, 2222L, byteArrayOf(1)))

        positive { ok, error -> center.sendResetGidsCommand(ok, error) }
        // Resetting clears the private GID as well, which leaves an empty set.
        assertEquals(emptySet<Long>(), link.radio.getGids(GTMessageType.PRIVATE.ordinal))
    }

    @Test
    fun propertiesSetAreReadBack() {
        // Two channels, of which only the first is flagged as the control channel.
        val channels = listOf(GTFrequencyChannel(450000000, true), GTFrequencyChannel(451000000, false))
        positive { ok, error -> center.sendSetOperationMode(GTOperationMode.RELAY, ok, error) }
        positive { ok, error -> center.sendSetLEDState(GTOnOffState.OFF, ok, error) }
        positive { ok, error -> center.sendSetEmergencyBeaconState(GTOnOffState.ON, ok, error) }
        positive { ok, error -> center.sendSetXCapability(GTOnOffState.ON, ok, error) }
        positive { ok, error -> center.sendSetNetworkMode(GTNetMode(1), ok, error) }
        // Bandwidth and power level are picked by enum index, and the read-back further down must
        // return the same two.
        positive { ok, error -> center.sendSetBandwidthAndPowerLevel(GTBandwidth.values()[2], GTPowerLevel.values()[0], ok, error) }
        positive { ok, error -> center.sendSetFrequencyChannels(channels, ok, error) }
        positive { ok, error -> center.sendSetGeographicRegion(2, ok, error) }

        assertEquals(GTOperationMode.RELAY, answer<GTOperationMode> { center.sendGetOperationMode(object : GTOperationModeResponseListener {
            override fun onResponse(operationMode: GTOperationMode) = it(operationMode)
        }) })
        // The three on/off getters share one listener type, so they run in order from a list of
        // references. They must give OFF, ON, ON, which matches the LED, beacon and X capability
        // sets above.
        assertEquals(listOf(GTOnOffState.OFF, GTOnOffState.ON, GTOnOffState.ON), listOf<(GTPropertyStateListener) -> Unit>(
            center::sendGetLedState, center::sendGetEmergencyBeaconState, center::sendGetXCapability
        ).map { send -> answer<GTOnOffState> { send(object : GTPropertyStateListener { override fun onResponse(onOffState: GTOnOffState) = it(onOffState) }) } })
        assertEquals(1, answer<GTNetMode> { center.sendGetNetworkMode(object : GTNetworkModeResponseListener {
            override fun onResponse(netMode: GTNetMode) = it(netMode)
        }) }.listenOnly)
        assertEquals(GTBandwidth.values()[2] to GTPowerLevel.values()[0], answer<Pair<GTBandwidth, GTPowerLevel>> {
            center.sendGetPowerAndBandwidth(object : GTPowerBandwidthResponseListener {
                // The listener hands over power first, so the pair is built bandwidth first to
                // match the expected value.
                override fun onResponse(powerLevel: GTPowerLevel, bandwidth: GTBandwidth) = it(bandwidth to powerLevel)
            })
        })
        // Channels are compared as pairs of frequency and control flag, not as objects.
        assertEquals(channels.map { it.frequencyHz to it.isControlChannel }, answer<List<GTFrequencyChannel>> {
            center.sendGetFrequencyChannels(object : GTFrequencyChannelResponseListener {
                override fun onResponse(frequencyChannels: List<GTFrequencyChannel>) = it(frequencyChannels)
            })
        }.map { it.frequencyHz to it.isControlChannel })
        // The region value 2 is read from the radio's own property store as a single byte, not
        // through the center.
        assertArrayEquals(byteArrayOf(2), link.radio.getPropertyValue(0x12))
        assertEquals(1, answer<GTCSdkVersion> { center.sendGetCSdkVersionCommand(object : GTCSdkVersionResponseListener {
            override fun onResponse(cSdkVersion: GTCSdkVersion) = it(cSdkVersion)
        }) }.major)
    }

    @Test
    fun privateMessagesCompleteOnTheMeshAckWithTheirId() {
        // Collects the message ids that the manager reports as acknowledged.
        val acked = mutableListOf<String>()
        link.manager.addGTAcknowledgedMessageListener(object : GTConnectionManager.GTAcknowledgedMessageListener {
            override fun onAcknowledgedMessage(messageId: String) {
                acked += messageId
            }
        })
        val responses = mutableListOf<GTResponse>()
        repeat(2) {
            // Sends two private messages to the same GID, each with its own text; failOnError
            // fails the test on any error.
            center.sendMessage(GTMessageMetaData(GTMessageType.PRIVATE, 98765432101234L), "hello $it".toByteArray(),
                GTCommandResponseListener { responses += it }, failOnError)
        }
        // Allows up to 10000 ms of the app's time for both responses.
        await(10000) { responses.size == 2 }

        assertEquals(2, link.radio.sentMessages.size)
        // The acknowledged ids must be exactly the ids carried in the two responses, and they must
        // be two distinct ones, so each message is matched to its own ack.
        assertEquals(responses.map { it.sendMessageResponseData!!.messageId }.toSet(), acked.toSet())
        assertEquals(2, acked.toSet().size)
        // Afterwards the radio's store of messages must drain to zero.
        await { link.radio.storedMessageCount == 0 }
    }

    @Test
    fun emergencyMessageIsStored() {
        positive { ok, error ->
            center.sendStoreEmergencyBeaconMessage(GTMessageMetaData(GTMessageType.EMERGENCY), "SOS".toByteArray(), ok, error)
        }
        // The stored record holds the payload after a 10-byte prefix, so bytes 10 to 12 must read
        // SOS.
        assertEquals("SOS", String(link.radio.emergencyMessage.copyOfRange(10, 13)))
    }

    @Test
    fun channelScanReportsTheScannedBand() {
        positive { ok, error ->
            center.sendDoChannelScanCommand(RssiScanResult.ScanBand.UHF, RssiScanResult.ScanWidth.TWO_HUNDRED_FIFTY_kHZ, ok, error)
        }
        val scan = answer<RssiScanResult> { center.sendGetChannelScanDataCommand(object : RssiChannelScanListener {
            override fun onRssiResultRetrieved(rssiScanResult: RssiScanResult) = it(rssiScanResult)
            override fun onRetrievalFailure(response: GTResponse) = fail("$response")
        }) }
        assertEquals(RssiScanResult.ScanBand.UHF, scan.scanBand)
        // There is one RSSI value per step of 250 across the range: (480000 - 445000) / 250 =
        // 35000 / 250 = 140 values.
        assertEquals((480000 - 445000) / 250, scan.rssiValues.size)
    }

    @Test
    fun diagnosticsAreRead() {
        // A broadcast with no listeners is sent first, so the radio's tport_tx_msg counter reads
        // 1.
        center.sendMessage(GTMessageMetaData(GTMessageType.BROADCAST), "x".toByteArray(), null, null)
        val stat = answer<StatInfoResponse> { center.sendStatCommand(StatCommadType.GET, object : GTStatResponseListener {
            override fun onSuccess(statInfoResponse: StatInfoResponse) = it(statInfoResponse)
            override fun onFailure() = fail()
        }) }
        assertEquals(1, stat.statInfo["tport_tx_msg"])
        val ddi = answer<DdiResponse> { center.sendGetDdi(object : GTDdiResponseListener {
            override fun onSuccess(ddiResponse: DdiResponse) = it(ddiResponse)
            override fun onFailure(error: GTError) = fail("$error")
        }, QueuePriority.LOW) }
        // This only checks that a DDI reply arrived and prints as something non-empty.
        assertTrue(ddi.toString().isNotEmpty())
        val fault = answer<FaultInfoResponse> { center.sendGetFaultInfo(object : GTFaultInfoResponseListener {
            override fun onSuccess(faultInfoResponse: FaultInfoResponse) = it(faultInfoResponse)
            override fun onFailure(error: GTError) = fail("$error")
        }, QueuePriority.LOW) }
        assertEquals(0, fault.faultInfo["fault_pc"])
    }

    @Test
    fun firmwareIsTransferredAndInstalled() {
        // The image is 600 bytes counting up and wrapping through toByte, so a misplaced or
        // dropped chunk changes the received image.
        val image = ByteArray(600) { it.toByte() }
        val states = mutableListOf<FirmwareUpdateState>()
        val updater = GTFirmwareUpdater(link.manager, GTFirmwareVersion(2, 1, 0), image, object : GTFirmwareUpdater.GTFirmwareUpdateListener {
            override fun onFirmwareUpdateStateChanged(firmwareUpdateState: FirmwareUpdateState) {
                states += firmwareUpdateState
            }

            override fun onFirmwareUpdateProgressChanged(firmwareUpdateProgress: Float) {}
        })
        updater.startFirmwareUpdate()
        // States are collected in order, and the test waits up to 30000 ms of the app's time for
        // UPDATE_SUCCEEDED to appear among them.
        await(30000) { FirmwareUpdateState.UPDATE_SUCCEEDED in states }
        updater.dispose() // lets the notification polling run again

        assertArrayEquals(image, link.radio.firmwareImage)
        // The radio must hold the whole image and report the version that was given to the
        // updater.
        assertEquals("2.1.0", link.radio.firmwareVersion)
    }

    @Test
    fun ifTestIsAnswered() {
        positive { ok, error -> center.sendMtuTestCommand(0, 100, ok, error) }
    }

    @Test
    fun nackAndCorruptReplyReachTheListeners() {
        // scan data before any scan: the radio's NACK 06, mapped for the listener
        val nack = answer<GTResponse> { center.sendGetChannelScanDataCommand(object : RssiChannelScanListener {
            override fun onRssiResultRetrieved(rssiScanResult: RssiScanResult) = fail()
            override fun onRetrievalFailure(response: GTResponse) = it(response)
        }) }
        // The NACK arrives as a GTResponse, not as a GTError, with its code already mapped to a
        // named nackError.
        assertEquals(GTResponseCode.NEGATIVE, nack.responseCode)
        assertEquals(GTNackError.GET_CHANNEL_SCAN_DATA_SCAN_NOT_INITIATED, nack.nackError)

        // a reply whose CRC is broken on the way
        val radio = link.radio
        // From here on, each frame the app writes reaches the radio, and the radio's reply comes
        // back with its last byte incremented.
        UsbSerialDevice.setReceiver { port, data ->
            radio.setOutput { reply -> port.deliver(reply.also { it[it.size - 1] = (it[it.size - 1] + 1).toByte() }) }
            radio.receive(data)
        }
        // With no response listener, the corrupt reply must reach the error listener as an
        // invalid-data error, compared by its code.
        assertEquals(GTError.invalidDataError().code, answer<GTError> { center.sendEchoCommand(null, object : GTErrorListener {
            override fun onError(error: GTError) = it(error)
        }) }.code)
    }

    @Test
    fun unansweredCommandTimesOut() {
        // With the receiver cleared, the radio gets no frames, so commands go unanswered.
        UsbSerialDevice.setReceiver(null)
        // the poll in flight times out first (20 s), then the echo (20 s)
        val error = answer<GTError>(60000) { center.sendEchoCommand(null, object : GTErrorListener {
            override fun onError(error: GTError) = it(error)
        }) }
        // The error must carry the time-out code, not that of some other failure.
        assertEquals(GTError.COMMAND_TIME_OUT_ERROR_CODE, error.code)
    }

    @Test
    fun commandSentAsTheLinkStartsIsBuilt() {
        // a manager just made, as an activity makes one: its first command is posted before the mode reaches the codec;
        // unconnected, the command ends in an error instead of stopping the manager's thread
        val fresh = GTConnectionManager()
        // The test passes if any error arrives within 60000 ms of the app's time; the error's code
        // is not checked.
        answer<GTError>(60000) { fresh.commandCenter.sendEchoCommand(null, object : GTErrorListener {
            override fun onError(error: GTError) = it(error)
        }) }
    }

    /**
     * A shared error listener that fails the test on any error, used wherever a send must succeed.
     */
    private val failOnError = object : GTErrorListener {
        override fun onError(error: GTError) = fail("$error")
    }

    /** Sends and waits for the radio's positive answer. */
    private fun positive(send: (GTCommandResponseListener, GTErrorListener) -> Unit): GTResponse {
        // The response listener is built from the capture lambda, so the first response ends the
        // wait.
        val response = answer<GTResponse> { send(GTCommandResponseListener(it), failOnError) }
        assertEquals(GTResponseCode.POSITIVE, response.responseCode)
        return response
    }

    /** Sends and waits (30 s of the app's time unless told) for what the send hands to its callback. */
    private fun <T : Any> answer(appMillis: Long = 30000, send: ((T) -> Unit) -> Unit): T {
        var result: T? = null
        // The callback sets result, and await runs the app until result is no longer null.
        send { result = it }
        await(appMillis) { result != null }
        // await throws IllegalStateException when the time runs out, so this line is reached only
        // with a value.
        return result!!
    }
}
