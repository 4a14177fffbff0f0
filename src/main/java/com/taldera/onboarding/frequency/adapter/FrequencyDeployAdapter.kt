/*
 * Lists frequency slots to deploy together with a deploy-mode row, and reports each choice to the
 * listener given to the constructor. isUseOnly is the shared mode flag: the deploy-mode checkbox
 * sets it, and the frequency rows pass it along when their checkbox is clicked. The listener
 * receives a null slot for mode changes and the slot itself for row changes. Binding also applies
 * selectedFrequencySlotToDeploy, checking only its matching row. View types other than 2, 3 and 4
 * are created by the base adapter, and holders of neither inner class are bound by it.
 */
package com.taldera.onboarding.frequency.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.taldera.base.frequency.adapters.FrequencySlotAdapter
import com.taldera.base.frequency.model.ProFrequencySlot
import com.taldera.onboarding.R

class FrequencyDeployAdapter(
    bandwidthTypes: Array<String>,
    val listener: ((slot: ProFrequencySlot?, useOnly: Boolean) -> Unit)
) : FrequencySlotAdapter(bandwidthTypes, true) {

    /**
     * Starts true; DeployModeViewHolder keeps it in step with its checkbox.
     */
    var isUseOnly = true

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewItem = list[position]
        if (holder is DeployModeViewHolder) {
            holder.deployModeCheckBox.isSelected = isUseOnly
        } else if (holder is FrequencyViewHolder) {
            holder.frequencyCheckBox.isChecked = viewItem.isSelected
            holder.frequencySlot = viewItem
            // Use-only slots are drawn grey in both text views, all others white.
            val color = if (viewItem.slot.isUseOnly) R.color.disabled_gray else R.color.white
            val deviationColor =
                if (viewItem.slot.isUseOnly) R.color.disabled_gray else R.color.white
            // A preselected slot overrides each item's own state, so only the row with a matching
            // id stays checked. The first bind of that row marks the item selected and calls the
            // listener with useOnly true (the QR data's change rebinds the rows).
            selectedFrequencySlotToDeploy?.let {
                holder.frequencyCheckBox.isChecked = it.slot.id == viewItem.slot.id
                if (holder.frequencyCheckBox.isChecked && !viewItem.isSelected) {
                    viewItem.isSelected = true
                    listener.invoke(viewItem, true)
                }
            }
            holder.frequencyNameTextView.text = viewItem.getSlotName()
            holder.itemView.apply {
                holder.frequencyNameTextView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        color
                    )
                )
                // The slot's deviation indexes bandwidthTypes, so it must lie within that array's
                // bounds.
                holder.frequencyInfoTextView.text =
                    context.getString(
                        R.string.frequency_set_info_format, viewItem.slot.powerLevel, bandwidthTypes[viewItem.slot.deviation]
                    )
                holder.frequencyInfoTextView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        deviationColor
                    )
                )
            }
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View types 2 and 4 show a frequency row, 3 shows the deploy mode row
        when (viewType) {
            2, 4 -> {
                val viewItem: View =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.list_item_deploy_frequency, parent, false)
                return FrequencyViewHolder(viewItem)
            }
            3 -> {
                val viewItem = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_frequency_deploy_mode, parent, false)
                return DeployModeViewHolder(viewItem)
            }
            else -> return super.onCreateViewHolder(parent, viewType)
        }
    }

    inner class DeployModeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val deployModeCheckBox: CheckBox = itemView.findViewById(R.id.deployModeCheckbox)

        init {
            // Fires on any change of checked state, including the programmatic one below, and
            // reports a null slot with the new mode.
            deployModeCheckBox.setOnCheckedChangeListener { _, _ ->
                isUseOnly = deployModeCheckBox.isChecked
                listener.invoke(null, isUseOnly)
            }
            // Set after the listener is attached, so if the inflated checkbox differs from
            // isUseOnly, creating this holder already calls the listener with (null, isUseOnly).
            deployModeCheckBox.isChecked = isUseOnly
        }
    }

    inner class FrequencyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val frequencyNameTextView: TextView = itemView.findViewById(R.id.frequencyNameTextView)
        val frequencyInfoTextView: TextView = itemView.findViewById(R.id.frequencyInfoTextView)
        val frequencyCheckBox: CheckBox = itemView.findViewById(R.id.frequencyCheckBox)
        /**
         * Reassigned on each bind so a recycled row's click acts on the item it now shows; it is
         * null before the first bind, when clicks do nothing.
         */
        var frequencySlot: ProFrequencySlot? = null

        init {
            frequencyCheckBox.setOnClickListener {
                // Click listeners run after the checkbox has toggled, so this reads the new state.
                val checked = frequencyCheckBox.isChecked
                frequencySlot?.let {
                    it.isSelected = checked
                    listener.invoke(it, isUseOnly)
                }
            }
        }
    }
}
