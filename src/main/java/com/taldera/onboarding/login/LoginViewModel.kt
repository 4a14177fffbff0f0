/*
 * Drives the login and reset-password flows, each as a coroutine in viewModelScope that checks its
 * inputs, then connectivity, then calls UserRepository. Each flow reports through its own
 * SingleLiveEvent of AuthState. The caller measures connectivity and passes it in as hasInternet.
 * Each flow first posts IN_PROGRESS. It posts IDLE once the repository replies, then a final
 * outcome.
 */
package com.taldera.onboarding.login

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import com.taldera.android.sdk.sample.utils.SingleLiveEvent
import com.taldera.base.managers.BelteMexManager
import com.taldera.base.user.UserEntity
import com.taldera.base.user.UserRepository
import com.taldera.modules.core.user.OnboardingMode
import com.taldera.onboarding.testing.OpenForTesting

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@OpenForTesting
open class LoginViewModel(application: Application,
                          private val repository: UserRepository,
                          belteMexManager: BelteMexManager) : AndroidViewModel(application) {

    enum class AuthState {
        IDLE, NO_INTERNET, BELTEMEX_CONNECTION, EMPTY_FIELDS, IN_PROGRESS, FAILURE, SUCCESS
    }

    /**
     * Login and reset each have their own stream, so one screen does not react to the other flow's
     * states.
     */
    val loginState = SingleLiveEvent<AuthState>().apply {
        postValue(AuthState.IDLE)
    }

    val resetPasswordState = SingleLiveEvent<AuthState>().apply {
        postValue(AuthState.IDLE)
    }

    /**
     * Checks the strings as given, before any trimming, so a username of only spaces passes here.
     */
    private fun areFieldsValid(organization: String, username: String, password: String): Boolean {
        return organization.isNotEmpty() && username.isNotEmpty() && password.isNotEmpty()
    }

    /**
     * Authenticates user
     */
    open fun authenticate(organization: String, username: String, password: String, hasInternet: Boolean): Job = viewModelScope.launch {
        loginState.postValue(AuthState.IN_PROGRESS)

        // The field check comes before connectivity, so empty fields with no internet post
        // EMPTY_FIELDS, not NO_INTERNET.
        if (areFieldsValid(organization, username, password)) {
            if (hasInternet) {
                val accessToken = repository.authenticate(organization, username.trim(), password)
                // IDLE ends the wait whether or not a token came back, and the outcome follows it.
                loginState.postValue(AuthState.IDLE)
                // A null token and an empty token both lead to FAILURE.
                if (!accessToken.isNullOrEmpty()) {
                    // The token, user record and PORTAL mode are stored before SUCCESS is posted,
                    // so anything triggered by SUCCESS runs after these calls.
                    repository.setAccessToken(accessToken)
                    repository.save(UserEntity().apply {
                        // The name is stored trimmed, matching what was sent to authenticate,
                        // while the organization is kept as typed.
                        name = username.trim()
                        this.organization = organization
                    })

                    repository.setOnboardingMode(OnboardingMode.PORTAL)

                    loginState.postValue(AuthState.SUCCESS)
                } else {
                    loginState.postValue(AuthState.FAILURE)
                }
            } else {
                loginState.postValue(AuthState.NO_INTERNET)
            }
        } else {
            loginState.postValue(AuthState.EMPTY_FIELDS)
        }
    }

    /**
     * Sends reset password email
     */
    open fun sendResetPasswordEmail(email: String, hasInternet: Boolean): Job = viewModelScope.launch {
        resetPasswordState.postValue(AuthState.IN_PROGRESS)

        // Only emptiness is checked, so any non-empty text is sent as the email.
        if (email.isNotEmpty()) {
            if (hasInternet) {
                val success = repository.sendResetPasswordEmail(email)

                resetPasswordState.postValue(AuthState.IDLE)
                if (success) {
                    resetPasswordState.postValue(AuthState.SUCCESS)
                } else {
                    resetPasswordState.postValue(AuthState.FAILURE)
                }
            } else {
                resetPasswordState.postValue(AuthState.NO_INTERNET)
            }
        } else {
            resetPasswordState.postValue(AuthState.EMPTY_FIELDS)
        }
    }
}
