package com.taldera.melmelor.host

import android.os.Looper
import com.taldera.onboarding.login.LoginViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.koin.core.context.KoinContextHandler
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until done() holds: web replies come on background threads and post back to it.
 */
fun idleUntil(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 15_000
    while (!done()) {
        check(System.currentTimeMillis() < deadline) { "timed out waiting for the app" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** Runs an app's suspend call off the main thread while the main looper keeps running, and gives its result. */
fun <T> await(block: suspend () -> T): T {
    val result = GlobalScope.async(Dispatchers.IO) { block() }
    idleUntil { result.isCompleted }
    return runBlocking { result.await() }
}

/** Signs a stored user in through the app's login screen model. */
fun signIn(organization: String = "taldera-demo", username: String = "demo", password: String = "demo-password") {
    val login = KoinContextHandler.get().get<LoginViewModel>()
    val job = login.authenticate(organization, username, password, true)
    idleUntil { job.isCompleted }
    assertEquals(LoginViewModel.AuthState.SUCCESS, login.loginState.value)
}
