package com.taldera.melmelor

import android.Manifest
import android.app.job.JobScheduler
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.JobIntentService
import com.google.android.material.navigation.NavigationView
import com.taldera.android.sdk.RadioLink
import com.taldera.android.sdk.RadioLink.Companion.await
import com.taldera.base.conversation.MessageContent
import com.taldera.base.conversation.MessageSender
import com.taldera.base.conversation.models.ConversationType
import com.taldera.base.conversation.models.Message
import com.taldera.base.user.UserEntity
import com.taldera.base.user.UserRepository
import com.taldera.map.managers.GPSLocationManager
import com.taldera.melmelor.host.Host
import com.taldera.melmelor.host.await as awaitCall
import com.taldera.melmelor.host.signIn
import com.taldera.modules.messaging.GMDeserializer
import com.taldera.modules.messaging.GMSerializable
import com.taldera.modules.messaging.messagedata.GMHeaderData
import kotlinx.coroutines.runBlocking
import org.koin.core.context.KoinContextHandler
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * The home screen as a user opens it once onboarding is done (user [GID], call sign [CALL_SIGN]; signed in to the
 * portal's demo organisation if [signedIn]), with the radio plugged in; [close] unplugs it and stops the app.
 */
class HomeScreen(connect: Boolean = true, signedIn: Boolean = false) {
    val link: RadioLink
    val controller: ActivityController<HomeActivity>
    val activity: HomeActivity get() = controller.get()

    init {
        Host.installKeyStore()
        // A fresh process: androidx keeps each JobIntentService's enqueuer, with the JobScheduler of the application
        // that first enqueued, in a static map, which Robolectric's per-test application would otherwise miss.
        JobIntentService::class.java.getDeclaredField("sClassWorkEnqueuer").apply { isAccessible = true }
            .let { (it.get(null) as HashMap<*, *>).clear() }
        if (signedIn) signIn()
        runBlocking {
            val users = KoinContextHandler.get().get<UserRepository>()
            val organization = users.getCurrentUser()?.organization
            users.save(UserEntity().apply { gid = GID; callSign = CALL_SIGN; name = "Alpha One"; this.organization = organization })
            users.setFinishedOnboarding(true)
        }
        link = RadioLink()
        controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        if (connect) await(60000) { link.manager.isConnected }
    }

    /** Runs the drawer item as a tap on it does. */
    fun tapDrawerItem(id: Int) {
        activity.findViewById<NavigationView>(R.id.navigationView).menu
            .performIdentifierAction(id, 0)
        await { true }
    }

    /** The broadcasts the app sent through the radio, read as another phone reads them (not decrypted). */
    fun sentBroadcasts(): List<Pair<GMHeaderData.GMProHeader, GMSerializable>> = link.radio.sentMessages
        .filter { (it[0].toInt() shr 2 and 3) == 2 }
        .map { GMDeserializer(GMDeserializer.AppType.PRO).deserialize(it.copyOfRange(10, it.size)) { data -> data } }
        .map { (header, data) -> header as GMHeaderData.GMProHeader to data }

    /**
     * Another phone's broadcast reaches this radio: its message as the app encodes one (with the selected key while
     * encryption is on), put into the radio's queue.
     */
    fun receiveBroadcast(content: MessageContent, fromGid: Long = OTHER_GID) {
        val message = Message(content).apply {
            conversationId = BROADCAST_GID
            recipientGid = BROADCAST_GID
            senderGid = fromGid
            callSign = "BRAVO"
            timestamp = System.currentTimeMillis().toDouble()
            conversationType = ConversationType.BROADCAST
        }
        val payload = awaitCall { KoinContextHandler.get().get<MessageSender>().buildPayload(message) }
        check(link.radio.queueMessageFromRadio(2, 2, fromGid, 0L, payload))
    }

    fun close() = link.close()

    companion object {
        const val GID = 5550001111L
        const val CALL_SIGN = "ALPHA"
        const val OTHER_GID = 5550002222L
        const val BROADCAST_GID = 1111111111L

        /** The showing dialog whose title or message is [text], or null. */
        fun dialog(text: String): AlertDialog? = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull {
            it.isShowing && listOf(android.R.id.message, R.id.alertTitle).any { id ->
                it.findViewById<TextView>(id)?.text?.toString() == text
            }
        }

        /** Waits for the dialog whose title or message is [text]. */
        fun awaitDialog(text: String, appMillis: Long = 5000): AlertDialog {
            await(appMillis) { dialog(text) != null }
            return dialog(text)!!
        }

        /**
         * Runs the work that the app enqueued for [service] (JobIntentService.enqueueWork goes through JobScheduler,
         * which Robolectric only records), as the system's job scheduler does: the service is created and handles it.
         */
        fun runEnqueuedWork(service: Class<out JobIntentService>) {
            val app = RuntimeEnvironment.getApplication()
            check(app.getSystemService(JobScheduler::class.java).allPendingJobs.any { it.service.className == service.name })
            val instance = Robolectric.buildService(service).create().get()
            service.getDeclaredMethod("onHandleWork", Intent::class.java).apply { isAccessible = true }
                .invoke(instance, Intent(app, service))
        }

        /** The phone's location as its system gives it: permission granted, GPS on, a fix at the given place. */
        fun placePhone(latitude: Double, longitude: Double) {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            val locations = app.getSystemService(LocationManager::class.java)
            shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            val fix = Location(LocationManager.GPS_PROVIDER).also {
                it.latitude = latitude
                it.longitude = longitude
                it.accuracy = 5f
                it.time = System.currentTimeMillis()
            }
            shadowOf(locations).simulateLocation(fix)
            // the app's location singleton listens to the LocationManager of the first test's application
            GPSLocationManager.reportLocation(fix, true)
        }
    }
}
