package com.taldera.modules.portal.firmware

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Streaming

/**
 * Service for fetching firmware versions and files.
 */
interface FirmwareService {
    /**
     * Gets the details for the current active Firmware version
     */
    @get:GET(FirmwareController.FIRM_ACTIVE_VERSION_ENDPOINT)
    val activeFirmwareVersion: Call<FirmwareVersionResponse>


    /**
     * Streams a file of a specific version
     *
     * @param authorization authorization header with the access token (required)
     * @param firmwareVersion version of a firmware (ex: "1.0.05")
     * @return streamed ResponseBody containing a firmware file
     */
    @FormUrlEncoded
    @POST(FirmwareController.FIRM_VERSION_FILE_ENDPOINT)
    @Streaming
    fun getActiveFirmwareFile(@Header("Authorization") authorization: String,
                              @Field(FirmwareController.KEY_FIRM_FILE_VERSION) firmwareVersion: String): Call<ResponseBody>

}
