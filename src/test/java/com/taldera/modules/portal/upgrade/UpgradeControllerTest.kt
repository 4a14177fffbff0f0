/*
 * Calls UpgradeController.checkProDeviceIsUpgradeable for Host.RADIO_SERIAL against the server
 * Host starts. Its two listener callbacks feed one CompletableFuture, so the test thread can block
 * on the answer.
 */
package com.taldera.modules.portal.upgrade

import com.taldera.melmelor.host.Host
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

/**
 * The portal says whether a radio's serial may be upgraded.
 */
@RunWith(RobolectricTestRunner::class)
class UpgradeControllerTest {

    @Before
    fun setUp() {
        Host.startServer()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun listedSerialIsUpgradeable() {
        val answer = CompletableFuture<Boolean>()
        UpgradeController().checkProDeviceIsUpgradeable(Host.RADIO_SERIAL, object : UpgradeController.OnProUpgradeListener {
            override fun onProUpgradeable(upgradeable: Boolean) {
                answer.complete(upgradeable)
            }

            override fun onProUpgradeRequestFailure(message: String?, statusCode: Int) {
                // A failure completes the future exceptionally, so get rethrows it as an
                // ExecutionException carrying the status code and message.
                answer.completeExceptionally(AssertionError("$statusCode $message"))
            }
        })
        // Blocks at most 10 seconds; with no callback by then, get throws TimeoutException.
        assertEquals(true, answer.get(10, TimeUnit.SECONDS))
    }
}
