package com.taldera.onboarding

import android.Manifest
import android.content.pm.PackageManager
import com.felhr.usbserial.UsbSerialDevice
import com.taldera.android.sdk.RadioLink.Companion.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The permissions screen, asking for what it lacks, then the pairing screens: a radio that doesn't answer fails to
 * pair; retry pairs once it answers; pair again drops the link and goes back below the pair screen (here the failure
 * screen); Cancel goes back to sign-in.
 */
@RunWith(RobolectricTestRunner::class)
class PairingTest {
    private lateinit var app: OnboardingDriver

    @After
    fun tearDown() = app.close()

    @Test
    fun permissionsThenPairingFailureRetryPairAgainAndCancel() {
        app = OnboardingDriver(permissions = false)
        app.signIn()
        app.click(R.id.agreeButton)
        app.reach(R.id.permissionsFragment)
        app.click(R.id.nextButton)
        // the system's prompt: the user allows what the app asked for
        val request = shadowOf(app.activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_CONTACTS,
            Manifest.permission.GET_ACCOUNTS), request.requestedPermissions.toList())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*request.requestedPermissions)
        app.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        app.reach(R.id.pairFragment)

        // the radio is plugged in but silent: the scan times out
        UsbSerialDevice.setReceiver { _, _ -> }
        app.click(R.id.nextButtonClickableLayout)
        await(60000) { app.at(R.id.pairingFailureFragment) }

        // retry with the radio answering
        app.click(R.id.pairButton)
        app.reach(R.id.pairFragment)
        UsbSerialDevice.setReceiver { port, data ->
            app.link.radio.setOutput { port.deliver(it) }
            app.link.radio.receive(data)
        }
        app.pair()

        app.click(R.id.pairAgainTextView)
        app.reach(R.id.pairingFailureFragment)
        assertFalse(app.link.manager.isConnected)

        app.click(R.id.cancelButton)
        app.reach(R.id.loginFragment)
    }
}
