/*
 * Groups FAQ questions under a category name for an expandable list, handing the name and question
 * list to ExpandableGroup.
 */
package com.taldera.melmelor.faq.data

import com.taldera.base.views.expandablerecyclerviewkt.models.ExpandableGroup

data class FAQCategory(var name: String, var questions: MutableList<FAQQuestion> = mutableListOf())
    : ExpandableGroup<FAQQuestion>(name, questions), FAQData {

    override fun getValue(): String = name

    fun addQuestion(faqQuestion: FAQQuestion) {
        questions.add(faqQuestion)
    }

}
