package app.di.definitions

import com.taldera.base.portal.ProConfigRepositoryImpl
import com.taldera.melmelor.faq.FAQViewModel
import com.taldera.melmelor.faq.data.FAQRepository

import org.koin.core.definition.Definition

/**
 * View Model definition for FAQ
 */
val FaqViewModelFactory: Definition<FAQViewModel> = {
    FAQViewModel(get<FAQRepository>(), get<ProConfigRepositoryImpl>())
}
