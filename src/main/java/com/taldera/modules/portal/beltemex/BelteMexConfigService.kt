/*
 * Declares the four Retrofit requests the controller enqueues; three use fixed relative paths, and
 * the mission pack download takes its path at call time.
 */
package com.taldera.modules.portal.beltemex

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

interface BelteMexConfigService {

    /**
     * Constant paths come from BelteMexConfigController, so a changed path there moves the request
     * here too.
     */
    @GET(BelteMexConfigController.BELTEMEX_DEPLOYMENT_STATUS_CHECK)
    @Headers("Accept: application/json")
    fun checkBelteMexConnection(): Call<ResponseBody>

    @GET(BelteMexConfigController.BELTEMEX_RETRIVE_MISSION_PACK_LISTING)
    @Headers("Accept: application/json")
    fun fetchAvailableMissionPackFromBelteMexAsFile(): Call<MissionPackAvailableResponse>

    @Headers("Accept: application/json")
    @POST(BelteMexConfigController.BELTEMEX_CONFIG_ENDPOINT)
    fun getConfigFromBelteMexAsJson(): Call<ResponseBody>

    @Streaming
    @GET
    @Headers("Accept: application/zip")
    fun getMissionPackFromBelteMexAsFile(@Url url: String): Call<ResponseBody>


}
