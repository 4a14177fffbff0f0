/*
 * Lists the frequency slots that can be picked, for example inside a dialog. The slots arrive
 * through updateFrequencies, and each row is filled from one ProFrequencySlot. Tapping a row
 * passes that slot to the onItemSelected callback given at construction, so the caller handles
 * what a selection does.
 */
package com.taldera.melmelor.conversation.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taldera.base.frequency.model.ProFrequencySlot
import com.taldera.melmelor.R

/**
 * Adapter that handles displaying all available frequency slots
 */
class FrequencyDialogAdapter(val onItemSelected: (ProFrequencySlot) -> Unit) : RecyclerView.Adapter<FrequencyDialogAdapter.FrequencyViewHolder>() {

    /**
     * Starts empty, so no rows show until updateFrequencies supplies data.
     */
    var frequencies: List<ProFrequencySlot> = emptyList()

    override fun getItemCount(): Int = frequencies.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FrequencyViewHolder {
        val view = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_frequency_slot, parent, false)

        return FrequencyViewHolder(view, onItemSelected)
    }

    override fun onBindViewHolder(holder: FrequencyViewHolder, position: Int) {
        holder.bind(frequencies[position])
    }

    /**
     * Updates the entire list of frequencies
     *
     * @param frequencies The new list of frequencies
     */
    fun updateFrequencies(frequencies: List<ProFrequencySlot>) {
        // The parameter shadows the property, so this is needed to assign the property; all rows
        // are then rebound.
        this.frequencies = frequencies
        notifyDataSetChanged()
    }

    /**
     * Our custom [RecyclerView.ViewHolder]
     */
    class FrequencyViewHolder(view: View,
                              val onItemSelected: (ProFrequencySlot) -> Unit) : RecyclerView.ViewHolder(view) {

        /**
         * Binds the data to our views
         * @param frequency [ProFrequencySlot]
         */
        fun bind(frequency: ProFrequencySlot) {

            with(itemView) {

                // The lambda captures the slot bound here, and a rebind replaces it, so recycled
                // rows report their current slot.
                setOnClickListener {
                    onItemSelected(frequency)
                }

                findViewById<TextView>(R.id.slotNameTextView).text = frequency.getSlotName()

                // The bandwidth name is looked up in the bandwidth_types array by using deviation
                // as an index, so a deviation outside that array's range throws. The power level
                // fills the first format argument.
                findViewById<TextView>(R.id.slotInfoTextView).text = itemView.context.getString(
                        R.string.frequency_set_info_format,
                        frequency.slot.powerLevel,
                        itemView.context.resources.getStringArray(R.array.bandwidth_types)[frequency.slot.deviation])

                // The use-only marker is hidden with GONE, so it takes no space on slots that are
                // not use-only.
                findViewById<TextView>(R.id.useOnlyTextView).visibility = if (frequency.slot.isUseOnly) View.VISIBLE else View.GONE
            }
        }
    }
}
