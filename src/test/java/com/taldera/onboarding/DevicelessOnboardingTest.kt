/*
 * Drives OnboardingDriver from the login screen through a password reset, sign-in and the GID
 * screen. Results are checked in three places: the started HomeActivity, the local user and
 * UserRepository, and the server's records. Steps that depend on background work wait with
 * idleUntil or await until their condition holds.
 */
package com.taldera.onboarding

import android.widget.EditText
import android.widget.Spinner
import com.taldera.android.sdk.RadioLink.Companion.await
import com.taldera.base.onboarding.DevicelessOnboardingCenter
import com.taldera.base.user.UserRepository
import com.taldera.melmelor.HomeActivity
import com.taldera.melmelor.host.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A user who forgot the password resets it, signs in, and onboards without a radio (the organisation allows it): a
 * random GID, then straight home.
 */
@RunWith(RobolectricTestRunner::class)
class DevicelessOnboardingTest {
    private lateinit var app: OnboardingDriver

    @After
    fun tearDown() {
        // The flag is static and is set during sign-in in this test, so it is reset here to keep
        // it from reaching other tests.
        DevicelessOnboardingCenter.isDevicelessOnboardingAllowed = false
        app.close()
    }

    @Test
    fun resetPasswordSignInAndOnboardWithoutARadio() {
        app = OnboardingDriver()
        app.click(R.id.forgotPasswordButton)
        app.reach(R.id.forgotPasswordFragment)
        app.type(R.id.emailEditText, "field@example.org")
        app.click(R.id.resetPasswordButton)
        app.reachByWeb(R.id.loginFragment)
        assertEquals(app.activity.getString(R.string.forgot_password_sent), app.toast)
        assertTrue("field@example.org" in app.server.resetEmails)

        app.signIn()
        // The deviceless option is clicked only after the flag turns true.
        idleUntil { DevicelessOnboardingCenter.isDevicelessOnboardingAllowed }
        app.agreeToTerms()
        app.click(R.id.devicelessOnboardingTextView)
        app.reach(R.id.setGidFragment)
        // Selection 1 is the random GID type; the screen fills the number field, and idle lets
        // that finish before the value is read.
        app.view<Spinner>(R.id.gidTypeSpinner).setSelection(1)
        app.idle()
        val gid = app.view<EditText>(R.id.numberEditText).text.toString().toLong()
        app.type(R.id.nameEditText, "Scout")
        app.click(R.id.nextButtonClickableLayout)
        await { shadowOf(app.activity).nextStartedActivity?.component?.className == HomeActivity::class.java.name }
        assertTrue(app.activity.isFinishing)
        // The generated GID must reach the local user, the repository's onboarding state and the
        // server.
        idleUntil { app.user!!.gid == gid }
        idleUntil { com.taldera.melmelor.host.await { KoinContextHandler.get().get<UserRepository>().didFinishOnboarding() } }
        idleUntil { app.server.getGid("taldera-demo", "demo") == gid }
    }
}
