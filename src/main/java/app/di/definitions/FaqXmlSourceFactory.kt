package app.di.definitions

import com.taldera.melmelor.faq.data.FAQXmlSource

import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

/**
 * FAQ XML source built from the Android context
 */
val FaqXmlSourceFactory: Definition<FAQXmlSource> = { FAQXmlSource(androidContext()) }
