/*
 * Checks where the splash activity sends the user. With the onboarding flag unset it starts
 * onboarding, and with it set it starts the home activity. Each test builds a splash and reads the
 * activity it asked to start. Koin is stopped after each test so that the next test's application
 * can start its own.
 */
package com.taldera.melmelor

import com.taldera.base.user.UserRepository
import com.taldera.onboarding.OnBoardingActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The launcher routes by the onboarding flag that the real Application's Koin modules hand to it.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchRoutingTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun freshInstallOpensOnboarding() {
        assertEquals(OnBoardingActivity::class.java.name, nextActivityFromSplash())
    }

    @Test
    fun finishedOnboardingOpensHome() {
        // The flag is saved before the splash is built, because the routing choice follows this
        // stored flag.
        runBlocking { KoinContextHandler.get().get<UserRepository>().setFinishedOnboarding(true) }
        assertEquals(HomeActivity::class.java.name, nextActivityFromSplash())
    }

    private fun nextActivityFromSplash(): String? {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Robolectric records activity starts instead of running them, so the target is read from
        // the recorded intent's component.
        return shadowOf(splash).nextStartedActivity.component?.className
    }
}
