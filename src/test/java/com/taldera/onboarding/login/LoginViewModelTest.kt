package com.taldera.onboarding.login

import com.taldera.base.user.UserRepository
import com.taldera.melmelor.host.Host
import com.taldera.melmelor.host.await
import com.taldera.melmelor.host.idleUntil
import com.taldera.onboarding.login.LoginViewModel.AuthState
import com.taldera.stubs.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * Sign-in and password reset from the login screen's model, through the user repository and the portal's auth client.
 */
@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {

    private lateinit var server: StandInServer
    private lateinit var viewModel: LoginViewModel

    @Before
    fun setUp() {
        server = Host.startServer()
        viewModel = KoinContextHandler.get().get()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun storedUserSignsInAndWrongPasswordIsRefused() {
        val users = KoinContextHandler.get().get<UserRepository>()

        // The refusal comes first, so the null token checked next cannot be left over from the
        // successful sign-in below.
        assertEquals(AuthState.FAILURE, signIn("demo", "not-the-password"))
        assertNull(await { users.getAccessToken() })

        assertEquals(AuthState.SUCCESS, signIn("demo", "demo-password"))
        assertEquals("demo", await { users.getCurrentUser() }?.name)
        assertTrue(await { users.isLoggedIn() })
    }

    @Test
    fun resetPasswordEmailReachesTheServer() {
        val job = viewModel.sendResetPasswordEmail("field@example.org", true)
        idleUntil { job.isCompleted }
        assertEquals(AuthState.SUCCESS, viewModel.resetPasswordState.value)
        assertTrue("field@example.org" in server.resetEmails)
    }

    private fun signIn(username: String, password: String): AuthState? {
        val job = viewModel.authenticate("taldera-demo", username, password, true)
        idleUntil { job.isCompleted }
        return viewModel.loginState.value
    }
}
