/*
 * Drives the config view model against the server started in setUp. With a signed-in user, it
 * syncs the config from the server and recovers when access tokens have expired. In kit onboarding
 * mode, it takes the config from the kit instead. Results are read through the view model's live
 * data and its configRepository. tearDown makes the kit reachable again and stops Koin, so a test
 * that cuts the kit off doesn't leave it that way for the next test.
 */
package com.taldera.base.portal

import android.os.Looper
import com.taldera.base.user.UserRepository
import com.taldera.melmelor.host.Host
import com.taldera.melmelor.host.await
import com.taldera.melmelor.host.idleUntil
import com.taldera.melmelor.host.signIn
import com.taldera.modules.core.user.OnboardingMode
import com.taldera.modules.portal.proconfig.ProConfig
import com.taldera.stubs.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Config sync from the portal (signed in) or from the kit (kit onboarding), as the config view model runs it.
 */
@RunWith(RobolectricTestRunner::class)
class ProConfigViewModelTest {

    private lateinit var server: StandInServer
    private lateinit var viewModel: ProConfigViewModel
    private lateinit var users: UserRepository

    @Before
    fun setUp() {
        server = Host.startServer()
        viewModel = KoinContextHandler.get().get()
        users = KoinContextHandler.get().get()
    }

    @After
    fun tearDown() {
        server.setKitReachable(true)
        stopKoin()
    }

    @Test
    fun configSyncStoresTheServedConfig() {
        signIn()
        viewModel.startConfigUpdates()
        idleUntil { viewModel.proConfigLiveData.value != null }

        // The repository keeps the last stored config. The two slot names and the tileset count of
        // 6000 are the values this server hands out for a signed-in user.
        val stored = viewModel.configRepository.latestProConfig!!
        assertEquals(listOf("Team A", "Team B"), stored.frequencySlotList.map { it.name })
        assertEquals(6000, stored.mapboxTilesetCount)
    }

    @Test
    fun expiredTokenIsRefreshedAndTheSyncRetried() {
        signIn()
        // The token from before expiry is kept so the wait below can tell when a different one has
        // been issued.
        val expired = await { users.getAccessToken() }
        server.expireAccessTokens()

        viewModel.startConfigUpdates()
        idleUntil { await { users.getAccessToken() } != expired }
        // Right after the token changes the config hasn't arrived yet, so the live data is still
        // null. The test expects the retry only after the main looper's clock moves on, which the
        // next line does by one minute.
        assertNull(viewModel.proConfigLiveData.value)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        idleUntil { viewModel.proConfigLiveData.value != null }
        // assertNotEquals(true) rather than assertFalse, so both a live data that was never set
        // (null) and false pass.
        assertNotEquals(true, viewModel.onPortalAuthError.value)
    }

    @Test
    fun kitOnboardingTakesTheKitsConfigAndFailsWhenTheKitIsUnreachable() {
        await { users.setOnboardingMode(OnboardingMode.BELTEMEX) }
        var fromKit: ProConfig? = null
        val job = viewModel.getLatestProConfig { fromKit = it }
        idleUntil { job.isCompleted }
        assertEquals(listOf("Kit"), fromKit!!.frequencySlotList.map { it.name })
        // The kit's config is also stored in the repository, with its own tileset count of 20000
        // rather than the portal's 6000.
        assertEquals(20000, viewModel.configRepository.latestProConfig!!.mapboxTilesetCount)

        server.setKitReachable(false)
        fromKit = null
        val unreachable = viewModel.getLatestProConfig { fromKit = it }
        idleUntil { unreachable.isCompleted }
        assertNull(fromKit)
        // When the kit can't be reached, the callback is never called and the failure live data is
        // set to true instead.
        assertTrue(viewModel.onProConfigFailure.value!!)
    }
}
