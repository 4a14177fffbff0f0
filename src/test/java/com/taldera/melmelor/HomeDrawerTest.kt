/*
 * Starts the home activity over a RadioLink and waits for the drawer's DeviceStatusView to show
 * connected and a battery of 3%. A receiver on UsbSerialDevice sees each frame the app writes. It
 * counts the echo frames and forwards each frame to the link's radio, whose replies are delivered
 * back to that port. After the echo button is pressed, the test checks the connection notification
 * channel, the foreground service's notification title and the pair item's title.
 */
package com.taldera.melmelor

import android.app.Notification
import android.app.NotificationManager
import com.felhr.usbserial.UsbSerialDevice
import com.google.android.material.navigation.NavigationView
import com.taldera.android.sdk.RadioLink
import com.taldera.android.sdk.RadioLink.Companion.await
import com.taldera.base.user.UserRepository
import com.taldera.base.views.DeviceStatusView
import com.taldera.melmelor.host.Host
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The drawer header of the home screen: the plugged-in radio's state and battery, and its test echo.
 */
@RunWith(RobolectricTestRunner::class)
class HomeDrawerTest {
    private lateinit var link: RadioLink

    @After
    fun tearDown() = link.close()

    @Test
    fun drawerHeaderShowsTheRadioAndSendsTheEcho() {
        Host.installKeyStore()
        runBlocking { KoinContextHandler.get().get<UserRepository>().setFinishedOnboarding(true) }
        link = RadioLink()
        var echoes = 0
        UsbSerialDevice.setReceiver { port, data ->
            if (data[3].toInt() == 0) echoes++ // ECHO
            link.radio.setOutput { port.deliver(it) }
            link.radio.receive(data)
        }

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val header = home.findViewById<DeviceStatusView>(R.id.deviceStatusView)
        // Connection and the first battery report may each take up to 60 s.
        await(60000) { header.deviceStatusTextView.text == home.getString(R.string.device_connected) }
        await(60000) { header.batteryStatusTextView.text == home.getString(R.string.battery_percentage, 3) }

        // A snapshot taken before the button press, so exactly one more echo is expected.
        val before = echoes
        header.testEchoButtonLayout.performClick()
        await { echoes == before + 1 }
        // the app's start intent reached its foreground service: the ongoing connection notification is up
        val notifications = home.getSystemService(NotificationManager::class.java)
        assertNotNull(notifications.getNotificationChannel("ConnectionStatus"))
        // The ongoing notification is looked up by the id that the service's companion defines.
        assertEquals(home.getString(R.string.connection_title),
            shadowOf(notifications).getNotification(TaldeRaProForegroundService.notificationId).extras.getString(Notification.EXTRA_TITLE))
        // While paired, the drawer's pair item is titled as the unpair action.
        assertEquals(home.getString(R.string.unpair_taldera), home.findViewById<NavigationView>(R.id.navigationView).menu.findItem(R.id.item_pair).title)
    }
}
