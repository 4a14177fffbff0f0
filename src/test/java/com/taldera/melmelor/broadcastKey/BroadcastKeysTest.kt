package com.taldera.melmelor.broadcastKey

import android.Manifest
import android.content.DialogInterface
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.taldera.android.sdk.RadioLink.Companion.await
import com.taldera.android.sdk.utils.ByteUtils
import com.taldera.base.ScanQrFragment
import com.taldera.base.broadcasts.BroadcastKeyRepository
import com.taldera.base.conversation.models.BroadcastKeyContent
import com.taldera.base.conversation.models.TextContent
import com.taldera.base.crypto.db.CryptoKey
import com.taldera.base.crypto.db.KeyState
import com.taldera.base.crypto.qr.BroadcastKeyDecoder
import com.taldera.base.crypto.qr.BroadcastKeyParamsGenerator
import com.taldera.base.views.KeyPinInputView
import com.taldera.melmelor.HomeScreen
import com.taldera.melmelor.HomeScreen.Companion.awaitDialog
import com.taldera.melmelor.R
import com.taldera.melmelor.broadcastKey.view.share.ValidateKeyByPinFragment
import com.taldera.melmelor.broadcastKey.view.share.ValidateKeyByQrFragment
import com.taldera.melmelor.host.await as awaitCall
import com.taldera.melmelor.settings.view.encryption.adapter.ValidateKeyTabsAdapter
import com.taldera.modules.encryption.key.KeyManager
import com.taldera.modules.messaging.protobufs.BaseMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Broadcast keys through the encryption screens: created, shared over the radio and by QR, selected, used for shouts,
 * detailed and deleted; another phone's key scanned or received by radio and validated by PIN and by PIN QR.
 */
@RunWith(RobolectricTestRunner::class)
class BroadcastKeysTest {
    private lateinit var home: HomeScreen
    private val keys get() = KoinContextHandler.get().get<BroadcastKeyRepository>()

    @After
    fun tearDown() = home.close()

    /** The screen in front of the home screen's navigation host. */
    private fun screen(): Fragment = home.activity.supportFragmentManager.findFragmentById(R.id.homeNavigationFragment)!!
        .childFragmentManager.primaryNavigationFragment!!

    private fun <T : View> view(id: Int): T = screen().requireView().findViewById(id)

    private fun awaitScreen(destination: Int, appMillis: Long = 5000) =
        await(appMillis) { home.activity.navController.currentDestination?.id == destination }

    private fun menu(id: Int) {
        shadowOf(home.activity).clickMenuItem(id)
        await { true }
    }

    private fun <T : View> first(root: View, type: Class<T>): T? = when {
        type.isInstance(root) -> type.cast(root)
        root is ViewGroup -> (0 until root.childCount).asSequence().mapNotNull { first(root.getChildAt(it), type) }.firstOrNull()
        else -> null
    }

    private fun shows(text: String) = screen().view?.let { root -> texts(root).any { it == text } } == true

