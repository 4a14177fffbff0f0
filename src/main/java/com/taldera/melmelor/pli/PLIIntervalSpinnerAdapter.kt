/*
 * Feeds a spinner from a list of PLIIntervalItem, building one row per item with its frequency
 * description and a check mark. Each row is inflated fresh. updateList swaps the list, then asks
 * the spinner to redraw.
 */
package com.taldera.melmelor.pli

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.taldera.base.conversation.models.PliFrequency
import com.taldera.melmelor.R

class PLIIntervalSpinnerAdapter(
    var list: List<PLIIntervalItem>,
    val context: Context
) : BaseAdapter() {

    override fun getCount() = list.size

    fun getIntervalitem(position: Int): PLIIntervalItem = list[position]

    override fun getItem(position: Int): Any = list[position]

    /**
     * The position doubles as the row ID, so IDs shift when the list changes.
     */
    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val layoutInflater: LayoutInflater = LayoutInflater.from(context)
        val itemView = layoutInflater.inflate(R.layout.item_pli_interval, parent, false)
        (getItem(position) as? PLIIntervalItem)?.let { item ->
            itemView.findViewById<TextView>(R.id.textviewInterval).text = PliFrequency.getFrequencyDescription(
                itemView.context, item.pliFrequency.millisecondsTimeValue
            )
            // GONE rather than INVISIBLE, so unchecked rows reserve no space for the check mark.
            itemView.findViewById<ImageView>(R.id.imageCheck).visibility = if (item.isChecked) View.VISIBLE else View.GONE
        }

        return itemView
    }

    fun updateList(newList: List<PLIIntervalItem>) {
        list = newList
        // Without this notification the spinner keeps showing rows from the old list.
        notifyDataSetChanged()
    }
}
