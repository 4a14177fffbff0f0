/*
 * Checks, under Robolectric, that the firmware repository gives back a firmware with the version
 * just saved and with the same bytes as the matching file in the stubs server-data folder. setUp
 * starts the server before each test. tearDown stops Koin, and the repository is taken from the
 * Koin context.
 */
package com.taldera.base.firmware.data

import com.taldera.android.sdk.firmware.GTFirmwareVersion
import com.taldera.melmelor.host.Host
import com.taldera.melmelor.host.await
import com.taldera.melmelor.host.signIn
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.nio.file.Files
import java.nio.file.Paths

/**
 * The firmware for the version the portal's config names is fetched from the portal.
 */
@RunWith(RobolectricTestRunner::class)
class FirmwareRepositoryImplTest {

    @Before
    fun setUp() {
        Host.startServer()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun latestFirmwareIsFetchedFromThePortal() {
        signIn()
        val repository = KoinContextHandler.get().get<FirmwareRepository>()
        // The version is saved first. getLatestFirmware is then expected to fetch the firmware for
        // exactly this version.
        await { repository.saveFirmwareVersion(GTFirmwareVersion(2, 0, 20)) }

        val latest = await { repository.getLatestFirmware() }

        assertEquals(GTFirmwareVersion(2, 0, 20), latest.version)
        // The path is resolved from the test run's working directory and goes one level up to the
        // stubs folder. The file name matches the saved version 2.0.20.
        assertArrayEquals(Files.readAllBytes(Paths.get("..", "stubs", "server-data", "firmware", "2.0.20.bin")), latest.rawData)
    }
}
