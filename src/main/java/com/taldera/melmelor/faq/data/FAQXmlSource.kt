/*
 * Builds FAQ category lists from XML resources, with each user type mapped to its own resource and
 * both read by loadCategories. A pull parser walks the events: category and question start tags
 * open objects, text accumulates into the answer, and end tags attach the question to its category
 * and the category to the result.
 */
package com.taldera.melmelor.faq.data

import android.content.Context

import com.taldera.android.sdk.logs.Logger
import com.taldera.melmelor.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.xmlpull.v1.XmlPullParser

class FAQXmlSource(val context: Context) : FAQLocalSource {

    override suspend fun getFAQListForNonServiceUser(): List<FAQCategory> {
        return loadCategories(R.xml.faq_non_service_user)
    }

    override suspend fun getFAQListForServiceUser(): List<FAQCategory> {
        return loadCategories(R.xml.faq_service_user)
    }

    suspend fun loadCategories(faqResourceId: Int): List<FAQCategory> {
        val categories = mutableListOf<FAQCategory>()
        // Parsing runs on the Default dispatcher, and categories is filled inside this block and
        // returned once it completes.
        withContext(Dispatchers.Default) {
            try {
                var currentCategory: FAQCategory? = null
                var currentQuestion: FAQQuestion? = null
                var answerBuilder = StringBuilder()
                val xmlParser = context.resources.getXml(faqResourceId)
                try {
                // Advances past the initial START_DOCUMENT event before the loop reads eventType.
                xmlParser.next()
                var eventType = xmlParser.eventType
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        if (xmlParser.name == "category") {
                            val categoryName = xmlParser.getAttributeValue(null, "name")
                            currentCategory = FAQCategory(categoryName)
                        } else if (xmlParser.name == "question") {
                            val questionTitle = xmlParser.getAttributeValue(null, "title")
                            currentQuestion = FAQQuestion(questionTitle, null)
                        }
                    } else if (eventType == XmlPullParser.TEXT) {
                        // Every text event is appended wherever it occurs, and the builder is
                        // cleared only after a question is attached, so all text seen since the
                        // last attached question becomes the next answer.
                        answerBuilder.append(xmlParser.text)
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (xmlParser.name == "category") {
                            if (currentCategory != null) {
                                categories.add(currentCategory)
                            }
                            currentCategory = null
                        } else if (xmlParser.name == "question") {
                            if (currentQuestion != null) {
                                currentQuestion.answerText = answerBuilder.toString()
                                // A question closed outside any category is not added, and the
                                // builder and currentQuestion are left as they are.
                                if (currentCategory != null) {
                                    currentCategory.addQuestion(currentQuestion)
                                    answerBuilder = StringBuilder()
                                    currentQuestion = null
                                }
                            }
                        }
                    }
                    eventType = xmlParser.next()
                }
                } finally {
                    xmlParser.close()
                }
            } catch (e: Exception) {
                Logger.w(e)
            }
        }
        return categories
    }
}
