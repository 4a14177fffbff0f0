package com.taldera.modules.portal.helpers

/**
 * Builds portal URLs and the bearer header used by the portal API calls.
 */
class PortalUrlHelper {

    /**
     * Always returns the production base URL; the other constants are never chosen here.
     */
    fun getPortalBaseUrl(): String {
        return DEFAULT_BASE_URL
    }

    companion object {

        const val DEFAULT_BASE_URL = "https://portal.vendor.example/"

        const val DEFAULT_STAGING_URL = "https://portal-stage.vendor.example/"

        const val TWILLIO_BASE_URL = "https://scripts.vendor.example/production/scripts/"

        const val DEFAULT_BELTEMEX_URL = "https://kit.vendor.example"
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
