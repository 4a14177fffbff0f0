package app.portal

import com.taldera.base.portal.ProConfigViewModel

class PortalTokenRefresher(private val viewModel: ProConfigViewModel) {
    suspend fun refresh() {
        val refreshedToken = viewModel.configRepository.refreshAccessToken()
        // A null or empty token counts as failure; the stored token is then left unchanged.
        if (refreshedToken.isNullOrEmpty()) {
            // NOTE: Report an auth error if no access token came back
            viewModel.onPortalAuthError.postValue(true)
        } else {
            // NOTE: Store the new access token
            viewModel.userRepository.setAccessToken(refreshedToken)
        }
    }
}
