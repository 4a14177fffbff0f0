package com.taldera.modules.portal.jaldevel

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

// Jaldevel API service
interface JaldevelService {
    /**
     * The request is sent as a JSON body.
     */
    @Headers("Accept: application/json")
    @POST(JaldevelController.JALDEVEL_ENDPOINT)
    fun sendAndSetJaldeVelData(@Header("Authorization") authorization: String,
                               @Body jaldevelRequest: JaldevelRequest): Call<ResponseBody>
}
