package com.taldera.melmelor.settings.view

import android.content.DialogInterface
import android.widget.Switch
import androidx.appcompat.app.AlertDialog
import androidx.navigation.Navigation
import com.taldera.android.sdk.RadioLink
import com.taldera.android.sdk.RadioLink.Companion.await
import com.taldera.base.setting.DeviceSettingViewModel
import com.taldera.base.user.UserRepository
import com.taldera.melmelor.HomeActivity
import com.taldera.melmelor.R
import com.taldera.melmelor.host.Host
import com.taldera.melmelor.host.signIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.viewmodel.ext.android.getViewModel
import org.koin.core.context.KoinContextHandler
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The device settings screen with the radio plugged in: the LED switch, the listen-only switch's confirm dialog
 * (declined, confirmed), then relay mode, which turns listen-only off.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceSettingFragmentTest {
    private lateinit var link: RadioLink

    @After
    fun tearDown() = link.close()

    @Test
    fun ledListenOnlyAndRelaySwitchesSetTheRadio() {
        Host.installKeyStore()
        runBlocking { KoinContextHandler.get().get<UserRepository>().setFinishedOnboarding(true) }
        Host.startServer()
        signIn() // relay mode needs the user's GID
        link = RadioLink()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        await(60000) { link.manager.isConnected }

        Navigation.findNavController(home, R.id.homeNavigationFragment).navigate(R.id.deviceSettingFragment)
        await { home.findViewById<Switch>(R.id.listenOnlySwitch) != null }
        val switch = home.findViewById<Switch>(R.id.listenOnlySwitch)
        val model = home.getViewModel<DeviceSettingViewModel>()

        // LED: off on the radio
        await { model.ledModeToggle.value == true }
        home.findViewById<Switch>(R.id.ledSwitch).performClick()
        await(30000) { link.radio.getPropertyValue(0x02)[0].toInt() == 0 }

        // declined: the switch goes back off, the radio keeps its network mode
        var dialog = flipSwitch(switch)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        await { !switch.isChecked && model.listenOnlyModeToggle.value == false }
        assertEquals(0, link.radio.getPropertyValue(0x18)[0].toInt()) // network mode

        // confirmed: the radio goes listen-only
        dialog = flipSwitch(switch)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await(30000) { link.radio.getPropertyValue(0x18)[0].toInt() == 1 }
        await { model.listenOnlyModeToggle.value == true && switch.isChecked }

        // relay, confirmed: the radio relays and leaves listen-only
        val relay = home.findViewById<Switch>(R.id.relayModeSwitch)
        dialog = flipSwitch(relay)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await(30000) { link.radio.getPropertyValue(0x01)[0].toInt() == 2 && link.radio.getPropertyValue(0x18)[0].toInt() == 0 } // operation mode, network mode
        await { relay.isChecked && !switch.isChecked && !switch.isEnabled }
    }

    /** Flips the switch on as a user does and returns the confirm dialog it brings up. */
    private fun flipSwitch(switch: Switch): AlertDialog {
        val before = ShadowDialog.getLatestDialog()
        switch.performClick()
        await { ShadowDialog.getLatestDialog().let { it != before && it?.isShowing == true } }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }
}
