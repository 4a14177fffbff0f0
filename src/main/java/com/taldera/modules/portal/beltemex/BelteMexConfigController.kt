/*
 * Issues the BelteMex requests through a BelteMexConfigService built once per controller instance,
 * and turns each Retrofit callback into a call on one of the three listener types or on
 * ConfigController's config listener. Every public method builds a Call, enqueues it and returns
 * at once, so the outcome arrives later as a success or failure callback. Transport errors,
 * non-2xx answers and successful responses without a body all go to the failure method, with
 * either an HTTP code or the fixed 409. The methods keep no state between requests, so they can be
 * called in any order.
 */
package com.taldera.modules.portal.beltemex

import com.taldera.android.sdk.logs.Logger
import com.taldera.modules.portal.ApiServiceFactory
import com.taldera.modules.portal.proconfig.ConfigController
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Wraps the BelteMex endpoints and delivers each result to a caller-supplied listener. Every call is
 * enqueued, so listener methods run on Retrofit's callback executor, not on the calling thread.
 */
class BelteMexConfigController {

    /**
     * Paths are compile-time constants so BelteMexConfigService can use them inside its
     * annotations; the mission pack path ends in a slash because the file name is appended to it.
     */
    companion object {
        const val BELTEMEX_CONFIG_ENDPOINT = "/retrieve_config_info"
        const val BELTEMEX_DEPLOYMENT_STATUS_CHECK = "/deployment-mode-status"
        const val BELTEMEX_RETRIVE_MISSION_PACK_LISTING =
            "/retrieve-mission-pack-listing"
        const val BELTEMEX_RETRIVE_MISSION_PACK =
            "/retrieve-mission-pack/"
        /**
         * JSON key that MissionPackAvailableResponse maps onto missionPackNames.
         */
        const val KEY_MISSION_PACKS = "mission_packs"
    }

    /**
     * Callback pair for the deployment-mode status check; the success method gets the whole body
     * text as one string.
     */
    interface OnBelteMexConnectionCheckListener {
        fun onSuccessBelteMexListenerSuccess(response: String)
        fun onSuccessBelteMexListenerFailure(
            message: String?,
            statusCode: Int
        )
    }

    /**
     * Receives the mission pack names from the listing, or a message and code when no list can be
     * produced.
     */
    interface AvailableMissionPackListener {
        fun onMissionPackListRetrieved(missionPackJsonString: List<String>)
        fun onMissionPackListRetrievalFailed(
            message: String?,
            statusCode: Int
        )
    }

    /**
     * The success method gets the whole Response so the listener can stream the zip body itself;
     * the listener is then responsible for reading and closing that body.
     */
    interface MissionPackDownloadListener {
        fun onMissionPackDownloaded(response: Response<ResponseBody>)
        fun onMissionPackDownloadFailed(
            message: String?,
            statusCode: Int
        )
    }


    /**
     * The factory result is cast, so the BELTEMEX service type must build a BelteMexConfigService, or
     * construction throws ClassCastException.
     */
    private val belteMexConfigService: BelteMexConfigService =
        ApiServiceFactory.createApiService(ApiServiceFactory.ServiceType.BELTEMEX) as BelteMexConfigService

