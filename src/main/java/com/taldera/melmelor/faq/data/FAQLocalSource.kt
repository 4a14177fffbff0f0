/*
 * Suspending source of FAQ categories, split into non-service-user and service-user lists.
 */
package com.taldera.melmelor.faq.data

interface FAQLocalSource {

    suspend fun getFAQListForNonServiceUser(): List<FAQCategory>

    suspend fun getFAQListForServiceUser(): List<FAQCategory>
}
