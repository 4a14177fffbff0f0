/*
 * Wraps the config service in two asynchronous calls, one that fetches the config JSON and one
 * that posts a new gid. Each method turns the access token into a Bearer header, enqueues the
 * Retrofit call and reports the outcome through its own listener interface, with either the body
 * text or a message and a status code. The only state shared between calls is the service instance
 * built when the controller is created.
 */
package com.taldera.modules.portal.proconfig

import com.taldera.android.sdk.logs.Logger
import com.taldera.modules.portal.ApiServiceFactory
import com.taldera.modules.portal.helpers.PortalUrlHelper
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import java.net.HttpURLConnection

class ConfigController {

    /**
     * Built once per controller from the factory; the cast throws ClassCastException if the
     * factory returns something other than a ConfigService for CONFIG.
     */
    private val configService = ApiServiceFactory
            .createApiService(ApiServiceFactory.ServiceType.CONFIG) as ConfigService

    /**
     * The listener gets the raw response text only on a 2xx reply that has a body; a 2xx without a
     * body, a non-2xx status and a transport failure all go to onConfigFailure.
     */
    fun getConfigFileAsJson(accessToken: String, configListener: OnConfigListener) {
        // Creates and gets the authorization header from the access token
        val authHeader = PortalUrlHelper().createAndGetAuthHeader(accessToken)
        // Calls the config service to retrieve data from get_config endpoint
        val configCall = configService.getConfigAsJson(authHeader)
        configCall.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: retrofit2.Response<ResponseBody>) {
                if (response.isSuccessful) {
                    if (response.body() == null) {
                        Logger.w("No response data")
                        configListener.onConfigFailure("No response data", response.code())
                    } else {
                        // string() reads the whole body into memory and consumes it, so the body
                        // can be read only once.
                        configListener.onConfigSuccess(response.body()!!.string())
                    }
                } else {
                    configListener.onConfigFailure(response.message(), response.code())
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // A transport failure has no HTTP status, so 409 (HTTP_CONFLICT) is passed as the
                // status code; by code alone, listeners cannot tell it apart from a real 409
                // reply.
                configListener.onConfigFailure(t.message, HttpURLConnection.HTTP_CONFLICT)
            }
        })
    }

    // Interface to communicate the success and failure of the gid endpoint call.
    interface OnSetGidListener {
        fun onSetSuccess(response: String)
        fun onSetFailure(message: String?, statusCode: Int)
    }

    fun sendAndSetGid(accessToken: String, newGid: Long, gidListener: OnSetGidListener) {
        val authHeader = PortalUrlHelper().createAndGetAuthHeader(accessToken)

        val configCall = configService.sendAndSetGid(authHeader, newGid)

        configCall.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: retrofit2.Response<ResponseBody>) {

                if (response.isSuccessful) {
                    // Unlike the config call, a successful reply with no body still counts as
                    // success and yields an empty string.
                    val bytes = response.body()?.bytes() ?: ByteArray(0)
                    gidListener.onSetSuccess(String(bytes, Charsets.UTF_8))
                } else {
                    gidListener.onSetFailure(response.message(), response.code())
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                gidListener.onSetFailure(t.message, HttpURLConnection.HTTP_CONFLICT)
            }
        })
    }

    // When the request succeeds or fails the caller is notified through this interface.
    interface OnConfigListener {
        fun onConfigSuccess(configJsonString: String)
        fun onConfigFailure(message: String?, statusCode: Int)
    }

    companion object {
        // Relative endpoints of the Config service
        const val CONFIG_ENDPOINT = "/api/get_config_info"
        /**
         * These paths match the ones written in ConfigService's annotations; changing a constant
         * here does not change the request paths.
         */
        const val GID_ENDPOINT = "/api/set_gid"

        const val KEY_AUTHORIZATION = "Authorization"
        /**
         * Header and form field names, matching those used in ConfigService's annotations.
         */
        const val KEY_GID = "gid"
    }
}
