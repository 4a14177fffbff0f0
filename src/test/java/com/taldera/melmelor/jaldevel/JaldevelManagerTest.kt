package com.taldera.melmelor.jaldevel

import com.google.gson.JsonParser
import com.taldera.base.io.AppDatabase
import com.taldera.base.jaldevel.JaldevelRequestCenter
import com.taldera.base.map.model.Pin
import com.taldera.melmelor.host.Host
import com.taldera.melmelor.host.await
import com.taldera.melmelor.host.signIn
import com.taldera.stubs.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * A requested location jaldevel uploads the map objects that wait for it to the portal.
 */
@RunWith(RobolectricTestRunner::class)
class JaldevelManagerTest {

    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        // Returns the server already running in this sandbox, so its uploads list is the one this
        // test's app posts to.
        server = Host.startServer()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun pendingPinAndLocationRequestReachThePortal() {
        signIn()
        val pin = Pin.createPin("Camp", 46.5, 7.9, System.currentTimeMillis(), Pin.PinType.MY_PIN).apply {
            needJaldevel = true
        }
        val db = KoinContextHandler.get().get<AppDatabase>()
        await { db.mapObjectDao().insertPin(pin) }
        JaldevelRequestCenter.jaldevelLocationRequested = true

        await { KoinContextHandler.get().get<JaldevelManager>().startJaldevel() }

        val upload = JsonParser.parseString(server.uploads.last()).asJsonObject
        val pins = upload.getAsJsonArray("pins")
        assertEquals("Camp", pins.single().asJsonObject.get("name").asString)
        // Latitude 46.5 and longitude 7.9 differ, so a swapped pair fails here.
        assertEquals(7.9, pins.single().asJsonObject.get("longitude").asDouble, 0.0)
    }
}
