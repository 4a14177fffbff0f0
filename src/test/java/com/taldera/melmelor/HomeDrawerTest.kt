package com.taldera.melmelor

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
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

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

        Host.bindForegroundService(RuntimeEnvironment.getApplication())

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val header = home.findViewById<DeviceStatusView>(R.id.deviceStatusView)
        await(60000) { header.deviceStatusTextView.text == home.getString(R.string.device_connected) }
        await(60000) { header.batteryStatusTextView.text == home.getString(R.string.battery_percentage, 3) }

        val before = echoes
        header.testEchoButtonLayout.performClick()
        await { echoes == before + 1 }
        assertEquals(home.getString(R.string.unpair_taldera), home.findViewById<NavigationView>(R.id.navigationView).menu.findItem(R.id.item_pair).title)
    }
}
