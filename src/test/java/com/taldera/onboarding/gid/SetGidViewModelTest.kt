package com.taldera.onboarding.gid

import com.taldera.melmelor.host.Host
import com.taldera.melmelor.host.idleUntil
import com.taldera.melmelor.host.signIn
import com.taldera.onboarding.gid.SetGidViewModel.SetGidUIState
import com.taldera.stubs.server.StandInServer
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * A phone-number GID: the app makes a code, the SMS host carries it, the app checks it and pushes the GID to the portal.
 */
@RunWith(RobolectricTestRunner::class)
class SetGidViewModelTest {

    private lateinit var server: StandInServer
    private lateinit var viewModel: SetGidViewModel

    @Before
    fun setUp() {
        Host.installKeyStore()
        server = Host.startServer()
        signIn()
        viewModel = KoinContextHandler.get().get()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun phoneNumberGidIsVerifiedBySmsAndPushedToThePortal() {
        val states = mutableListOf<SetGidUIState>()
        viewModel.setGidStateLiveData.observeForever { states.add(it) }

        viewModel.onPhoneInfoSubmitted("5550100200", "+1")
        idleUntil { SetGidUIState.NAVIGATE_TO_SMS_VERIFICATION in states }
        val sms = server.getSmsMessage("+15550100200")!!

        viewModel.verifySMS(sms.takeLast(5))
        // The expected GID is the dial code and the number joined: "+1" and "5550100200" give
        // 15550100200.
        idleUntil { server.getGid("taldera-demo", "demo") == 15550100200L }
    }

    @Test
    fun gidPushRefreshesAnExpiredTokenAndRetries() {
        server.expireAccessTokens()
        viewModel.pushGidIfNeeded(1234567L, "demo")
        idleUntil { server.getGid("taldera-demo", "demo") == 1234567L }
    }
}
