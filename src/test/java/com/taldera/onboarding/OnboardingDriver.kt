package com.taldera.onboarding

import android.Manifest
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.FragmentNavigator
import com.taldera.android.sdk.RadioLink
import com.taldera.android.sdk.utils.ByteUtils
import com.taldera.android.sdk.utils.EndianUtils
import com.taldera.base.frequency_qr.TLVSection
import com.taldera.base.frequency_qr.TLVTypes
import com.taldera.base.user.UserRepository
import com.taldera.melmelor.host.Host
import com.taldera.melmelor.host.await
import com.taldera.melmelor.host.idleUntil
import com.taldera.modules.core.user.User
import org.koin.core.context.KoinContextHandler
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.nio.ByteBuffer
import java.time.Duration

/**
 * Drives OnBoardingActivity's screens as a user does: fills and clicks the views of the screen on top, and reads where
 * the graph stands and what the app stored. The radio is plugged in over USB ([link]), the web services' stand-in runs;
 * the location and contacts permissions are granted unless [permissions] is false.
 */
class OnboardingDriver(permissions: Boolean = true) {
    val link = RadioLink()
    val server = Host.startServer()
    val activity: OnBoardingActivity
    val nav: NavController

    init {
        Host.installKeyStore()
        if (permissions) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_CONTACTS)
        activity = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        nav = Navigation.findNavController(activity, R.id.onBoardingNavigationFragment)
    }

    /** The screen on top of the graph. */
    val screen: Fragment
        get() = activity.supportFragmentManager.findFragmentById(R.id.onBoardingNavigationFragment)!!
            .childFragmentManager.primaryNavigationFragment!!

    val destination: Int? get() = nav.currentDestination?.id

    fun <T : View> view(id: Int): T = screen.requireView().findViewById(id)

    fun type(id: Int, text: String) = view<EditText>(id).setText(text)

    fun click(id: Int) {
        view<View>(id).performClick()
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Whether the graph stands at [destination] and its screen is up. */
    fun at(destination: Int) = this.destination == destination &&
        screen.javaClass.name == (nav.currentDestination as FragmentNavigator.Destination).className && screen.isResumed

    /** Runs the app (its clock too, for the radio link) until the graph reaches [destination]. */
    fun reach(destination: Int, appMillis: Long = 10000) = RadioLink.await(appMillis) { at(destination) }

    /** Waits, without moving the app's clock, for a web reply to take the graph to [destination]. */
    fun reachByWeb(destination: Int) = idleUntil { at(destination) }

    val user: User? get() = await { KoinContextHandler.get().get<UserRepository>().getCurrentUser() }

    val toast: String? get() = ShadowToast.getTextOfLatestToast()?.toString()

    /** Clicks a button of the dialog on top ([DialogInterface.BUTTON_POSITIVE] …). */
    fun clickDialogButton(which: Int) {
        when (val dialog = ShadowDialog.getLatestDialog()) {
            is android.app.AlertDialog -> dialog.getButton(which)
            is androidx.appcompat.app.AlertDialog -> dialog.getButton(which)
            else -> error("no alert on top: $dialog")
        }.performClick()
        idle()
    }

    /** Signs a stored user in on the sign-in screen and lands on the terms. */
    fun signIn(organization: String = "taldera-demo", username: String = "demo", password: String = "demo-password") {
        type(R.id.organizationEditText, organization)
        type(R.id.usernameEditText, username)
        type(R.id.passwordEditText, password)
        click(R.id.loginButton)
        reachByWeb(R.id.termsOfServiceFragment)
    }

    /** Agrees to the terms; with the permissions granted the permissions screen goes on to pairing by itself. */
    fun agreeToTerms() {
        click(R.id.agreeButton)
        reach(R.id.pairFragment)
    }

    /**
     * Pairs the plugged-in radio from the pair screen and lands on the success screen. The user first reads the
     * screen a while: the app's commands sent before any radio was there have timed out by then.
     */
    fun pair() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        click(R.id.nextButtonClickableLayout)
        runUntil { at(R.id.pairingSuccessFragment) }
    }

    /** Runs the app, its clock keeping pace with real time, until [done] holds; fails after [millis]. */
    fun runUntil(millis: Long = 20000, done: () -> Boolean) {
        val main = shadowOf(Looper.getMainLooper())
        val start = System.currentTimeMillis()
        var last = start
        while (true) {
            main.idle()
            if (done()) return
            val now = System.currentTimeMillis()
            check(now - start < millis) { "not reached within $millis ms" }
            main.idleFor(Duration.ofMillis(now - last))
            last = now
            Thread.sleep(5)
        }
    }

    fun close() = link.close()
}

/** A single-slot code as the scanner reads it: TLV sections in hex, each channel a flag, a spare byte and its Hz. */
fun singleSlotCode(id: String, name: String): String {
    val channels = ByteBuffer.allocate(12).put(1).put(0).putInt(151_820_000).put(0).put(0).putInt(151_880_000)
    return ByteUtils.bytesToHexString(TLVSection.tlvSectionsToData(arrayListOf(
        TLVSection(TLVTypes.TLV_TYPE_FREQUENCY_SLOT_MAX_POWER, EndianUtils.doubleToBigEndianBytes(2.0)),
        TLVSection(TLVTypes.TLV_TYPE_FREQUENCY_SLOT_FREQUENCY_LIST, channels.array()),
        TLVSection(TLVTypes.TLV_TYPE_FREQUENCY_SLOT_NAME, name),
        TLVSection(TLVTypes.TLV_TYPE_FREQUENCY_SLOT_ID, id),
        TLVSection(TLVTypes.TLV_TYPE_FREQUENCY_SLOT_DATA_MASK, byteArrayOf(2)))))
}
