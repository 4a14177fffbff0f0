package com.taldera.onboarding

import android.Manifest
import android.content.DialogInterface
import android.util.Base64
import android.widget.EditText
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.taldera.android.sdk.frequency.FrequencySlot
import com.taldera.base.frequency.FrequencySlotRepository
import com.taldera.modules.portal.frequency.FrequencySlotDataExporter
import com.taldera.onboarding.frequency.view.ScanFrequencyQrFragment
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Offline deployment by frequency, one user trying each way in turn and backing out of the terms each time: a
 * single-slot QR code, a multi-part QR code (one slot) made by the app's own export, and a slot entered by hand.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineFrequencyOnboardingTest {
    private lateinit var app: OnboardingDriver

    @After
    fun tearDown() = app.close()

    @Test
    fun qrCodesAndManualEntryEachStoreTheirSlotAndLeadToTerms() {
        app = OnboardingDriver()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)

        // a code that holds no slot: the error shows and the scanner stays
        val first = openScanner()
        first.handleResult(Result("https://example.com", null, null, BarcodeFormat.QR_CODE))
        app.idle()
        assertEquals(app.activity.getString(R.string.qr_scan_error_message), app.toast)

        // single-slot (hex) code: stored, selected and named, then on to the terms
        first.handleResult(Result(singleSlotCode("field-1", "Field"), null, null, BarcodeFormat.QR_CODE))
        app.reach(R.id.termsOfServiceFragment)
        assertEquals(app.activity.getString(R.string.frequency_slot_added) + "Field", app.toast)
        assertStoredAndSelected("Field")
        leaveTerms()

        // a multi-part code, as another phone's export makes it: one slot, stored and preselected
        val scanner = openScanner()
        FrequencySlotDataExporter().addFrequencySlots(listOf(slot("relay-1", "Relay"))).setUseOnly(false).build()
            .forEach { scanner.handleResult(Result(Base64.encodeToString(it.data, Base64.DEFAULT), null, null, BarcodeFormat.QR_CODE)) }
        app.reach(R.id.termsOfServiceFragment)
        assertStoredAndSelected("Relay")
        leaveTerms()

        // entered by hand: a control and a data channel, then Finish
        app.click(R.id.deployOfflineButton)
        app.reach(R.id.offlineDeploymentFragment)
        app.click(R.id.manualFreqButton)
        app.reach(R.id.addManualFrequencyFragment)
        app.type(R.id.frequencySlotNameEditText, "Manual")
        addChannel(R.id.addControlChannelButton, "151.82")
        addChannel(R.id.addDataChannelButton, "151.8825")
        app.click(R.id.saveAsButton)
        app.clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        app.reach(R.id.termsOfServiceFragment)
        assertEquals(listOf("Manual"), KoinContextHandler.get().get<FrequencySlotRepository>().getAllProFrequencyList().map { it.slot.name })
    }

    private fun slot(id: String, name: String) = FrequencySlot(JSONObject("""{"id": "$id", "name": "$name",
        "max_power_watts": 2.0, "deviation": 2, "channel_list": [{"mhz": 151.82, "is_control_channel": true},
        {"mhz": 151.88, "is_control_channel": false}]}"""))

    /** From sign-in, opens the scanner of offline deployment. */
    private fun openScanner(): ScanFrequencyQrFragment {
        app.click(R.id.deployOfflineButton)
        app.reach(R.id.offlineDeploymentFragment)
        app.click(R.id.scanQrButton)
        app.reach(R.id.scanFrequencyQrFragment)
        return app.screen as ScanFrequencyQrFragment
    }

    private fun assertStoredAndSelected(name: String) {
        val slots = KoinContextHandler.get().get<FrequencySlotRepository>()
        assertEquals(listOf(name), slots.getAllProFrequencyList().map { it.slot.name })
        assertEquals(name, slots.getSelectedFrequencySlot()!!.slot.name)
    }

    /** Cancel on the terms, not yet onboarded: the leave alert, then Continue goes back to sign-in. */
    private fun leaveTerms() {
        app.click(R.id.cancelButton)
        app.clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        app.reach(R.id.loginFragment)
    }

    private fun addChannel(button: Int, mhz: String) {
        app.click(button)
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.mhzEditText).setText(mhz)
        app.clickDialogButton(DialogInterface.BUTTON_POSITIVE)
    }
}