    fun checkBelteMexConnection(listener: OnBelteMexConnectionCheckListener) {
        val call = belteMexConfigService.checkBelteMexConnection()
        call.enqueue(object : Callback<ResponseBody> {

            // No HTTP response exists here, so the throwable's message, possibly null, is passed
            // with the fixed code 409; every onFailure below does the same.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                listener.onSuccessBelteMexListenerFailure(
                    t.message, 409
                )
            }

            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                if (response.isSuccessful) {
                    // A successful response with no body logs a warning and is reported as a
                    // failure.
                    if (response.body() == null) {
                        Logger.w("No response data")
                        listener.onSuccessBelteMexListenerFailure(
                            response.message(),
                            response.code()
                        )
                    } else {
                        // string() reads the whole body into memory and closes it, so the body
                        // cannot be read a second time.
                        listener.onSuccessBelteMexListenerSuccess(response.body()!!.string())
                    }
                } else {
                    // Unlike the other requests, a non-2xx status here is reported with 409
                    // instead of response.code().
                    listener.onSuccessBelteMexListenerFailure(
                        response.message(),
                        409
                    )
                }
            }
        })
    }

    /**
     * The listing body is deserialized into MissionPackAvailableResponse, so a body such as
     * {"mission_packs":["a.zip","b.zip"]} reaches the listener as a list of two names.
     */
    fun getAvailableMissionPacksFromBelteMex(availableMissionPackListener: AvailableMissionPackListener) {
        val call = belteMexConfigService.fetchAvailableMissionPackFromBelteMexAsFile()
        call.enqueue(object : Callback<MissionPackAvailableResponse> {

            override fun onFailure(call: Call<MissionPackAvailableResponse>, t: Throwable) {
                availableMissionPackListener.onMissionPackListRetrievalFailed(
                    t.message,
                    409
                )
            }

            override fun onResponse(
                call: Call<MissionPackAvailableResponse>,
                response: Response<MissionPackAvailableResponse>
            ) {
                if (response.isSuccessful) {
                    // A 2xx answer without a body, such as a 204, fails with the response's own
                    // message and code.
                    if (response.body() == null) {
                        availableMissionPackListener.onMissionPackListRetrievalFailed(
                            response.message(),
                            response.code()
                        )
                    } else {
                        // If the body parsed but had no "mission_packs" key, it is reported as a
                        // failure.
                        response.body()?.missionPackNames?.let {
                            availableMissionPackListener.onMissionPackListRetrieved(it)
                        } ?: availableMissionPackListener.onMissionPackListRetrievalFailed(
                            response.message(),
                            response.code()
                        )
                    }
                } else {
                    availableMissionPackListener.onMissionPackListRetrievalFailed(
                        response.message(),
                        response.code()
                    )
                }
            }
        })
    }

    /**
     * Reuses ConfigController's listener, so callers handle BelteMex config exactly like portal
     * config.
     */
    fun getConfigFileAsJsonFromBelteMex(configListener: ConfigController.OnConfigListener) {
        // The config endpoint is requested with POST and sends no request body.
        val call = belteMexConfigService.getConfigFromBelteMexAsJson()
        call.enqueue(object : Callback<ResponseBody> {

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                configListener.onConfigFailure(
                    t.message,
                    409
                )
            }

            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                if (response.isSuccessful) {
                    if (response.body() == null) {
                        // As with the connection check, an empty successful body is reported as a
                        // failure.
                        Logger.w("No response data")
                        configListener.onConfigFailure(
                            response.message(),
                            response.code()
                        )
                    } else {
                        // The config JSON is passed on as raw text, and parsing is left to the
                        // listener.
                        configListener.onConfigSuccess(response.body()!!.string())
                    }
                } else {
                    configListener.onConfigFailure(
                        response.message(),
                        response.code()
                    )
                }
            }
        })
    }

    fun getMissionPackFileFromBelteMex(
        missionPackFileName: String,
        missionPackDownloadListener: MissionPackDownloadListener
    ) {
        // Spaces in the file name are percent-encoded for the request path
        val call = belteMexConfigService.getMissionPackFromBelteMexAsFile(
            BELTEMEX_RETRIVE_MISSION_PACK + missionPackFileName.replace("[ ]".toRegex(), "%20")
        )

        call.enqueue(object : Callback<ResponseBody> {

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                missionPackDownloadListener.onMissionPackDownloadFailed(
                    t.message,
                    409
                )
            }

            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                if (response.isSuccessful) {
                    if (response.body() != null) {
                        // The body is not read here; because the request is marked @Streaming, it
                        // is still open on the connection when the listener receives it.
                        missionPackDownloadListener.onMissionPackDownloaded(response)
                    } else {
                        missionPackDownloadListener.onMissionPackDownloadFailed(
                            response.message(),
                            response.code()
                        )
                    }
                } else if (!response.isSuccessful) {
                    missionPackDownloadListener.onMissionPackDownloadFailed(
                        response.message(),
                        response.code()
                    )
                }
            }
        })
    }

}
