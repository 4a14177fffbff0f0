package app.di.definitions

import com.taldera.base.utilities.TransformationHelper
import com.taldera.melmelor.faq.data.FAQLocalSource
import com.taldera.melmelor.faq.data.FAQRepository

import org.koin.core.definition.Definition

/**
 * FAQ repository definition
 */
val FaqRepositoryFactory: Definition<FAQRepository> = {
    FAQRepository(get<FAQLocalSource>(), get<TransformationHelper>())
}
