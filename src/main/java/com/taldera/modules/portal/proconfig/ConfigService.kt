/*
 * Declares the two Retrofit endpoints of the config API; both ask for JSON and are authorised by a
 * header value the caller builds.
 */
package com.taldera.modules.portal.proconfig

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

// Config API service
interface ConfigService {
    @Headers("Accept: application/json")
    @GET("/api/get_config_info")
    fun getConfigAsJson(@Header("Authorization") authorization: String): Call<ResponseBody>

    /**
     * gid is sent form-encoded in the POST body, for example gid=42.
     */
    @Headers("Accept: application/json")
    @FormUrlEncoded
    @POST("/api/set_gid")
    fun sendAndSetGid(@Header("Authorization") authorization: String,
                      @Field("gid") newGid: Long): Call<ResponseBody>
}
