package com.taldera.melmelor.settings.view

import android.view.View
import com.taldera.android.sdk.RadioLink.Companion.await
import com.taldera.android.sdk.firmware.FirmwareUpdateState
import com.taldera.base.firmware.viewmodel.FirmwareViewModel
import com.taldera.melmelor.R
import com.taldera.melmelor.host.Host
import com.taldera.melmelor.settings.SettingsHome
import com.taldera.stubs.radio.Radio
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.viewmodel.ext.android.getViewModel
import org.robolectric.RobolectricTestRunner
import java.nio.file.Files
import java.nio.file.Paths

/**
 * The firmware screen with a radio on 2.0.10 while the organisation's config names 2.0.20: the available version and
 * the portal's description, then the file downloaded from the portal and transferred to the radio.
 */
@RunWith(RobolectricTestRunner::class)
class FirmwareUpdateFragmentTest {
    private lateinit var home: SettingsHome

    @After
    fun tearDown() = home.close()

    @Test
    fun newerFirmwareIsDescribedDownloadedAndTransferred() {
        home = SettingsHome(Radio(Host.RADIO_SERIAL, 2, 0, 10))
        home.drawer(R.id.item_settings, R.id.firmwareButtonView)
        home.tap(R.id.firmwareButtonView) { home.activity.findViewById<View>(R.id.installNowButton) != null }
        await(60000) { home.activity.findViewById<View>(R.id.firmwareUpgradeLayout).visibility == View.VISIBLE }
        await { home.text(R.id.firmwareDescriptionTextView).isNotEmpty() }
        assertEquals("Version 2.0.10", home.text(R.id.firmwareVersionTextView))
        assertEquals("Version 2.0.20", home.text(R.id.firmwareUpgradeVersionTextView))
        assertEquals("Stand-in firmware 2.0.20", home.text(R.id.firmwareDescriptionTextView))

        home.tap(R.id.installNowButton)
        await(300000) { home.radio.firmwareImage != null }
        assertArrayEquals(Files.readAllBytes(Paths.get("..", "stubs", "server-data", "firmware", "2.0.20.bin")), home.radio.firmwareImage)
        assertEquals("2.0.20", home.radio.firmwareVersion)

        // the update ends once the radio is back on its new firmware, and the app reads the radio's messages again
        await(300000) { home.activity.getViewModel<FirmwareViewModel>().firmwareUpdateStateLiveData.value == FirmwareUpdateState.UPDATE_SUCCEEDED }
        home.radio.queueMessageFromRadio(2, 2, 1111111111L, 0L, "after the update".toByteArray())
        await(60000) { home.radio.storedMessageCount == 0 }
    }
}
