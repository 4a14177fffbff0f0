/*
 * Shows terms-of-use sections as header and content rows, where tapping a row collapses or expands
 * its content. The data is replaced in full through setViewModelList. Each bind reads the
 * section's collapsed flag, and the click handler flips that flag on the same section object
 * before asking for the row to be bound again.
 */
package com.taldera.onboarding.tos.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taldera.base.tos.model.TermsOfUseSectionData
import com.taldera.onboarding.R

class TermsOfUseAdapter : RecyclerView.Adapter<TermsOfUseAdapter.TermsOfServiceSectionViewHolder>() {
    /**
     * The adapter owns this list; outside code can read it but cannot reassign it.
     */
    var termsOfUseData: MutableList<TermsOfUseSectionData> = ArrayList()
        private set

    override fun getItemCount(): Int = termsOfUseData.size

    /**
     * Copies the given items into the owned list, so later edits to the caller's list don't reach
     * the rows; an empty list clears every row.
     */
    fun setViewModelList(viewModelList: List<TermsOfUseSectionData>) {
        termsOfUseData.clear()
        termsOfUseData.addAll(viewModelList)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: TermsOfServiceSectionViewHolder, position: Int) {
        val sectionData = termsOfUseData[position]
        holder.headerTextView.text = sectionData.headerText
        holder.contentTextView.text = sectionData.contentText
        holder.contentTextView.visibility = if (sectionData.isContentCollapsed) View.GONE else View.VISIBLE

        holder.rootView.setOnClickListener { view: View ->

            // Toggle collapsed state
            sectionData.isContentCollapsed = !sectionData.isContentCollapsed
            // Looks the row up by the section instead of using the bound position, which can be
            // stale; indexOf compares with equals, so among equal sections the first match is
            // refreshed.
            val indexOf = termsOfUseData.indexOf(sectionData)
            notifyItemChanged(indexOf)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TermsOfServiceSectionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_tos, parent, false)
        return TermsOfServiceSectionViewHolder(view)
    }

    class TermsOfServiceSectionViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val headerTextView: TextView = rootView.findViewById<View>(R.id.headerTextView) as TextView
        val contentTextView: TextView = rootView.findViewById<View>(R.id.contentTextView) as TextView
    }
}
