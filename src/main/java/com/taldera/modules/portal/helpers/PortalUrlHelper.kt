package com.taldera.modules.portal.helpers

/**
 * Builds portal URLs and the bearer header used by the portal API calls.
 */
class PortalUrlHelper {

    /**
     * Always returns the production base URL (moved to the taldera.server.url server when that is
     * set); the other constants are never chosen here.
     */
    val portalBaseUrl: String get() {
        return withServerUrl(DEFAULT_BASE_URL)
    }

    companion object {

        const val DEFAULT_BASE_URL = "https://portal.vendor.example/"

        const val DEFAULT_STAGING_URL = "https://portal-stage.vendor.example/"

        const val TWILLIO_BASE_URL = "https://scripts.vendor.example/production/scripts/"

        const val DEFAULT_BELTEMEX_URL = "https://kit.vendor.example"

        // System property that, when set (e.g. "http://127.0.0.1:8080"), points every service here
        const val SERVER_URL_PROPERTY = "taldera.server.url"

        /**
         * Replaces the scheme, host and port of url with the SERVER_URL_PROPERTY value and keeps the
         * path; without the property, url is returned unchanged.
         */
        @JvmStatic
        fun withServerUrl(url: String): String {
            val serverUrl = System.getProperty(SERVER_URL_PROPERTY) ?: return url
            return url.replaceFirst(Regex("^[a-zA-Z]+://[^/]+"), serverUrl.trimEnd('/'))
        }
    }

    /**
     * Create and return a formatted Auth header
     *
     * @param accessToken The access token
     * @return Return the formatted Auth header in the form - "Bearer <token>"
     */
    fun createAndGetAuthHeader(accessToken: String): String {
        // The token goes in unchanged after the "Bearer " scheme prefix, the form the
        // Authorization header expects.
        return "Bearer $accessToken"
    }
}
