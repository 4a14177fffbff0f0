package com.taldera.contact

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.mukesh.countrypicker.CountryPicker
import com.taldera.android.sdk.RadioLink
import com.taldera.base.contact.data.MeshNodeRepository
import com.taldera.base.contact.model.MeshNode
import com.taldera.base.user.UserRepository
import com.taldera.melmelor.HomeActivity
import com.taldera.melmelor.host.Host
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.koin.core.context.KoinContextHandler
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The home screen as a user drives its contact screens (taps, typing, menus, dialogs, the country picker), with the
 * radio plugged in first as on a phone; [close] unplugs it and stops the app.
 */
class ContactScreens {
    val link = RadioLink()
    val home: HomeActivity = startHome()

    val nav get() = Navigation.findNavController(home, R.id.homeNavigationFragment)
    val screen: Fragment
        get() = home.supportFragmentManager.findFragmentById(R.id.homeNavigationFragment)!!
            .childFragmentManager.primaryNavigationFragment!!

    fun <T : View> view(id: Int): T = screen.requireView().findViewById(id)
    fun text(id: Int) = view<TextView>(id).text.toString()
    fun type(id: Int, text: String) = view<EditText>(id).setText(text)
    fun click(id: Int) = settle { view<View>(id).performClick() }
    fun drawer(item: Int) = settle { home.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(item, 0) }
    fun menu(item: Int) = settle { shadowOf(home).clickMenuItem(item) }
    /** Runs [action] and gives the dialog that it brings up. */
    fun dialogAfter(action: () -> Unit): AlertDialog {
        val before = ShadowDialog.getLatestDialog()
        settle(action)
        until { ShadowDialog.getLatestDialog().let { it !== before && it.isShowing } }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /** The text of the toast shown since the last look, if any. */
    fun toast(): String? = ShadowToast.getTextOfLatestToast().also { ShadowToast.reset() }

    /** The rows a list shows, as its row views. */
    fun rows(list: RecyclerView = view(R.id.contactRecyclerView)): List<View> {
        settle {}
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    fun callSigns() = rows().map { it.findViewById<TextView>(R.id.callSignTextView).text.toString() }

    fun row(callSign: String, list: RecyclerView = view(R.id.contactRecyclerView)) =
        rows(list).first { it.findViewById<TextView>(R.id.callSignTextView).text == callSign }

    /** Picks a country by name in the open country picker. */
    fun pickCountry(name: String) = settle {
        val list = home.supportFragmentManager.fragments.filterIsInstance<CountryPicker>().last().requireView() as ListView
        val position = (0 until list.count).first { (list.adapter.getItem(it) as String).startsWith("$name (") }
        list.performItemClick(null, position, position.toLong())
    }

    /** Saves contacts as the app keeps them (a positive country code goes in front of the number). */
    fun save(vararg contacts: Pair<String, Long>, countryCode: Int = -1) = runBlocking(Dispatchers.IO) {
        for ((callSign, number) in contacts) KoinContextHandler.get().get<MeshNodeRepository>().saveNode(MeshNode().apply {
            this.callSign = callSign
            this.countryCode = countryCode
            gid = number
            isContact = true
        })
    }

    /** The rows of the app's mesh_nodes table. */
    fun nodes(): List<MeshNode> = runBlocking(Dispatchers.IO) { KoinContextHandler.get().get<MeshNodeRepository>().getNodes().orEmpty() }
    fun node(gid: Long) = nodes().single { it.gid == gid }

    fun close() = link.close()

    companion object {
        private fun startHome(): HomeActivity {
            Host.installKeyStore()
            runBlocking { KoinContextHandler.get().get<UserRepository>().setFinishedOnboarding(true) }
            return Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        }

        /** Runs [action], then the app (its main looper and clock, its background threads) for a moment. */
        fun settle(action: () -> Unit) {
            action()
            repeat(5) { Thread.sleep(5); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
        }

        /** Runs the app until [done] holds (15 s at most). */
        fun until(done: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 15_000
            while (!done()) {
                check(System.currentTimeMillis() < deadline) { "timed out waiting for the app" }
                settle {}
            }
        }
    }
}
