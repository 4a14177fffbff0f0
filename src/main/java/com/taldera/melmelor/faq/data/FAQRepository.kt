/*
 * Wraps an FAQLocalSource and converts each user type's category list into an ExpandableList via
 * TransformationHelper. Each call reads from the source again, and nothing is cached between
 * calls.
 */
package com.taldera.melmelor.faq.data

import com.taldera.base.utilities.TransformationHelper
import com.taldera.base.views.expandablerecyclerviewkt.models.ExpandableList

class FAQRepository(private val faqLocalSource: FAQLocalSource,
                    private val transformation: TransformationHelper) {

    suspend fun getFAQListForNonServiceUser(): ExpandableList<FAQCategory, FAQQuestion> {
        return transformation.transformToExpandableList(faqLocalSource.getFAQListForNonServiceUser())
    }

    suspend fun getFAQListForServiceUser(): ExpandableList<FAQCategory, FAQQuestion> {
        return transformation.transformToExpandableList(faqLocalSource.getFAQListForServiceUser())
    }
}
