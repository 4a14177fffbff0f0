package com.taldera.melmelor.faq.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.taldera.base.views.expandablerecyclerviewkt.ExpandableRecyclerViewAdapter
import com.taldera.base.views.expandablerecyclerviewkt.models.ExpandableGroup
import com.taldera.base.views.expandablerecyclerviewkt.models.ExpandableList
import com.taldera.melmelor.R
import com.taldera.melmelor.faq.data.FAQCategory
import com.taldera.melmelor.faq.data.FAQQuestion

/**
 * A {@link RecyclerView} adapter used to compose presentable data to the user. This supports
 * expandable elements which each can have several children items/views of the same type
 */
class FAQExpandableAdapter(groups: ExpandableList<FAQCategory, FAQQuestion>) :
    ExpandableRecyclerViewAdapter<FAQCategory, FAQQuestion, FAQCategoryViewHolder, FAQQuestionViewHolder>(
        groups
    ) {

    /**
     * Gives the view holder for a category item
     */
    override fun onCreateGroupViewHolder(parent: ViewGroup, viewType: Int): FAQCategoryViewHolder {
        // attachToRoot is false because the RecyclerView attaches the view itself. Passing parent
        // still applies its layout params.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_faq_category, parent, false)

        return FAQCategoryViewHolder(view)
    }

    /**
     * Gives the view holder for a question item
     */
    override fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int): FAQQuestionViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_faq_question, parent, false)

        return FAQQuestionViewHolder(
           view
        )
    }

    /**
     * Binds the category title to the group view
     */
    override fun onBindGroupViewHolder(
        holder: FAQCategoryViewHolder,
        flatPosition: Int,
        group: ExpandableGroup<*>
    ) {
        // flatPosition is not needed here, because the group carries the title.
        holder.tv_category.text = group.title
    }

    /**
     * Binds the question text of the [FAQCategory] child to the child view
     */
    override fun onBindChildViewHolder(
        holder: FAQQuestionViewHolder,
        flatPosition: Int,
        group: ExpandableGroup<*>,
        childIndex: Int
    ) {
        // childIndex is the position within this group, not the flat list position. If items is
        // null or the child is not a FAQQuestion, the text is left unchanged.
        val question = group.items?.get(childIndex) as? FAQQuestion
        question?.let {
            holder.tv_question.text = question.questionText
        }
    }

}
