package com.taldera.modules.portal.auth

/**
 * Credentials sent to the sign-in endpoint as a JSON body.
 */
data class PortalUser(
    val organization: String,
    val username: String,
    val password: String
)
