package com.taldera.onboarding

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import com.felhr.usbserial.UsbSerialDevice
import com.taldera.android.sdk.RadioLink.Companion.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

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

    /** The system's answer to its prompt, handed back the way the system hands it, which also closes the prompt. */
    private fun answer(request: ShadowActivity.PermissionsRequest, result: Int) {
        ReflectionHelpers.callInstanceMethod<Any?>(app.activity, "dispatchRequestPermissionsResult",
            ClassParameter.from(Int::class.javaPrimitiveType, request.requestCode),
            ClassParameter.from(Intent::class.java, Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(request.requestedPermissions.size) { result })))
        app.idle()
    }

    @Test
    fun permissionsThenPairingFailureRetryPairAgainAndCancel() {
        app = OnboardingDriver(permissions = false)
        app.signIn()
        app.click(R.id.agreeButton)
        app.reach(R.id.permissionsFragment)
        app.click(R.id.nextButton)
        // the system's prompt, denied once: the app asks again only when the user taps again
        val denied = shadowOf(app.activity).lastRequestedPermission
        shadowOf(app.activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true)
        answer(denied, PackageManager.PERMISSION_DENIED)
        assertSame(denied, shadowOf(app.activity).lastRequestedPermission)
        app.click(R.id.nextButton)
        // then the user allows what the app asked for
        val request = shadowOf(app.activity).lastRequestedPermission
        assertNotSame(denied, request)
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_CONTACTS,
            Manifest.permission.GET_ACCOUNTS), request.requestedPermissions.toList())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*request.requestedPermissions)
        answer(request, PackageManager.PERMISSION_GRANTED)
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
