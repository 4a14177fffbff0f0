package com.taldera.onboarding

import android.content.Intent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.taldera.android.sdk.RadioLink.Companion.await
import com.taldera.android.sdk.session.messages.GTMessageType
import com.taldera.melmelor.HomeActivity
import com.taldera.melmelor.SplashActivity
import com.taldera.melmelor.host.idleUntil
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Onboarding through the portal, one user's run: sign in, terms, permissions, pairing, a phone-number GID checked by
 * SMS (its dial code from the country picker), the frequency slot, home; then the terms again from Settings.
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
        assertEquals("taldera-demo", app.user!!.organization)
        app.agreeToTerms()
        app.pair()
        app.click(R.id.nextLayout)
        app.reach(R.id.setGidFragment)

        // A number the SMS host can't dial: its error shows and the progress dialog closes
        app.type(R.id.nameEditText, "Scout")
        pickCountry("United Kingdom (+44)")
        app.type(R.id.numberEditText, "12345")
        app.click(R.id.nextButtonClickableLayout)
        idleUntil { app.view<View>(R.id.bottomErrorTextView).visibility == View.VISIBLE }
        assertEquals(app.activity.getString(R.string.error_sending_sms), app.view<TextView>(R.id.bottomErrorTextView).text)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        pickCountry("United States (+1)")
        app.type(R.id.numberEditText, "5550100200")
        app.click(R.id.nextButtonClickableLayout)
        app.reachByWeb(R.id.smsVerificationFragment)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        app.type(R.id.verificationCodeEditText, app.server.getSmsMessage("+15550100200")!!.takeLast(5))
        app.click(R.id.nextButtonClickableLayout)
        app.reach(R.id.frequencySlotListFragment)
        // the user record, the radio and the portal hold the same GID
        assertEquals(15550100200L, app.user!!.gid)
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