    private fun texts(root: View): List<String> = when (root) {
        is TextView -> listOf(root.text.toString())
        is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** The text of the QR code the screen shows, read as a camera would. */
    private fun shownQr(): String {
        val bitmap = ((view<FrameLayout>(R.id.qrContainerFrameLayout).getChildAt(0) as ImageView).drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    }

    /** The camera of the scan screen in front reads [text]. */
    private fun scan(scanner: ScanQrFragment, text: String) {
        scanner.handleResult(Result(text, null, null, BarcodeFormat.QR_CODE))
        await { true }
    }

    /** Selects the validation screen's tab and gives its page, once the page is for the key [uuid]. */
    private fun <T : Fragment> tab(position: Int, page: Class<T>, uuid: String): T {
        view<TabLayout>(R.id.validateKeyTabLayout).getTabAt(position)!!.select()
        val ready = { it: Fragment -> page.isInstance(it) && it.isResumed && it.requireArguments().getParcelable<CryptoKey>(ValidateKeyTabsAdapter.KEY_ARG)?.uuid == uuid }
        await { screen().childFragmentManager.fragments.any(ready) }
        return page.cast(screen().childFragmentManager.fragments.first(ready))
    }

    private fun enterPin(input: KeyPinInputView, pin: String) {
        input.firstInputBox.setText(pin.take(4))
        input.secondInputBox.setText(pin.drop(4))
        await { true }
    }

    @Test
    fun createdKeyIsSharedSelectedUsedForShoutsThenDetailedReSharedByQrAndDeleted() {
        home = HomeScreen()
        home.tapDrawerItem(R.id.item_encryption)
        awaitScreen(R.id.encryptionSettingFragment)

        // no key yet: encryption can't be turned on
        view<Switch>(R.id.encryptionSwitch).performClick()
        await { !view<Switch>(R.id.encryptionSwitch).isChecked }

        // create "Team": named in its dialog
        view<View>(R.id.iv_add_key).performClick()
        awaitScreen(R.id.createKeyFragment)
        view<View>(R.id.keyGenerateLinearLayout).performClick()
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        val naming = ShadowDialog.getLatestDialog() as AlertDialog
        first(naming.window!!.decorView, EditText::class.java)!!.setText("Team")
        naming.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitScreen(R.id.shareBroadcastKeyFragment)
        val key = screen().requireArguments().getParcelable<CryptoKey>("key")!!

        // shared over the radio: the key message goes out, then its PIN is shown
        view<View>(R.id.ll_send_through_broadcast).performClick()
        await(30000) { home.sentBroadcasts().any { it.second is com.taldera.modules.messaging.messagedata.pro.GMBroadcastQrData } }
        awaitScreen(R.id.keySentSuccessFragment)
        menu(R.id.action_next)
        awaitScreen(R.id.pinShareFragment)
        val pin = keys.getPinCode(key.uuid)!!
        // kept on the phone under the keystore's key, each save with an iv of its own: the same PIN saved twice is
        // stored two ways, and reads back
        val keyManager = KoinContextHandler.get().get<KeyManager>()
        keyManager.saveSecretKeyIntoLocal("again", pin.toByteArray())
        val stored = keyManager.encryptedKeySP.getString("again", null)
        keyManager.saveSecretKeyIntoLocal("again", pin.toByteArray())
        assertNotEquals(stored, keyManager.encryptedKeySP.getString("again", null))
        assertEquals(pin, String(keyManager.getSecretKeyFromLocal("again")!!))
        assertEquals("${pin.take(4)} ${pin.drop(4)}", view<TextView>(R.id.pinTextView).text.toString())
        menu(R.id.action_done)
        awaitScreen(R.id.encryptionSettingFragment)

        // selected, encryption on: the drawer names the key and a shout goes out encrypted with it
        await { view<RecyclerView>(R.id.keysRecyclerView).childCount == 1 }
        first(view<RecyclerView>(R.id.keysRecyclerView), RadioButton::class.java)!!.performClick()
        await { awaitCall { keys.getSelectedKey() }?.uuid == key.uuid }
        view<Switch>(R.id.encryptionSwitch).performClick()
        val encryptionItem = home.activity.findViewById<NavigationView>(R.id.navigationView).menu.findItem(R.id.item_encryption)
        await { encryptionItem.title.toString() == "Encryption: Team" }
        home.activity.startConversationWith(HomeScreen.BROADCAST_GID)
        awaitScreen(R.id.chatFragment)
        var shout = shout("Hold the line")
        assertEquals(key.uuid, shout.header.keyUuid)
        assertFalse(String(shout.messageData.toByteArray(), Charsets.ISO_8859_1).contains("Hold the line"))
        // and another phone's shout with the key is read
        home.receiveBroadcast(TextContent("Copy that"))
        await(30000) { shows("Copy that") }

        // encryption off: shouts go out plain
        home.tapDrawerItem(R.id.item_encryption)
        awaitScreen(R.id.encryptionSettingFragment)
        view<Switch>(R.id.encryptionSwitch).performClick()
        await { encryptionItem.title.toString() != "Encryption: Team" }
        home.activity.startConversationWith(HomeScreen.BROADCAST_GID)
        awaitScreen(R.id.chatFragment)
        shout = shout("Moving out")
        assertEquals("", shout.header.keyUuid)
        assertTrue(String(shout.messageData.toByteArray(), Charsets.ISO_8859_1).contains("Moving out"))

        // details, re-shared by QR: the QR holds the key under the PIN shown next
        home.tapDrawerItem(R.id.item_encryption)
        awaitScreen(R.id.encryptionSettingFragment)
        await { view<RecyclerView>(R.id.keysRecyclerView).childCount == 1 }
        (view<RecyclerView>(R.id.keysRecyclerView).getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        awaitScreen(R.id.keyDetailsFragment)
        view<View>(R.id.shareKeyButton).performClick()
        awaitScreen(R.id.shareBroadcastKeyFragment)
        view<View>(R.id.acquireQrButton).performClick()
        awaitScreen(R.id.displayKeyQrFragment)
        val qr = shownQr()
        menu(R.id.action_next)
        awaitScreen(R.id.pinShareFragment)
        val newPin = view<TextView>(R.id.pinTextView).text.toString().replace(" ", "")
        assertTrue(newPin != pin)
        assertEquals("Team", KoinContextHandler.get().get<BroadcastKeyDecoder>()
            .validateAndDecrypt(newPin, ByteUtils.hexStringToByteArray(qr))?.keyName)
        menu(R.id.action_done)
        awaitScreen(R.id.keyDetailsFragment3)

        // deleted after its confirmation
        view<View>(R.id.deleteKeyButton).performClick()
        awaitDialog(home.activity.getString(R.string.confirm_key_delete)).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitScreen(R.id.encryptionSettingFragment)
        await { awaitCall { keys.getKeyById(key.uuid) } == null }
    }

    /** Sends [text] from the chat screen in front; returns the message the radio sent. */
    private fun shout(text: String): BaseMessage.PBBaseMessage {
        val sent = home.link.radio.sentMessages.size
        view<EditText>(R.id.chatMessageEditText).setText(text)
        view<View>(R.id.sendMessageImageView).performClick()
        await(30000) { home.link.radio.sentMessages.size > sent }
        val raw = home.link.radio.sentMessages.last()
        return BaseMessage.PBBaseMessage.parseFrom(raw.copyOfRange(10, raw.size))
    }

    @Test
    fun anotherPhonesKeyScannedOrReceivedByRadioIsValidatedByPinOrPinQr() {
        home = HomeScreen()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // the other phone's keys, made by the app's own generator as that phone makes them
        val generator = KoinContextHandler.get().get<BroadcastKeyParamsGenerator>()
        val bravo = generator.generateEncryptionKey("Bravo", "12345678", HomeScreen.OTHER_GID)!!
        val charlie = generator.generateEncryptionKey("Charlie", "24681357", HomeScreen.OTHER_GID)!!

        // scanned from the other phone's screen
        home.tapDrawerItem(R.id.item_encryption)
        awaitScreen(R.id.encryptionSettingFragment)
        view<View>(R.id.iv_add_key).performClick()
        awaitScreen(R.id.createKeyFragment)
        view<View>(R.id.acquireQrButton).performClick()
        awaitScreen(R.id.scanKeyQrFragment)
        scan(screen() as ScanQrFragment, bravo.encryptedKeyContent!!)
        awaitScreen(R.id.validateAcquiredKeyFragment)

        // a wrong PIN is marked and the screen stays; the right one leads to the success screen
        val input = tab(1, ValidateKeyByPinFragment::class.java, bravo.uuid).requireView().findViewById<KeyPinInputView>(R.id.keyPinInputView)
        enterPin(input, "87654321")
        await { input.findViewById<View>(R.id.incorrectTextView).visibility == View.VISIBLE }
        assertEquals(R.id.validateAcquiredKeyFragment, home.activity.navController.currentDestination?.id)
        enterPin(input, "12345678")
        awaitScreen(R.id.keyValidationSuccessFragment, 30000)
        assertEquals(KeyState.VALIDATED, awaitCall { keys.getKeyById(bravo.uuid) }?.state)
        menu(R.id.action_done)
        awaitScreen(R.id.encryptionSettingFragment)

        // received by radio: validated by scanning the PIN's QR code
        home.receiveBroadcast(BroadcastKeyContent(ByteUtils.hexStringToByteArray(charlie.encryptedKeyContent!!)))
        awaitDialog(home.activity.getString(R.string.key_received_title), 30000).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitScreen(R.id.validateAcquiredKeyFragment)
        scan(tab(0, ValidateKeyByQrFragment::class.java, charlie.uuid), "24681357")
        awaitScreen(R.id.keyValidationSuccessFragment, 30000)
        assertEquals(KeyState.VALIDATED, awaitCall { keys.getKeyById(charlie.uuid) }?.state)
    }
}
