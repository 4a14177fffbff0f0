/*
 * Shows a list of frequency channels as rows with a channel label and a MHz value, and forwards
 * taps and long presses on a row to an optional listener. The adapter edits the same mutable list
 * it hands to ArrayAdapter, so setFrequencyChannelList replaces the rows in place and redraws
 * them. Taps are reported only after both setFrequenciesArrayAdapterListener and
 * setItemsClickable(true) have been called; before that they are ignored.
 */
package com.taldera.onboarding.frequency.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.taldera.android.sdk.frequency.GTFrequencyChannel
import com.taldera.onboarding.R
import java.util.Locale

class FrequenciesArrayAdapter(
    context: Context,
    private val layoutResourceId: Int,
    private val frequencyChannelList: MutableList<GTFrequencyChannel>
) : ArrayAdapter<GTFrequencyChannel>(context, layoutResourceId, frequencyChannelList) {

    private var canClickItems = false
    private var frequenciesArrayAdapterListener: FrequenciesArrayAdapterListener? = null

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Each call inflates a new row and ignores convertView; the context must be an Activity,
        // or this cast throws ClassCastException.
        val mInflater = (context as Activity).layoutInflater
        val row: View = mInflater.inflate(layoutResourceId, parent, false)
        val channelNameTextView: TextView = row.findViewById(R.id.channelNameTextView)
        val mhzTextView: TextView = row.findViewById(R.id.mhzTextView)

        val frequencyChannel: GTFrequencyChannel = frequencyChannelList[position]

        // Control channels are labelled by their plain position, counting from one.
        if (frequencyChannel.isControlChannel) {
            channelNameTextView.text =
                context.getString(R.string.control_channel_text, (position + 1))
        } else {
            // Data channels are numbered without counting the control channels in the list
            val controlChannelCount: Int = frequencyChannelList.count { it.isControlChannel }

            // For example, with [control, control, data, data] the last row gets 3 - 2 + 1 = 2.
            channelNameTextView.text = context.getString(
                R.string.data_channel_text,
                (position - controlChannelCount + 1)
            )
        }

        // Locale.US keeps a period as the decimal mark, and five decimals are always shown, so
        // 462.5625 displays as 462.56250.
        mhzTextView.text =
            context.getString(
                R.string.mhz_display_string,
                String.format(Locale.US, "%.5f", frequencyChannel.frequencyMhz)
            )

        row.setOnClickListener {
            if ((frequenciesArrayAdapterListener != null) && canClickItems) {
                frequenciesArrayAdapterListener!!.onCellPressed(frequencyChannel)
            }
        }

        row.setOnLongClickListener {
            if ((frequenciesArrayAdapterListener != null) && canClickItems) {
                frequenciesArrayAdapterListener!!.onCellLongPress(frequencyChannel)
            }
            // Returning true consumes the long press even when it is ignored, so no click follows
            // it.
            true
        }

        return row
    }

    fun setFrequenciesArrayAdapterListener(frequenciesArrayAdapterListener: FrequenciesArrayAdapterListener) {
        this.frequenciesArrayAdapterListener = frequenciesArrayAdapterListener
    }

    /**
     * Clearing and refilling the list handed to the ArrayAdapter constructor, instead of swapping
     * the reference, is what lets the base class's count and items reflect the new channels.
     */
    fun setFrequencyChannelList(frequencyChannelList: List<GTFrequencyChannel>) {
        this.frequencyChannelList.clear()
        this.frequencyChannelList.addAll(frequencyChannelList)
        notifyDataSetChanged()
    }

    interface FrequenciesArrayAdapterListener {
        fun onCellPressed(frequencyChannel: GTFrequencyChannel)
        fun onCellLongPress(frequencyChannel: GTFrequencyChannel)
    }

    fun setItemsClickable(clickable: Boolean) {
        canClickItems = clickable
    }
}
