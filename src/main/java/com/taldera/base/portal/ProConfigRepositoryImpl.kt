/*
 * Fetches the pro configuration either from the portal using an access token or from a connected
 * BelteMex device. It stores the raw JSON in a cache and parses it on demand into ProConfig
 * objects. Each callback-based controller is wrapped in suspendCoroutine, so a refresh suspends
 * until one listener method resumes it. refreshProConfig picks the source, and the read-only
 * properties read back what the last successful refresh wrote under CONFIG_KEY or
 * BELTEMEX_CONFIG_KEY. Separately, it keeps a map tile limit that also decides the map zoom level.
 */
package com.taldera.base.portal

import com.taldera.android.sdk.frequency.FrequencySlot
import com.taldera.base.managers.BelteMexManager
import com.taldera.base.user.UserRepository
import com.taldera.modules.core.io.GTCache
import com.taldera.modules.core.user.OnboardingMode
import com.taldera.modules.core.user.ProConfigRepository
import com.taldera.modules.core.user.ProConfigRepository.RequestStatus
import com.taldera.modules.portal.auth.AuthController
import com.taldera.modules.portal.beltemex.BelteMexConfigController
import com.taldera.modules.portal.proconfig.ConfigController
import com.taldera.modules.portal.proconfig.ProConfig
import org.json.JSONObject
import java.net.HttpURLConnection
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class ProConfigRepositoryImpl(
    private val configCache: GTCache,
    private val configService: ConfigController,
    private val belteMexConfigController: BelteMexConfigController,
    private val authService: AuthController,
    private val belteMexManager: BelteMexManager,
    private var userRepository: UserRepository
) : ProConfigRepository {
    /**
     * Defaults to 20000 when nothing is stored under TILE_LIMIT_KEY.
     */
    val mapboxTileLimit: Int
        get() = configCache.getInt(TILE_LIMIT_KEY, 20000)

    fun setNewMapboxTileLimit(mapboxTilesetCount: Int) {
        configCache.putInt(TILE_LIMIT_KEY, mapboxTilesetCount)
    }

    /**
     * Zoom follows the tile limit: exactly 20000, the default, gives 9.0, and any other value,
     * such as 10000, gives 5.0.
     */
    val mapboxZoomLevel: Double
        get() = if (mapboxTileLimit == 20000) {
            9.0
        } else {
            5.0
        }

    override suspend fun refreshProConfig(accessToken: String): RequestStatus {
        // BelteMex is used only when a device is connected and the onboarding mode is BELTEMEX;
        // every other case goes to the portal.
        return if (belteMexManager.isConnectedToBelteMex()) {
            if (userRepository.getOnboardingMode() == OnboardingMode.BELTEMEX) {
                refreshFromBelteMex(userRepository.getOnboardingMode())
            } else {
                refreshFromPortal(accessToken)
            }
        } else {
            refreshFromPortal(accessToken)
        }
    }

    private suspend fun refreshFromPortal(accessToken: String) : RequestStatus {
        // An empty token skips the request and returns FAILURE without calling the service.
        if (accessToken.isNotEmpty()) {
            return suspendCoroutine { continuation ->
                configService.getConfigFileAsJson(accessToken, object : ConfigController.OnConfigListener {
                    override fun onConfigSuccess(configJsonString: String) {
                        configCache.putString(CONFIG_KEY, configJsonString)
                        continuation.resume(RequestStatus.SUCCESS)
                    }

                    override fun onConfigFailure(
                        message: String?, statusCode: Int
                    ) {
                        // A 401 is reported separately as UNAUTHORIZED, while any other code, such
                        // as 500, gives FAILURE; failures leave the cached config as it was.
                        if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                            continuation.resume(RequestStatus.UNAUTHORIZED)
                        } else {
                            continuation.resume(RequestStatus.FAILURE)
                        }
                    }
                })
            }
        }
        return RequestStatus.FAILURE
    }

    suspend fun refreshFromBelteMex(onboardingMode: OnboardingMode): RequestStatus {
        return suspendCoroutine { continuation ->
            belteMexConfigController.getConfigFileAsJsonFromBelteMex(
                object : ConfigController.OnConfigListener {
                    override fun onConfigSuccess(configJsonString: String) {
                        // The BelteMex JSON replaces the active config only in BELTEMEX mode, but
                        // it is always kept under its own key. refreshProConfig passes the mode it
                        // has just checked, so in that path both keys receive the same JSON.
                        if (onboardingMode == OnboardingMode.BELTEMEX) {
                            configCache.putString(CONFIG_KEY, configJsonString)
                        }
                        configCache.putString(BELTEMEX_CONFIG_KEY, configJsonString)
                        continuation.resume(RequestStatus.SUCCESS)
                    }

                    override fun onConfigFailure(
                        message: String?, statusCode: Int
                    ) {
                        // Both the status code and the message are dropped, so every BelteMex
                        // failure becomes FAILURE and the cache is left untouched.
                        continuation.resume(RequestStatus.FAILURE)
                    }
                })
        }
    }

    /**
     * Resumes with the new token, or with null on any refresh failure; the token is not stored
     * here.
     */
    suspend fun refreshAccessToken(): String? {
        return suspendCoroutine { continuation ->
            authService.refreshAccessToken(object : AuthController.OnRefreshTokenListener {
                override fun onRefreshSuccess(newAccessToken: String) {
                    continuation.resume(newAccessToken)
                }

                override fun onRefreshFailure(
                    message: String?, statusCode: Int
                ) {
                    continuation.resume(null)
                }
            })
        }
    }

    /**
     * Parsed afresh on each read, so it reflects whatever JSON was cached last.
     */
    val latestProConfig: ProConfig?
        get() {
            val configJson = configCache.getString(CONFIG_KEY)
            // A null or empty entry yields null; a malformed string would make JSONObject throw.
            return if (configJson.isNullOrEmpty()) {
                null
            } else ProConfig(JSONObject(configJson))
        }

    val latestBeltemexProConfig: ProConfig?
        get() {
            val configJson = configCache.getString(BELTEMEX_CONFIG_KEY)
            return if (configJson.isNullOrEmpty()) {
                null
            } else ProConfig(JSONObject(configJson))
        }

    val latestFrequencySlotsList: List<FrequencySlot>?
        get() {
            // Null when no active config is cached.
            val latestProConfig = latestProConfig
            return latestProConfig?.frequencySlotList
        }

    fun canUserEditFrequencies(): Boolean? {
        val latestProConfig = latestProConfig
        // Returns null rather than false when no config is cached, so callers must handle three
        // states.
        return latestProConfig?.userCanEditFrequencies()
    }

    companion object {
        const val CONFIG_KEY = "pro_config"
        const val BELTEMEX_CONFIG_KEY = "pro_beltemex_config"
        private const val TILE_LIMIT_KEY = "mapbox_tileset_count"
    }
}
