package com.taldera.onboarding

import android.content.Intent
import android.view.View
import android.widget.ListView
import androidx.fragment.app.DialogFragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.taldera.android.sdk.RadioLink.Companion.await
import com.taldera.android.sdk.session.messages.GTMessageType
import com.taldera.melmelor.HomeActivity
import com.taldera.melmelor.SplashActivity
import com.taldera.melmelor.host.idleUntil
import com.taldera.onboarding.frequency.view.ScanFrequencyQrFragment
import com.taldera.onboarding.gid.view.SmsVerificationFragment
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Onboarding through the portal, one user's run: sign in, terms, permissions, pairing, a phone-number GID checked by
 * SMS (its dial code from the country picker, a new code asked for while the SMS host is down), the frequency slot,
 * home; then, from Settings, the terms again and a scanned single-slot code.
 */
@RunWith(RobolectricTestRunner::class)
class PortalOnboardingTest {
    private lateinit var app: OnboardingDriver

    @After
    fun tearDown() = app.close()

    @Test
    fun signInPairSetPhoneGidChooseSlotAndFinish() {
        app = OnboardingDriver()
        app.signIn()
        idleUntil { app.user?.organization == "taldera-demo" }
        app.agreeToTerms()
        app.pair()
        app.click(R.id.nextLayout)
        app.reach(R.id.setGidFragment)

        app.type(R.id.nameEditText, "Scout")
        pickCountry("United States (+1)")
        // separators alone are no number: the field says so
        app.type(R.id.numberEditText, "()-")
        app.click(R.id.nextButtonClickableLayout)
        val invalid = app.activity.getString(R.string.set_gid_invalid_phone_number)
        assertEquals(invalid, app.view<TextInputLayout>(R.id.numberTextInputLayout).error)
        app.type(R.id.numberEditText, "5550100200")
        app.click(R.id.nextButtonClickableLayout)
        app.reachByWeb(R.id.smsVerificationFragment)

        // a new code while the SMS host is down: the error shows and the progress dialog closes; then one that arrives
        app.server.setSmsHostReachable(false)
        requestNewCode()
        val codeLayout = app.view<TextInputLayout>(R.id.verificationCodeTextInputLayout)
        idleUntil { codeLayout.error == app.activity.getString(R.string.error_sending_sms) }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        app.server.setSmsHostReachable(true)
        requestNewCode()
        idleUntil { !ShadowDialog.getLatestDialog().isShowing }
        app.type(R.id.verificationCodeEditText, app.server.getSmsMessage("+15550100200")!!.takeLast(5))
        app.click(R.id.nextButtonClickableLayout)
        app.reach(R.id.frequencySlotListFragment)
        // the user record, the radio and the portal hold the same GID
        idleUntil { app.user!!.gid == 15550100200L }
        assertTrue(15550100200L in app.link.radio.getGids(GTMessageType.PRIVATE.ordinal))
        idleUntil { app.server.getGid("taldera-demo", "demo") == 15550100200L }

        // the organisation's slots are offered; the first (Team A) goes to the radio and home opens
        val slots = app.view<RecyclerView>(R.id.recyclerView)
        await { slots.findViewHolderForAdapterPosition(0) != null }
        slots.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        app.click(R.id.finishButtonClickableLayout)
        var home: Intent? = null
        await(30000) { shadowOf(app.activity).nextStartedActivity?.also { home = it } != null }
        assertEquals(HomeActivity::class.java.name, home!!.component!!.className)
        // channel count, then 151.82 MHz as the control channel
        assertArrayEquals(byteArrayOf(3, 9, 12, -106, -32, -128), app.link.radio.getPropertyValue(0x11).copyOf(6))
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(HomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)

        // Terms opened from Settings once onboarded: Cancel goes back to Settings
        val homeActivity = Robolectric.buildActivity(HomeActivity::class.java, home).setup().get()
        val homeNav = Navigation.findNavController(homeActivity, com.taldera.melmelor.R.id.homeNavigationFragment)
        homeNav.navigate(com.taldera.melmelor.R.id.settingFragment)
        await { homeActivity.findViewById<View>(com.taldera.melmelor.R.id.termsOfServiceView) != null }
        homeActivity.findViewById<View>(com.taldera.melmelor.R.id.termsOfServiceView).performClick()
        await { homeNav.currentDestination?.id == com.taldera.melmelor.R.id.termsOfServiceFragment }
        homeActivity.findViewById<View>(R.id.cancelButton).performClick()
        await { homeNav.currentDestination?.id == com.taldera.melmelor.R.id.settingFragment }

        // a single-slot code scanned from Settings is named in its toast (Team A stays selected)
        homeNav.navigate(com.taldera.melmelor.R.id.scanFrequencyQrFragment, ScanFrequencyQrFragment.newBundle(false))
        await { homeActivity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment is ScanFrequencyQrFragment }
        val scanner = homeActivity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as ScanFrequencyQrFragment
        scanner.handleResult(Result(singleSlotCode("field-1", "Field"), null, null, BarcodeFormat.QR_CODE))
        await { app.toast == app.activity.getString(R.string.frequency_slot_added) + "Field" }
    }

    /** Taps "send a new code" once the 30 s between codes (the wall clock's) have passed; a progress dialog opens. */
    private fun requestNewCode() {
        val before = ShadowDialog.getLatestDialog()
        (app.screen as SmsVerificationFragment).lastSMSSentTimer -= 30_000
        app.click(R.id.sendNewCodeButton)
        assertNotSame(before, ShadowDialog.getLatestDialog())
    }

    /** Picks a country in the GID screen's country picker, by its row (name and dial code). */
    private fun pickCountry(row: String) {
        app.click(R.id.countryCodeSpinnerView)
        val picker = app.activity.supportFragmentManager.findFragmentByTag("COUNTRY_PICKER") as DialogFragment
        val countries = picker.requireView() as ListView
        countries.performItemClick(null, (0 until countries.count).first { countries.getItemAtPosition(it) == row }, 0)
        app.idle()
    }
}
