package com.taldera.modules.core.user

/**
 * Suspending contract for the current user's identity, onboarding and terms flags, onboarding
 * mode, emergency message and access token.
 */
interface UserRepository {

    /**
     * The currently logged in user
     */
    suspend fun getCurrentUser(): User?

    /**
     * Authenticates the user with the given organization, name and password
     */
    suspend fun authenticate(organization: String, name: String, password: String): String

    /**
     * Whether or not the user is logged in
     */
    suspend fun isLoggedIn(): Boolean

    /**
     * Whether or not the user finished onboarding
     */
    suspend fun didFinishOnboarding(): Boolean

    /**
     * Sets whether or not the user finished onboarding
     */
    suspend fun setFinishedOnboarding(status: Boolean)

    /**
     * Whether or not the user accepted the Terms of Use agreement
     */
    suspend fun didAcceptTerms(): Boolean

    /**
     * Sets the boolean reflecting whether or not the user accepted the Terms of Use agreement
     */
    suspend fun setAcceptedTerms(status: Boolean)

    /**
     * The current user's selected onboarding mode
     */
    suspend fun getOnboardingMode(): OnboardingMode

    /**
     * Sets the current user's onboarding mode
     */
    suspend fun setOnboardingMode(mode: OnboardingMode)

    /**
     * The current user's emergency message
     */
    suspend fun getEmergencyMessage(): String?

    /**
     * Sets the current user's emergency message
     */
    suspend fun setEmergencyMessage(emergencyMessage: String)

    /**
     * The current user's stored access token
     */
    suspend fun getAccessToken(): String?

    /**
     * Sets the current user's access token
     */
    suspend fun setAccessToken(accessToken: String)

    /**
     * Saves a new user to the system
     */
    suspend fun save(user: User)

    /**
     * Updates an existing user in the system
     */
    suspend fun update(user: User)

    /**
     * Clears the stored user data
     */
    suspend fun clear()

    /**
     * Requests a password reset email for the given email address
     */
    suspend fun sendResetPasswordEmail(email: String): Boolean

}
