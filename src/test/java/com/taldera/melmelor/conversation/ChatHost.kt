package com.taldera.melmelor.conversation

import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.leinardi.android.speeddial.SpeedDialView
import com.taldera.android.sdk.RadioLink
import com.taldera.android.sdk.RadioLink.Companion.await
import com.taldera.base.conversation.MessageContent
import com.taldera.base.conversation.data.OutgoingMessagesViewModel
import com.taldera.base.conversation.models.Message
import com.taldera.base.conversation.models.MessageType
import com.taldera.base.crypto.ECCompression
import com.taldera.base.crypto.PublicKeyContent
import com.taldera.base.io.AppDatabase
import com.taldera.base.user.UserEntity
import com.taldera.base.user.UserRepository
import com.taldera.melmelor.HomeActivity
import com.taldera.melmelor.R
import com.taldera.melmelor.host.Host
import com.taldera.modules.core.user.UserType
import com.taldera.modules.encryption.algorithm.ECDHEncryption
import com.taldera.modules.messaging.GMBaseMessage
import com.taldera.modules.messaging.GMDeserializer
import com.taldera.modules.messaging.messagedata.GMHeaderData.GMProHeader
import com.taldera.stubs.radio.Radio
import kotlinx.coroutines.runBlocking
import org.koin.android.viewmodel.ext.android.getViewModel
import org.koin.core.context.KoinContextHandler
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import java.security.interfaces.ECPublicKey

/** The phone's user, a second radio's user, and the home screen with the radio plugged in, for the chat tests. */
object ChatHost {
    const val ME = 1234567890L
    const val PEER = 2345678901L
    const val SHOUT = 1111111111L

    /** Signs the user in as onboarding leaves them, plugs the radio in and opens the home screen once it took our GID. */
    fun startHome(type: UserType = UserType.UNKNOWN): Pair<HomeActivity, RadioLink> {
        Host.installKeyStore()
        val users = KoinContextHandler.get().get<UserRepository>()
        runBlocking {
            users.save(UserEntity().apply { gid = ME; callSign = "ALPHA"; name = "Ann Alpha"; organization = "taldera-demo"; userType = type })
            users.setFinishedOnboarding(true)
        }
        val link = RadioLink()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        await(60000) { ME in link.radio.getGids(0) }
        return home to link
    }

    /** Opens the list's speed dial and taps one of its actions. */
    fun speedDial(home: HomeActivity, action: Int) {
        val fab = home.findViewById<SpeedDialView>(R.id.newChatFabButton)
        fab.open()
        fab.findViewById<View>(action).findViewById<View>(com.leinardi.android.speeddial.R.id.sd_fab).performClick()
    }

    /** A message as the second radio's app would send it (unencrypted), for the radio's queue. */
    fun fromPeer(content: MessageContent, sender: Long = PEER, callSign: String = "BRAVO"): ByteArray =
        GMBaseMessage(GMProHeader(sender, callSign, content.messageType.gmType), content.mapToTaldeRaMessage()).serialize()

    /** The second radio's answer to a key request: its own public key. */
    fun keyResponse(sender: Long = PEER): ByteArray {
        val key = ECDHEncryption.generateECDHKeyPair().public as ECPublicKey
        return fromPeer(PublicKeyContent(ECCompression.toUncompressedPoint(key), MessageType.PUBLIC_KEY_RESPONSE), sender)
    }

    /** Each message the radio was given to send: its transport type (0 private, 1 group, 2 broadcast) and app header. */
    fun sentFrames(radio: Radio): List<Pair<Int, GMProHeader>> = radio.sentMessages.map {
        val type = (it[0].toInt() shr 2) and 3
        type to GMDeserializer(GMDeserializer.AppType.PRO).peekProHeader(it.copyOfRange(if (type < 2) 12 else 10, it.size))
    }

    /** The types of the app messages the radio was given to send. */
    fun sentTypes(radio: Radio) = sentFrames(radio).map { MessageType.from(it.second.messageType) }

    fun storedMessages(): List<Message> = runBlocking { KoinContextHandler.get().get<AppDatabase>().messageDao().getMessages() ?: emptyList() }

    /** The rows of a list, laid out as a tall screen shows them. */
    fun rows(list: RecyclerView): List<View> {
        list.measure(0, 0); list.layout(0, 0, 1080, 20000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The texts shown by the rows of a list. */
    fun texts(list: RecyclerView, id: Int) = rows(list).mapNotNull { it.findViewById<TextView>(id)?.text?.toString() }

    /** Waits for the chat screen to show its conversation (the title the app gives it). */
    fun chatShown(home: HomeActivity): RecyclerView {
        await { home.findViewById<View>(R.id.messagesRecyclerView) != null }
        val conversation = home.getViewModel<OutgoingMessagesViewModel>()
        await(20000) { conversation.getCurrentConversation()?.title?.let { it.isNotEmpty() && it == home.supportActionBar?.title } == true }
        return home.findViewById(R.id.messagesRecyclerView)
    }

    /** Types a text into the chat and taps send. */
    fun send(home: HomeActivity, text: String) {
        home.findViewById<EditText>(R.id.chatMessageEditText).setText(text)
        home.findViewById<View>(R.id.sendMessageImageView).performClick()
    }

    /** The chat row that shows the text. */
    fun row(chat: RecyclerView, text: String): View =
        rows(chat).first { it.findViewById<TextView>(R.id.messageTextTextView)?.text?.toString() == text }

    /** Picks an item of the list dialog once it shows, as a user taps it. */
    fun pick(item: String) {
        fun items(list: ListView?) = list?.adapter?.let { a -> (0 until a.count).map { a.getItem(it).toString() } }.orEmpty()
        var list: ListView? = null
        await { list = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.listView; item in items(list) }
        val position = items(list).indexOf(item)
        list!!.performItemClick(null, position, position.toLong())
    }
}
