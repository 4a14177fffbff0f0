package com.taldera.modules.portal.auth

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

// Auth API service
interface AuthService {

    @Headers("Accept: application/json")
    @POST(AuthController.AUTH_ENDPOINT)
    fun authenticateUser(@Body portalUser: PortalUser): Call<ResponseBody>

    @Headers("Accept: application/json")
    @FormUrlEncoded
    @POST(AuthController.RESET_PASSWORD_ENDPOINT)
    fun sendResetPasswordEmail(@Field(AuthController.KEY_EMAIL) email: String): Call<ResponseBody>

    /**
     * Retrofit leaves out a null field, so a missing refresh token is sent as an empty form.
     */
    @Headers("Accept: application/json")
    @FormUrlEncoded
    @POST(AuthController.REFRESH_TOKEN_ENDPOINT)
    fun refreshAccessToken(@Field(AuthController.KEY_REFRESH_TOKEN) refreshToken: String?): Call<ResponseBody>
}
