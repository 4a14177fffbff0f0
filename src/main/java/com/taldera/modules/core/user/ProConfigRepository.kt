package com.taldera.modules.core.user

interface ProConfigRepository {

    /**
     * Whether the request was successful, unauthorized, or hit a failure
     */
    enum class RequestStatus {
        /**
         * UNAUTHORIZED is distinct from FAILURE, so callers can tell the two apart.
         */
        UNAUTHORIZED, FAILURE, SUCCESS
    }

    /**
     * Attempts to refresh the pro config using the given access token
     */
    suspend fun refreshProConfig(accessToken: String = ""): RequestStatus

}
