/*
 * Holds the FAQ screen's state: a list of categories with their questions and an event that asks
 * the screen to open one question's details. getFAQData fills the list once, choosing it by the
 * latest config, and handleFAQClick emits the clicked question for observers of launchFAQDetail.
 */
package com.taldera.melmelor.faq

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taldera.android.sdk.sample.utils.SingleLiveEvent
import com.taldera.base.portal.ProConfigRepositoryImpl
import com.taldera.base.views.expandablerecyclerviewkt.models.ExpandableList
import com.taldera.melmelor.faq.data.FAQCategory
import com.taldera.melmelor.faq.data.FAQQuestion
import com.taldera.melmelor.faq.data.FAQRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FAQViewModel(private val faqRepository: FAQRepository,private val proConfigRepository : ProConfigRepositoryImpl): ViewModel() {

    private val faqDetailEvent = SingleLiveEvent<FAQQuestion>()
    val launchFAQDetail: LiveData<FAQQuestion> = faqDetailEvent

    private val expandableListMutable = MutableLiveData<ExpandableList<FAQCategory,FAQQuestion>>()
    val expandableListState:LiveData<ExpandableList<FAQCategory, FAQQuestion>> = expandableListMutable

    init {
        // Null here marks the list as not loaded yet, which is what getFAQData checks.
        expandableListMutable.value = null
    }

    fun getFAQData() {
        // Load only once; later calls keep the already loaded list
        if (expandableListMutable.value == null) {
            viewModelScope.launch(Dispatchers.Main) {
                val latestProConfig = proConfigRepository.latestProConfig
                // A missing config, or one whose userCanEditFrequencies returns false, falls back
                // to the non-service-user list.
                var list = if(proConfigRepository.latestProConfig?.userCanEditFrequencies() == true)
                     faqRepository.getFAQListForServiceUser()
                else faqRepository.getFAQListForNonServiceUser()
                expandableListMutable.value = list


            }
        }
    }

    fun handleFAQClick(faqData: FAQQuestion) {
        // postValue lets this be called from any thread; observers receive the question on the
        // main thread.
        faqDetailEvent.postValue(faqData)
    }

}
