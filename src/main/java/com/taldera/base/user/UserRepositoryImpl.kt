/*
 * Keeps the signed-in user as a row behind UserDao, and keeps onboarding flags, the emergency
 * message and the access token as keyed values in GTCache. Each getter and setter pair reads and
 * writes the same key constant. The two network calls turn AuthController's listener callbacks
 * into suspend results. Neither call writes to either store, so callers persist a returned token
 * through setAccessToken.
 */
package com.taldera.base.user

import com.taldera.modules.core.io.GTCache
import com.taldera.modules.core.user.OnboardingMode
import com.taldera.modules.core.user.User
import com.taldera.modules.portal.auth.AuthController
import com.taldera.modules.portal.auth.PortalUser
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Each key is shared by a getter and its setter, so renaming one string leaves values already
 * written under the old key unread.
 */
private const val ONBOARDING_MODE = "onboarding_mode"
private const val DID_ACCEPT_TERMS = "terms"
private const val IS_DEVICELESS_EXPERIENCE_ENABLED = "deviceless_onboarding_choice"
private const val DID_FINISH_ONBOARDING = "onboarding"
private const val EMERGENCY_MESSAGE = "key_emergency_message"
private const val HAS_CONNECTED_TO_DEVICE_AT_LEAST_ONCE = "has_connected_before"
private const val AUTH_TOKEN = "auth_token"

class UserRepositoryImpl(private val userDao: UserDao, private val userCache: GTCache, private val authService: AuthController) : UserRepository {

    /**
     * The first row returned by getAll counts as the current user, and an empty table gives null.
     */
    override suspend fun getCurrentUser(): User? {
        val users = userDao.getAll()
        return if (users.isEmpty()) null else users[0]
    }

    override suspend fun save(user: User) {
        // The cast means callers must pass a UserEntity, or it throws ClassCastException; update
        // has the same requirement.
        userDao.insert(user as UserEntity)
    }

    override suspend fun update(user: User) {
        userDao.update(user as UserEntity)
    }

    override suspend fun isLoggedIn(): Boolean {
        // Being logged in needs both a stored user and hasOrganization() returning true.
        val user = getCurrentUser() ?: return false
        return user.hasOrganization()
    }

    override suspend fun clear() {
        // Both stores are wiped, the cache first and then the user row.
        userCache.clear()
        userDao.deleteUser()
    }

    override suspend fun getOnboardingMode(): OnboardingMode {
        // setOnboardingMode writes mode.ordinal, so fromInt must map ordinals back. Reordering
        // OnboardingMode entries changes what stored numbers mean. The 0 is passed for when
        // nothing was written.
        return OnboardingMode.fromInt(userCache.getInt(ONBOARDING_MODE, 0))
    }

    override suspend fun didAcceptTerms(): Boolean {
        return userCache.getBoolean(DID_ACCEPT_TERMS)
    }

    /**
     * The stored value is handed to onRetrieve once, before this function returns, and is not
     * returned.
     */
    override suspend fun getDevicelessChoice(onRetrieve: (Boolean) -> Unit) {
        onRetrieve(userCache.getBoolean(IS_DEVICELESS_EXPERIENCE_ENABLED))
    }

    override suspend fun didFinishOnboarding(): Boolean {
        return userCache.getBoolean(DID_FINISH_ONBOARDING)
    }

    override suspend fun setDevicelessChoice(choice: Boolean){
        userCache.putBoolean(IS_DEVICELESS_EXPERIENCE_ENABLED, choice)
    }

    override suspend fun setEmergencyMessage(emergencyMessage: String) {
        userCache.putString(EMERGENCY_MESSAGE, emergencyMessage)
    }

    override suspend fun getEmergencyMessage(): String? {
        return userCache.getString(EMERGENCY_MESSAGE, "")
    }

    override suspend fun setOnboardingMode(mode: OnboardingMode) {
        userCache.putInt(ONBOARDING_MODE, mode.ordinal)
    }

    override suspend fun hasConnectedToDeviceAtLeastOnce(): Boolean {
        return userCache.getBoolean(HAS_CONNECTED_TO_DEVICE_AT_LEAST_ONCE)
    }

    override suspend fun setHasConnectedToDeviceAtLeastOnce(hasConnected: Boolean) {
        userCache.putBoolean(HAS_CONNECTED_TO_DEVICE_AT_LEAST_ONCE, hasConnected)
    }

    override suspend fun setAccessToken(accessToken: String) {
        userCache.putString(AUTH_TOKEN, accessToken)
    }

    override suspend fun getAccessToken(): String? {
        return userCache.getString(AUTH_TOKEN)
    }

    override suspend fun setAcceptedTerms(status: Boolean) {
        userCache.putBoolean(DID_ACCEPT_TERMS, status)
    }

    override suspend fun setFinishedOnboarding(status: Boolean) {
        userCache.putBoolean(DID_FINISH_ONBOARDING, status)
    }

    /**
     * suspendCoroutine holds the caller until a listener method runs. On failure the message and
     * status code are dropped and only null comes back. If neither callback fires, the caller
     * never resumes.
     */
    override suspend fun authenticate(organization: String, name: String, password: String): String? {
        val user = PortalUser(organization, name, password)
        return suspendCoroutine { continuation ->
            authService.authenticateUser(user, object: AuthController.OnAuthListener {
                override fun onAuthSuccess(accessToken: String) {
                    continuation.resume(accessToken)
                }

                override fun onAuthFailure(message: String?, statusCode: Int) {
                    continuation.resume(null)
                }
            })
        }
    }

    /**
     * Success and failure resume with true and false, following the same bridging as authenticate.
     */
    override suspend fun sendResetPasswordEmail(email: String): Boolean {
        return suspendCoroutine { continuation ->
            authService.sendResetPasswordEmail(email, object: AuthController.OnResetPasswordListener {
                override fun onResetSuccess() {
                    continuation.resume(true)
                }

                override fun onResetFailure(message: String?, statusCode: Int) {
                    continuation.resume(false)
                }
            })
        }
    }
}
