/*
 * Shows a fixed list of frequency channels, one row per channel, using the item_frequency_channel
 * layout. The list is passed in at construction and this adapter has no way to replace it. Each
 * row shows the channel's MHz value and a label that says whether it is a control channel or a
 * data channel.
 */
package com.taldera.melmelor.conversation.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taldera.android.sdk.frequency.GTFrequencyChannel
import com.taldera.melmelor.R

/**
 * Adapter that handles displaying all frequency channel information in the chat screen
 */
class FrequencyChannelAdapter(val channels: List<GTFrequencyChannel>) : RecyclerView.Adapter<FrequencyChannelAdapter.ChannelViewHolder>() {

    override fun getItemCount(): Int = channels.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        val view = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_frequency_channel, parent, false)

        return ChannelViewHolder(view)
    }

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        holder.bind(channels[position])
    }

    /**
     * Our custom [RecyclerView.ViewHolder]
     */
    class ChannelViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Binds the data to our views
         * @param frequencyChannel [GTFrequencyChannel] Channel data
         */
        fun bind(frequencyChannel: GTFrequencyChannel) {

            itemView.let {
                // The MHz value is shown exactly as its toString gives it, with no unit or
                // rounding applied here.
                it.findViewById<TextView>(R.id.mhzValueTextView).text = frequencyChannel.frequencyMhz.toString()
                // run uses the view's Context as the receiver so that getString resolves the
                // label; a control channel gets frequency_control and any other channel gets
                // frequency_data.
                it.findViewById<TextView>(R.id.channelValueTextView).text = itemView.context.run {
                    if (frequencyChannel.isControlChannel) {
                        getString(R.string.frequency_control)
                    } else {
                        getString(R.string.frequency_data)
                    }
                }
            }
        }
    }
}
