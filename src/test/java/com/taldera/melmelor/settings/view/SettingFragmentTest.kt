/*
 * Walks the settings rows in two tests, each with its own SettingsHome. The first visits logout,
 * about, privacy, terms, report-an-issue and the FAQ; the second blocks and unblocks a contact and
 * then logs out. Started intents are read from the Robolectric shadow activity's queue. Stored
 * state is checked through repositories taken from the Koin context, called inside runBlocking.
 * Each screen is left with onBackPressed, so the next row is tapped from the settings list.
 */
package com.taldera.melmelor.settings.view

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.taldera.android.sdk.RadioLink.Companion.await
import com.taldera.melmelor.R
import com.taldera.melmelor.settings.SettingsHome
import androidx.fragment.app.DialogFragment
import com.taldera.base.contact.data.MeshNodeRepository
import com.taldera.contact.ContactViewModel
import com.taldera.base.user.UserRepository
import com.taldera.melmelor.settings.descendants
import com.taldera.onboarding.OnBoardingActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.viewmodel.ext.android.getViewModel
import org.koin.core.context.KoinContextHandler
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The settings screen's rows, each to its screen's result, with a signed-in user and the radio plugged in.
 */
@RunWith(RobolectricTestRunner::class)
class SettingFragmentTest {
    private lateinit var home: SettingsHome

    @After
    fun tearDown() = home.close()

