/*
 * Declares the suspend operations behind login, access-token storage, the emergency message, terms
 * acceptance, onboarding state and mode, device-connection flags, and saving or updating the user
 * record. Several of these values come as getter and setter pairs with matching types. Every
 * member is suspend, so callers must invoke them from a coroutine.
 */
package com.taldera.base.user

import com.taldera.modules.core.user.OnboardingMode
import com.taldera.modules.core.user.User

/**
 * This interface provides the necessary interface to retrieve and update user session data.
 */
interface UserRepository {
    suspend fun isLoggedIn(): Boolean

    suspend fun getCurrentUser(): User?

    suspend fun getAccessToken(): String?

    suspend fun setAccessToken(accessToken: String)

    suspend fun authenticate(
        organization: String,
        name: String,
        password: String
    ): String?

    suspend fun sendResetPasswordEmail(email: String): Boolean

    suspend fun clear()

    suspend fun getEmergencyMessage(): String?

    suspend fun setEmergencyMessage(emergencyMessage: String)

    suspend fun didAcceptTerms(): Boolean

    suspend fun setAcceptedTerms(status: Boolean)

    suspend fun didFinishOnboarding(): Boolean

    suspend fun setFinishedOnboarding(status: Boolean)

    suspend fun setOnboardingMode(mode: OnboardingMode)

    suspend fun getOnboardingMode(): OnboardingMode

    suspend fun setHasConnectedToDeviceAtLeastOnce(hasConnected: Boolean)

    suspend fun hasConnectedToDeviceAtLeastOnce(): Boolean

    /**
     * Unlike the other getters, the deviceless choice is delivered through the callback rather
     * than returned.
     */
    suspend fun getDevicelessChoice(callback: (deviceChoice: Boolean) -> Unit)

    suspend fun setDevicelessChoice(choice: Boolean)

    suspend fun save(user: User)

    suspend fun update(user: User)
}
