/*
 * Pushes the repository's latest pro config to the view model's LiveData.
 */
package app.portal

import com.taldera.base.portal.ProConfigViewModel

class ProConfigPublisher(private val viewModel: ProConfigViewModel) {
    suspend fun publish() {
        viewModel.proConfigLiveData.postValue(viewModel.configRepository.latestProConfig)
    }
}
