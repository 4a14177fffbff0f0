/*
 * Runs the three calls of AuthService asynchronously with enqueue and reports each result to a
 * listener interface declared here. Sign-in writes the organization, username and both tokens to
 * the user cache. Refresh reads the refresh token from that cache and writes back only the new
 * access token. Failures reach the listener with the response's message and status code, or with
 * the throwable's message and 409 when no response arrived. The companion's paths and keys serve
 * both AuthService's annotations and the reply parsing.
 */
package com.taldera.modules.portal.auth

import android.content.Context
import com.taldera.modules.portal.ApiServiceFactory
import com.taldera.modules.portal.cache.PortalCache
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.HttpURLConnection

/**
 * Signs the user in to the portal and keeps the tokens in the USER portal cache, where the
 * refresh and the GID push read them.
 */
class AuthController(context: Context) {

    /**
     * The cast holds only if the factory returns an AuthService for ServiceType.AUTH.
     */
    private val authService = ApiServiceFactory
            .createApiService(ApiServiceFactory.ServiceType.AUTH) as AuthService

    /**
     * Sign-in and refresh share this one cache, which is how refresh finds the token that sign-in
     * stored.
     */
    private val userCache = PortalCache.ofType(context, PortalCache.CacheType.USER)

    interface OnAuthListener {
        fun onAuthSuccess(accessToken: String)
        fun onAuthFailure(message: String?, statusCode: Int)
    }

    interface OnResetPasswordListener {
        fun onResetSuccess()
        fun onResetFailure(message: String?, statusCode: Int)
    }

    interface OnRefreshTokenListener {
        fun onRefreshSuccess(newAccessToken: String)
        fun onRefreshFailure(message: String?, statusCode: Int)
    }

    /**
     * On success the organization, username and both tokens are cached before authListener is
     * called.
     */
    fun authenticateUser(portalUser: PortalUser, authListener: OnAuthListener) {
        authService.authenticateUser(portalUser).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // A successful status with no body counts as a failure and reaches onAuthFailure
                // with the response's message and code.
                if (response.isSuccessful && response.body() != null) {
                    // string() consumes the body, so the reply is read exactly once and parsed
                    // from that string.
                    val data = JSONObject(response.body()!!.string())
                    val accessToken = data.getString(KEY_ACCESS_TOKEN)

                    // All four values are stored before the listener runs, so anything it starts
                    // can already read them from the cache.
                    userCache.putString(PortalCache.CacheKey.USER_ORGANIZATION, portalUser.organization)
                    userCache.putString(PortalCache.CacheKey.USER_USERNAME, portalUser.username)
                    userCache.putString(PortalCache.CacheKey.USER_ACCESS_TOKEN, accessToken)
                    userCache.putString(PortalCache.CacheKey.USER_REFRESH_TOKEN, data.getString(KEY_REFRESH_TOKEN))

                    authListener.onAuthSuccess(accessToken)
                } else {
                    // For example, a 401 reply passes its reason phrase and the code 401.
                    authListener.onAuthFailure(response.message(), response.code())
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // A transport failure has no HTTP status, so it is reported as 409.
                authListener.onAuthFailure(t.message, HttpURLConnection.HTTP_CONFLICT)
            }
        })
    }

    fun sendResetPasswordEmail(email: String, resetPasswordListener: OnResetPasswordListener) {
        authService.sendResetPasswordEmail(email).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) {
                    resetPasswordListener.onResetSuccess()
                } else {
                    resetPasswordListener.onResetFailure(response.message(), response.code())
                }
            }

            // A failed email send with no HTTP response is reported as 409, the same as sign-in.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                resetPasswordListener.onResetFailure(t.message, HttpURLConnection.HTTP_CONFLICT)
            }
        })
    }

    /**
     * Trades the cached refresh token for a new access token, which replaces the cached one.
     */
    fun refreshAccessToken(refreshTokenListener: OnRefreshTokenListener) {
        // The token is read when the call starts, so it is the one cached by the last successful
        // sign-in.
        val refreshToken = userCache.getString(PortalCache.CacheKey.USER_REFRESH_TOKEN)

        authService.refreshAccessToken(refreshToken).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful && response.body() != null) {
                    // Only the access token is replaced, and the cached refresh token stays the
                    // one from sign-in.
                    val newAccessToken = JSONObject(response.body()!!.string()).getString(KEY_ACCESS_TOKEN)
                    userCache.putString(PortalCache.CacheKey.USER_ACCESS_TOKEN, newAccessToken)
                    refreshTokenListener.onRefreshSuccess(newAccessToken)
                } else {
                    // An unsuccessful status, or a success with no body, reaches onRefreshFailure
                    // with the response's message and code.
                    refreshTokenListener.onRefreshFailure(response.message(), response.code())
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                refreshTokenListener.onRefreshFailure(t.message, HttpURLConnection.HTTP_CONFLICT)
            }
        })
    }

    /**
     * AuthService's annotations use these constants, so each path and field name is defined only
     * here.
     */
    companion object {
        // Relative endpoints of the Auth service
        const val AUTH_ENDPOINT = "/api/login"
        const val RESET_PASSWORD_ENDPOINT = "/api/reset_password"
        const val REFRESH_TOKEN_ENDPOINT = "/api/refresh_token"

        const val KEY_EMAIL = "email"
        const val KEY_REFRESH_TOKEN = "refresh_token"
        /**
         * This key is read from both JSON replies, and KEY_REFRESH_TOKEN also names the refresh
         * form field.
         */
        const val KEY_ACCESS_TOKEN = "access_token"
    }
}
