package com.taldera.melmelor.settings.view

import android.widget.Button
import android.widget.EditText
import com.felhr.usbserial.UsbSerialDevice
import com.taldera.android.sdk.RadioLink.Companion.await
import com.taldera.melmelor.R
import com.taldera.melmelor.settings.SettingsHome
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * The emergency screen: the message saved to the radio, the beacon switched on and off, and a save the radio never
 * answers.
 */
@RunWith(RobolectricTestRunner::class)
class EmergencySettingFragmentTest {
    private lateinit var home: SettingsHome

    @After
    fun tearDown() = home.close()

    private fun openEmergencyScreen() {
        home = SettingsHome()
        home.drawer(R.id.item_settings, R.id.emergencyButtonView)
        home.tap(R.id.emergencyButtonView) { home.activity.findViewById<Button>(R.id.saveButton) != null }
        // the screen hands the cached message to the radio when it opens
        await(30000) { home.radio.emergencyMessage != null }
        home.activity.findViewById<EditText>(R.id.emergencyMessageEditText).setText("Injured at the north ridge")
    }

    @Test
    fun messageGoesToTheRadioAndTheBeaconSwitchesOnAndOff() {
        openEmergencyScreen()
        home.tap(R.id.saveButton)
        // the beacon message the radio keeps carries the text (its outcome event can be overtaken by the beacon state's
        // on this host, where the radio answers at once)
        await(30000) { String(home.radio.emergencyMessage, Charsets.ISO_8859_1).contains("Injured at the north ridge") }

        val button = home.activity.findViewById<Button>(R.id.activateBeaconButton)
        home.tap(R.id.activateBeaconButton) { home.radio.getPropertyValue(0x03)[0].toInt() == 1 }
        await { button.text == home.activity.getString(R.string.deactivate_beacon_button_text) }
        home.tap(R.id.activateBeaconButton) { home.radio.getPropertyValue(0x03)[0].toInt() == 0 }
        await { button.text == home.activity.getString(R.string.activate_beacon_button_text) }
    }

    @Test
    fun unansweredSaveClosesTheProgressDialog() {
        openEmergencyScreen()
        // the radio never answers a stored emergency message
        UsbSerialDevice.setReceiver { port, data ->
            if (data[3].toInt() != 0x0F) {
                home.radio.setOutput { port.deliver(it) }
                home.radio.receive(data)
            }
        }
        val progress = home.dialogAfter { home.tap(R.id.saveButton) }
        await(60000) { !progress.isShowing }
        assertEquals(home.activity.getString(R.string.save_unsuccessful_toast_text), ShadowToast.getTextOfLatestToast())
    }
}
