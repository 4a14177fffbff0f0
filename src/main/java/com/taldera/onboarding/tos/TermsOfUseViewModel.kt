/*
 * Loads terms-of-use sections from the repository and exposes them as a list plus a LiveData
 * loading state. Construction starts a load at once. Each load posts LOADING and fetches in
 * viewModelScope. It then appends one TermsOfUseSectionData per section and posts
 * LOADING_COMPLETE, or posts LOADING_FAILED if the repository returns an empty list.
 */
package com.taldera.onboarding.tos

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taldera.base.tos.TermOfUseRepository
import com.taldera.base.tos.model.TermsOfUseSectionData
import com.taldera.base.tos.model.TermsOfUseSectionInfo
import com.taldera.onboarding.tos.model.TermsOfUseLoadingState
import kotlinx.coroutines.launch

internal class TermsOfUseViewModel(
          private val termOfUseRepository: TermOfUseRepository
) : ViewModel() {

    /**
     * Entries are only ever appended, never cleared, so a second loadTermsOfUse call adds the
     * sections again; three sections loaded twice give six entries.
     */
    val termsOfUseData: MutableList<TermsOfUseSectionData> = mutableListOf()
    val termsOfUseLoadingStateLiveData = MutableLiveData<TermsOfUseLoadingState>()

    init {
        // INACTIVE first: a load that finishes before init returns would otherwise have its result replaced.
        termsOfUseLoadingStateLiveData.postValue(TermsOfUseLoadingState.INACTIVE)
        loadTermsOfUse()
    }

    fun loadTermsOfUse() {
        // postValue may be called from any thread; if several values are posted before the main
        // thread handles them, observers get only the last one.
        termsOfUseLoadingStateLiveData.postValue(TermsOfUseLoadingState.LOADING)

        // The coroutine is cancelled when the ViewModel is cleared, so no state is posted after
        // that.
        viewModelScope.launch {
            val data = termOfUseRepository.getTermsOfUseSectionInfoList()
            createViewModels(data)
        }
    }

    private fun createViewModels(data: List<TermsOfUseSectionInfo>) {
        if (data.isNotEmpty()) {
            data.forEach {
                termsOfUseData.add(TermsOfUseSectionData(it))
            }

            // Posted only after the list is filled, so observers reacting to LOADING_COMPLETE can
            // read every section.
            termsOfUseLoadingStateLiveData.postValue(TermsOfUseLoadingState.LOADING_COMPLETE)
        } else {
            termsOfUseLoadingStateLiveData.postValue(TermsOfUseLoadingState.LOADING_FAILED)
        }
    }
}
