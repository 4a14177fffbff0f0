package com.taldera.melmelor.conversation

import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.taldera.android.sdk.RadioLink
import com.taldera.android.sdk.RadioLink.Companion.await
import com.taldera.android.sdk.frequency.FrequencySlot
import com.taldera.android.sdk.frequency.GTFrequencyChannel
import com.taldera.base.conversation.models.MessageType
import com.taldera.base.conversation.models.TextContent
import com.taldera.base.frequency.FrequencySlotRepository
import com.taldera.base.frequency.model.ProFrequencySlot
import com.taldera.base.io.AppDatabase
import com.taldera.base.map.model.Pin
import com.taldera.map.managers.GPSLocationManager
import com.taldera.map.ui.MapFragment
import com.taldera.melmelor.R
import com.taldera.melmelor.conversation.ChatHost.PEER
import com.taldera.melmelor.conversation.ChatHost.SHOUT
import com.taldera.melmelor.conversation.ChatHost.chatShown
import com.taldera.melmelor.conversation.ChatHost.fromPeer
import com.taldera.melmelor.conversation.ChatHost.pick
import com.taldera.melmelor.conversation.ChatHost.rows
import com.taldera.melmelor.conversation.ChatHost.send
import com.taldera.melmelor.conversation.ChatHost.sentFrames
import com.taldera.melmelor.conversation.ChatHost.sentTypes
import com.taldera.melmelor.conversation.ChatHost.speedDial
import com.taldera.melmelor.conversation.ChatHost.startHome
import com.taldera.melmelor.conversation.ChatHost.storedMessages
import com.taldera.melmelor.conversation.ChatHost.texts
import com.taldera.modules.core.user.UserType
import java.nio.ByteBuffer
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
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
 * Shouts: the comms check from the list, then from the speed dial's shout chat a text, my location, a map object and a
 * frequency set, each saved, shown and given to the radio as a broadcast; received ones mark the list unread, a pin
 * opens the map on it, a frequency shows its bandwidth and is set on the radio.
 */
@RunWith(RobolectricTestRunner::class)
class ShoutChatTest {
    private lateinit var link: RadioLink

    @After
    fun tearDown() = link.close()

