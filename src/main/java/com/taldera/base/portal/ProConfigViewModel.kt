/*
 * Fetches a pro configuration, either through BelteMex or from the portal with the user's access
 * token, and reports each result to a caller's callback and to LiveData fields. The one-shot
 * getters launch in viewModelScope and pick a refresh path from the onboarding mode or the token.
 * They then switch to the main thread to publish success or failure. startConfigUpdates repeats
 * the token-based refresh on a fixed delay, and an UNAUTHORIZED result hands this view model to
 * PortalTokenRefresher. Every success posts the repository's latestProConfig to proConfigLiveData.
 */
package com.taldera.base.portal

import app.portal.PortalTokenRefresher
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taldera.base.extensions.executePeriodicTask
import com.taldera.base.managers.BelteMexManager
import com.taldera.onboarding.testing.OpenForTesting
import com.taldera.base.user.UserRepository
import com.taldera.modules.core.user.ProConfigRepository
import com.taldera.modules.portal.proconfig.ProConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@OpenForTesting
class ProConfigViewModel(
    internal val configRepository: ProConfigRepositoryImpl,
    internal val userRepository: UserRepository,
    private val belteMexManager: BelteMexManager
) : ViewModel() {

    /**
     * Written only by the condition lambda in startConfigUpdates: true after a check that read a
     * non-empty token, false after one that read a null or empty token.
     */
    var isConfigUpdateRunning = false

    /**
     * postValue is asynchronous, so observers see the initial false or null only after the main
     * thread processes it.
     */
    val onPortalAuthError = MutableLiveData<Boolean>().apply { postValue(false) }
    val onProConfigFailure = MutableLiveData<Boolean>().apply { postValue(false) }
    val proConfigLiveData = MutableLiveData<ProConfig?>().apply { postValue(null) }

    fun getMapboxTilesetCount(): Int {
        return configRepository.mapboxTileLimit
    }

    fun isConnectedToBelteMex() = belteMexManager.isConnectedToBelteMex

    fun getBeltemexProConfig(callback: (ProConfig?) -> Unit) {
        viewModelScope.launch {
            val onboardingMode = userRepository.getOnboardingMode()
            val refreshStatus = configRepository.refreshFromBelteMex(onboardingMode)
            // Switching here makes the callback and the success or failure handlers run on the
            // main thread, whatever dispatcher the refresh finished on.
            withContext(Dispatchers.Main) {
                if (refreshStatus == ProConfigRepository.RequestStatus.SUCCESS) {
                    // This posts the latest portal config to proConfigLiveData, while the callback
                    // below gets the BelteMex config.
                    onProConfigSuccess()
                    callback(configRepository.latestBeltemexProConfig)
                } else {
                    onProConfigFailure()
                    callback(null)
                }
            }
        }
    }

    /**
     * Returns the launched Job so a caller can cancel the fetch or wait for it.
     */
    fun getLatestProConfig(callback: (ProConfig?) -> Unit): Job {
        return viewModelScope.launch {
            val accessToken = userRepository.getAccessToken()
            val refreshStatus = when {
                // Without a token, a refresh is only attempted through a connected BelteMex; with
                // neither, FAILURE is reported without any request.
                accessToken == null && belteMexManager.isConnectedToBelteMex() -> configRepository.refreshProConfig()
                // A non-null token takes this branch even when BelteMex is connected, so the token
                // path wins over BelteMex.
                accessToken != null -> configRepository.refreshProConfig(accessToken)
                else -> ProConfigRepository.RequestStatus.FAILURE
            }

            withContext(Dispatchers.Main) {
                if (refreshStatus == ProConfigRepository.RequestStatus.SUCCESS) {
                    onProConfigSuccess()
                    callback(configRepository.latestProConfig)
                } else {
                    onProConfigFailure()
                    callback(null)
                }
            }
        }
    }

    fun setNewMapboxTileLimit(mapboxTilesetCount: Int) {
        configRepository.setNewMapboxTileLimit(mapboxTilesetCount)
    }


    /**
     * Start the running loop to update the configuration every 1 minute
     */
    fun startConfigUpdates() {
        // Captured by the lambdas below: each cycle re-reads the token, so a token refreshed after
        // a 401 is used by the next cycle.
        var accessToken: String? = null
        executePeriodicTask(condition = {
            // Verify we have the necessary data before starting up the refresher
            val isAccessTokenNullOrEmpty = accessToken.isNullOrEmpty()
            isConfigUpdateRunning = !isAccessTokenNullOrEmpty
            !isAccessTokenNullOrEmpty
        }, delayMillis = THIRTY_SECONDS * 2, startTask = {
            accessToken = userRepository.getAccessToken()
        }, loopTask = {
            accessToken = userRepository.getAccessToken()
            if (accessToken != null) {
                // The non-null assertion is needed because a captured var cannot be smart-cast
                // after the null check above.
                when (configRepository.refreshProConfig(accessToken!!)) {
                    // Refresh the token; the user needs to log in again if that fails
                    ProConfigRepository.RequestStatus.UNAUTHORIZED -> {
                        onProConfigUnauthorized()
                    }
                    // Show some error
                    ProConfigRepository.RequestStatus.FAILURE -> {
                        onProConfigFailure()
                    }
                    ProConfigRepository.RequestStatus.SUCCESS -> {
                        onProConfigSuccess()
                    }
                }
            }
        })
    }

    /**
     * Reads latestProConfig, not latestBeltemexProConfig, so the BelteMex path also publishes the
     * portal config here.
     */
    private fun onProConfigSuccess() {
        viewModelScope.launch {
            proConfigLiveData.postValue(configRepository.latestProConfig)
        }
    }

    private fun onProConfigFailure() {
        onProConfigFailure.postValue(true)
    }

    /**
     * The returned Job is ignored by its one caller, so the loop goes on without waiting for the
     * token refresh.
     */
    private fun onProConfigUnauthorized(): Job {
        return viewModelScope.launch {
            PortalTokenRefresher(this@ProConfigViewModel).refresh()
        }
    }

    companion object {
        /**
         * Doubled where it is passed to executePeriodicTask, giving a delay of 60000 ms.
         */
        private const val THIRTY_SECONDS = 30_000L
    }
}