    @Test
    fun rowsShowAboutPrivacyTermsFaqAndReportAnIssue() {
        home = SettingsHome()
        // the thread on which the logout row's text is set
        val setters = mutableListOf<Thread>()
        // Registered before the drawer opens, so the callback sees the settings fragment's view
        // being created; false limits it to this manager's own fragments, not their children.
        home.navHost.childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, state: Bundle?) {
                // findViewById returns null for screens without the logout row and the safe call
                // skips them; every text change on the row records the thread that made it.
                v.findViewById<TextView>(R.id.logoutTextView)?.doAfterTextChanged { setters += Thread.currentThread() }
            }
        }, false)
        home.drawer(R.id.item_settings, R.id.logoutTextView)
        // the user has an organization: "Log out", set on the main thread
        await { home.text(R.id.logoutTextView) == home.activity.getString(R.string.settings_log_out) }
        // Exactly one change, made on the main looper's thread; a second set, or one from another
        // thread, fails this equality.
        assertEquals(listOf(Looper.getMainLooper().thread), setters)

        // about: the app's version and the radio's firmware
        home.tap(R.id.aboutButtonView) { home.activity.findViewById<View>(R.id.appVersionTextView) != null }
        // The firmware version is filled in after the screen opens, so it is awaited before the
        // text assertions.
        await { home.text(R.id.firmwareVersionTextView).isNotEmpty() }
        assertEquals("App version: 1.4.2", home.text(R.id.appVersionTextView))
        assertEquals("Firmware version: 2.0.20", home.text(R.id.firmwareVersionTextView))
        home.activity.onBackPressed()

        // privacy: the policy and its update notice, whose Visit opens the web page
        val notice = home.dialogAfter { home.tap(R.id.privacyPolicyView) }
        assertTrue(home.text(R.id.privacyPolicyTextView).startsWith("Privacy policy"))
        home.press(notice, DialogInterface.BUTTON_POSITIVE)
        // nextStartedActivity takes the intent off the shadow's queue, so the report-an-issue
        // check below finds only its own intent.
        val web = shadowOf(home.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, web.action)
        assertEquals("https://company.example/pages/privacy-policy", web.dataString)
        home.activity.onBackPressed()

        // terms of service
        home.tap(R.id.termsOfServiceView) { home.activity.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0 > 0 }
        home.activity.onBackPressed()

        // report an issue: an e-mail with the diagnostic logs attached
        home.tap(R.id.reportIssueRelativeLayout) { shadowOf(home.activity).peekNextStartedActivity() != null }
        // The e-mail comes wrapped in a chooser; the inner ACTION_SEND intent is its EXTRA_INTENT
        // and must carry an EXTRA_STREAM attachment.
        val chooser = shadowOf(home.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, email.action)
        assertTrue(email.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM) != null)

        // FAQ: a category opens, a question shows its answer
        home.drawer(R.id.item_faq, R.id.rv_faq_list)
        val faq = home.activity.findViewById<RecyclerView>(R.id.rv_faq_list)
        await { faq.findViewHolderForAdapterPosition(0) != null }
        // Opening the first category makes position 1 appear; that question's text is read before
        // its click so the answer screen can be compared with it.
        faq.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        await { faq.findViewHolderForAdapterPosition(1) != null }
        val question = faq.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.tv_question).text
        faq.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // textView3 only shows that the answer screen is laid out; the assertion reads textView.
        await { home.activity.findViewById<View>(R.id.textView3) != null }
        assertEquals(question, home.text(R.id.textView))
    }

    @Test
    fun contactBlockedAndUnblockedThenLogOutWipesTheDevice() {
        home = SettingsHome()
        // a saved contact, as the contacts screen saves it
        home.activity.getViewModel<ContactViewModel>().saveContact("Falcon", "5550001111")
        val contacts = KoinContextHandler.get().get<MeshNodeRepository>()
        // The contact is saved in the background, so the lookup by GID is polled until the node
        // exists before the chat settings open.
        await { runBlocking { contacts.getNodeByGid(5550001111L) } != null }

        // blocked from the chat settings' picker, then unblocked from the list
        home.drawer(R.id.item_settings, R.id.chatButtonView)
        home.tap(R.id.chatButtonView) { home.activity.findViewById<View>(R.id.addNewTextView) != null }
        // The picker is a DialogFragment found by its tag in the current screen's child fragment
        // manager; the tap's condition holds once its dialog is showing.
        home.tap(R.id.addNewTextView) { (home.screen.childFragmentManager.findFragmentByTag("BottomItemListSheet") as? DialogFragment)?.dialog?.isShowing == true }
        val picker = (home.screen.childFragmentManager.findFragmentByTag("BottomItemListSheet") as DialogFragment).dialog!!
        // single() requires exactly one RecyclerView under the dialog's decor view and throws on
        // none or several.
        val choices = picker.window!!.decorView.descendants().filterIsInstance<RecyclerView>().single()
        await { choices.findViewHolderForAdapterPosition(0) != null }
        // The contact saved above is expected at position 0, and clicking it blocks that node.
        choices.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val blocked = home.activity.findViewById<RecyclerView>(R.id.blockedContactsRecyclerView)
        // Both the list row and the stored isBlocked flag are awaited; the !! relies on the saved
        // node still existing.
        await { blocked.findViewHolderForAdapterPosition(0) != null && runBlocking { contacts.getNodeByGid(5550001111L) }!!.isBlocked }
        val unblock = home.dialogAfter { blocked.findViewHolderForAdapterPosition(0)!!.itemView.performClick() }
        home.press(unblock, DialogInterface.BUTTON_POSITIVE)
        // Unblocking must empty the list and clear the flag in the repository.
        await { blocked.adapter!!.itemCount == 0 && !runBlocking { contacts.getNodeByGid(5550001111L) }!!.isBlocked }
        home.activity.onBackPressed()

        // log out: confirmed, the data is wiped and onboarding opens
        val confirm = home.dialogAfter { home.tap(R.id.logoutButtonView) }
        home.press(confirm, DialogInterface.BUTTON_POSITIVE)
        // Confirming starts OnBoardingActivity and finishes the current activity; the wipe is then
        // polled for up to 30 seconds.
        assertEquals(OnBoardingActivity::class.java.name, shadowOf(home.activity).nextStartedActivity.component!!.className)
        assertTrue(home.activity.isFinishing)
        val users = KoinContextHandler.get().get<UserRepository>()
        // Both the current user and the contact saved at the start must be gone.
        await(30000) { runBlocking { users.getCurrentUser() == null && contacts.getNodeByGid(5550001111L) == null } }
    }
}