    @Test
    fun shoutsSendCommsCheckTextLocationMapObjectAndFrequency() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        KoinContextHandler.get().get<FrequencySlotRepository>().addCustomFrequencySlot(ProFrequencySlot.createProFrequencySlot(
            FrequencySlot().apply { name = "Valley"; isUseOnly = false; frequencyChannels = mutableListOf(GTFrequencyChannel(462562500, true)) },
            false, ProFrequencySlot.TYPE_CUSTOM_FREQUENCY))
        thread { KoinContextHandler.get().get<AppDatabase>().mapObjectDao().insertPin(Pin.createPin("Camp", 46.6, 7.8, System.currentTimeMillis(), Pin.PinType.MY_PIN)) }.join()
        val (home, l) = startHome(UserType.OFFLINE); link = l
        // the phone's GPS fix, as its location updates hand it on (the manager is one object for the whole process)
        GPSLocationManager.reportLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 46.5; longitude = 7.9; accuracy = 5f; time = System.currentTimeMillis() }, true)

        val list = home.findViewById<RecyclerView>(R.id.conversationsRecyclerView)
        await { texts(list, R.id.titleTextView) == listOf(home.getString(R.string.shouts)) }
        home.findViewById<View>(R.id.commsCheckButton).performClick()
        await(60000) { sentTypes(link.radio) == listOf(MessageType.COMMS_CHECK) }

        speedDial(home, R.id.fab_action_broadcast)
        val chat = chatShown(home)
        send(home, "hello all")
        await(60000) { sentTypes(link.radio).size == 2 }
        await { texts(chat, R.id.messageTextTextView).last() == "hello all" }
        assertEquals(listOf("Today"), texts(chat, R.id.headerDateText))

        home.findViewById<View>(R.id.attachImageView).performClick()
        pick(home.getString(R.string.my_location))
        await(60000) { sentTypes(link.radio).size == 3 }

        home.findViewById<View>(R.id.attachImageView).performClick()
        pick(home.getString(R.string.attach_a_map_object))
        tapRow(sheet(), "Camp")
        await(60000) { sentTypes(link.radio).size == 4 }

        home.findViewById<View>(R.id.attachImageView).performClick()
        pick(home.getString(R.string.attach_frequency_set))
        tapRow(sheet(), "Valley")
        await(60000) { sentTypes(link.radio).size == 5 }
        assertEquals(listOf(MessageType.COMMS_CHECK, MessageType.TEXT, MessageType.SHARED_LOCATION, MessageType.MAP_OBJECT, MessageType.FREQUENCY),
            sentTypes(link.radio))
        assertEquals(listOf(2, 2, 2, 2, 2), sentFrames(link.radio).map { it.first }) // broadcasts
        val mine = storedMessages().filter { it.isMyMessage }
        assertEquals(listOf("hello all", "Location", "Pin", "Frequency Slot"), mine.map { it.content.displayMessage })
        assertEquals(setOf(SHOUT), mine.map { it.conversationId }.toSet())
        await { texts(chat, R.id.eventDescriptionTextView).count { it.startsWith(home.getString(R.string.sender_you)) } == 4 }
    }

    @Test
    fun receivedShoutsMarkTheListAndShowOnTheMapAndSetTheFrequency() {
        val (home, l) = startHome(); link = l
        val list = home.findViewById<RecyclerView>(R.id.conversationsRecyclerView)
        await { texts(list, R.id.titleTextView) == listOf(home.getString(R.string.shouts)) }
        val ridge = FrequencySlot().apply {
            name = "Ridge"; isUseOnly = false; deviation = 0; setBandwidth(); maxPowerWatts = 1.0
            frequencyChannels = mutableListOf(GTFrequencyChannel(151820000, true))
        }
        // one after another, as they come over the air
        listOf(TextContent("north ridge clear"), Pin.createPin("Camp", 46.6, 7.8, System.currentTimeMillis(), Pin.PinType.MY_PIN),
            ProFrequencySlot.createProFrequencySlot(ridge, false, ProFrequencySlot.TYPE_CUSTOM_FREQUENCY)).forEachIndexed { i, content ->
            link.radio.queueMessageFromRadio(2, 2, PEER, 0, fromPeer(content))
            await(60000) { storedMessages().count { it.senderGid == PEER } == i + 1 }
        }

        // the shouts row turns unread (bold) with the last message
        await(20000) { texts(list, R.id.lastMessageTextView) == listOf("Frequency Slot") }
        val last = list.getChildAt(0).findViewById<TextView>(R.id.lastMessageTextView)
        assertEquals(home.getColor(R.color.white), last.currentTextColor) // unread: white, read: grey

        // opened: read; the frequency's sheet shows its bandwidth, and Set gives it to the radio
        list.getChildAt(0).performClick()
        val chat = chatShown(home)
        await { texts(chat, R.id.eventDescriptionTextView).count { it.startsWith("BRAVO") } == 3 }
        await { !conversation(SHOUT).hasUnreadMessages }
        tapMessage(chat, 4)
        pick(home.getString(R.string.frequency_view))
        await { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.bandwidthTextView) != null }
        val sheet = ShadowDialog.getLatestDialog()
        assertEquals("Ridge", sheet.findViewById<TextView>(R.id.nameTextView).text.toString())
        assertEquals("4.54 kHz", sheet.findViewById<TextView>(R.id.bandwidthTextView).text.toString())
        // as after a rotation, the fragment manager builds the sheet again from its class and arguments
        val shown = fragments(home.supportFragmentManager).first { it.tag == "FrequencyBottomSheet" }
        val manager = shown.parentFragmentManager
        sheet.dismiss()
        val rebuilt = manager.fragmentFactory.instantiate(home.classLoader, shown.javaClass.name) as DialogFragment
        rebuilt.arguments = shown.arguments
        rebuilt.showNow(manager, "rebuilt")
        assertEquals("Ridge", rebuilt.requireDialog().findViewById<TextView>(R.id.nameTextView).text.toString())
        rebuilt.dismiss()
        tapMessage(chat, 4)
        pick(home.getString(R.string.frequency_set))
        // channel spec: its one channel; power level, bandwidth 4.54 kHz
        await(20000) {
            link.radio.getPropertyValue(0x11).let { it.size >= 5 && ByteBuffer.wrap(it).getInt(1) == 151820000 } &&
                link.radio.getPropertyValue(0x10)[1].toInt() == 0
        }

        // the pin opens the map on it
        tapMessage(chat, 3)
        val nav = Navigation.findNavController(home, R.id.homeNavigationFragment)
        await { nav.currentDestination?.id == R.id.mapFragment }
        assertEquals("Camp", (nav.currentBackStackEntry!!.arguments!!.getSerializable(MapFragment.BUNDLE_KEY_MAP_OBJECT) as Pin).name)

        // a pin from a radio that has no call sign is kept too
        val post = Pin.createPin("Post", 46.7, 7.9, System.currentTimeMillis(), Pin.PinType.MY_PIN)
        link.radio.queueMessageFromRadio(2, 2, PEER, 0, fromPeer(post, callSign = ""))
        await(60000) { storedMessages().count { it.senderGid == PEER } == 4 }
    }

    private fun fragments(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun conversation(gid: Long) = runBlocking { KoinContextHandler.get().get<AppDatabase>().conversationDao().getConversationById(gid)!!.conversation }

    /** Taps the chat's row at the position (row 0: the date header, 1: the shouts' welcome). */
    private fun tapMessage(chat: RecyclerView, position: Int) = rows(chat)[position].findViewById<View>(R.id.messageStubLayout).performClick()

    /** The list of the bottom sheet that is showing. */
    private fun sheet(): RecyclerView {
        await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<RecyclerView>(R.id.bottomItemRecyclerView) != null }
        return ShadowDialog.getLatestDialog().findViewById(R.id.bottomItemRecyclerView)
    }

    /** Taps the row of a list that shows the text. */
    private fun tapRow(list: RecyclerView, text: String) = rows(list).first { text in it.allTexts() }.performClick()

    private fun View.allTexts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).allTexts() }
        else -> emptyList()
    }
}
