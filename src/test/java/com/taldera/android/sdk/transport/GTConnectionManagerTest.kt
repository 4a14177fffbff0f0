package com.taldera.android.sdk.transport

import com.taldera.android.sdk.RadioLink
import com.taldera.android.sdk.RadioLink.Companion.await
import com.taldera.android.sdk.session.messages.GTMessageMetaData
import com.taldera.android.sdk.session.messages.GTMessageType
import com.taldera.android.sdk.transport.responses.DeviceAlertData
import com.taldera.android.sdk.transport.responses.GTMessageData
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * What the connection manager brings up from the radio on its own: the notification polling over USB.
 */
@RunWith(RobolectricTestRunner::class)
class GTConnectionManagerTest {
    private lateinit var link: RadioLink

    @Before
    fun connect() {
        link = RadioLink()
        link.connect()
    }

    @After
    fun tearDown() = link.close()

    @Test
    fun notificationPollingPullsMessagesAlertsAndChargingState() {
        val messages = mutableListOf<GTMessageData>()
        val alerts = mutableListOf<DeviceAlertData>()
        link.manager.addGTIncomingMessageListener(object : GTConnectionManager.GTIncomingMessageListener {
            override fun onIncomingMessage(messageData: GTMessageData) {
                messages += messageData
            }
        })
        link.manager.addGTDeviceAlertListener(object : GTConnectionManager.GTDeviceAlertListener {
            override fun onDeviceAlert(deviceAlertData: DeviceAlertData) {
                alerts += deviceAlertData
            }
        })

        // message waiting -> get message, then the read message is deleted from the radio
        link.radio.queueMessageFromRadio(GTMessageType.BROADCAST.ordinal, 2, 1111111111L, 0L, "hello".toByteArray())
        await { link.radio.storedMessageCount == 0 }
        RadioLink.pass(3000)
        assertEquals("hello", String(messages.single().data))

        // alert -> get device alert: the antenna quality of a sent message
        link.manager.commandCenter.sendMessage(GTMessageMetaData(GTMessageType.BROADCAST), "hi".toByteArray(), null, null)
        await { alerts.isNotEmpty() }
        assertEquals(7, alerts[0].antennaQualities!!.single().quality)

        // charging state changed -> system info
        link.radio.setBattery(2, true)
        await { link.manager.isDeviceCharging }
    }
}
