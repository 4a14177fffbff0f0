package com.taldera.modules.portal.jaldevel

import com.taldera.modules.portal.ApiServiceFactory
import com.taldera.modules.portal.helpers.PortalUrlHelper
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.HttpURLConnection

/**
 * Uploads locations, pins and shapes to the portal.
 */
object JaldevelController {

    private val jaldevelService = ApiServiceFactory
            .createApiService(ApiServiceFactory.ServiceType.JALDEVEL) as JaldevelService

    /**
     * The result reaches onSuccess or onFail asynchronously, on Retrofit's callback executor.
     */
    fun sendAndSetJaldeVelData(accessToken: String, jaldevelRequest: JaldevelRequest,
                               onSuccess: () -> Unit, onFail: (String, Int) -> Unit) {
        val authHeader = PortalUrlHelper().createAndGetAuthHeader(accessToken)

        jaldevelService.sendAndSetJaldeVelData(authHeader, jaldevelRequest).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) {
                    onSuccess()
                } else {
                    onFail(response.message(), response.code())
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // As in the other controllers, a transport failure is reported as 409.
                onFail(t.message.toString(), HttpURLConnection.HTTP_CONFLICT)
            }
        })
    }

    // Relative endpoint of the Jaldevel service
    const val JALDEVEL_ENDPOINT = "/api/jaldevel"
}
