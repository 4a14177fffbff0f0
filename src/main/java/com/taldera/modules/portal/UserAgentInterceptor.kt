/*
 * Sets the User-Agent header of every outgoing request to the SDK's userAgentString, replacing any
 * existing value, then passes it down the OkHttp chain.
 */
package com.taldera.modules.portal

import com.taldera.android.sdk.TaldeRa

import okhttp3.Interceptor
import okhttp3.Response

internal class UserAgentInterceptor: Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        val newRequest = originalRequest
            .newBuilder()
            .header("User-Agent", TaldeRa.userAgentString)
            .build()

        return chain.proceed(newRequest)
    }
}
