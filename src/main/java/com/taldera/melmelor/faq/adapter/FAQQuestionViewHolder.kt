package com.taldera.melmelor.faq.adapter

import android.view.View
import android.widget.TextView
import com.taldera.base.views.expandablerecyclerviewkt.viewholders.ChildViewHolder
import com.taldera.melmelor.R

/**
 * A class describing the individual child questions for a specific parent category
 */
class FAQQuestionViewHolder(private val listItemView: View) : ChildViewHolder(listItemView) {

    /**
     * A [TextView] that displays the question's text
     */
    var tv_question: TextView = listItemView.findViewById(R.id.tv_question)


}
