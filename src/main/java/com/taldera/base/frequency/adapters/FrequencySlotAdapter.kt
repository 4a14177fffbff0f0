package com.taldera.base.frequency.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.taldera.android.sdk.frequency.FrequencySlot
import com.taldera.base.R
import com.taldera.base.frequency.model.ProFrequencySlot

import java.util.ArrayList

/**
 * [RecyclerView.Adapter] subclass displaying a list of [ProFrequencySlot] frequencies
 *
 * The [FrequencySlotAdapter.FrequencySlotAdapterListener] reports the item interactions back to whoever hosts the [RecyclerView]
 */
open class FrequencySlotAdapter(
        var bandwidthTypes: Array<String>,
        private var isBasicUser: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced only through setProFrequencyList, which does not notify, so the caller must refresh
     * the adapter after swapping the list.
     */
    var list: List<ProFrequencySlot> = ArrayList<ProFrequencySlot>()

    /**
     * Currently selected [ProFrequencySlot] which can be null
     */
    var currentSelectedFrequencySlot: ProFrequencySlot? = null
        set(value) {
            field = value
            // Every row rebinds so the check mark moves to the new selection. Changing
            // newSelectedFrequencySlot or frequencySelectMode does not refresh anything by itself.
            notifyDataSetChanged()
        }

    /**
     * Drives the check mark only while frequencySelectMode is true. Otherwise
     * currentSelectedFrequencySlot does.
     */
    var newSelectedFrequencySlot: ProFrequencySlot? = null
    var selectedFrequencySlotToDeploy: ProFrequencySlot? = null

    /**
     * Whether or not we are in select mode
     */
    var frequencySelectMode: Boolean = false

    /**
     * Receives the click events of the list items
     */
    internal var frequencySlotAdapterListener: FrequencySlotAdapterListener? = null

    fun setFrequencySlotAdapterListener(frequencySlotAdapterListener: FrequencySlotAdapterListener) {
        this.frequencySlotAdapterListener = frequencySlotAdapterListener
    }

    /**
     * The indicator visibility is read at bind time, so rows already shown keep the old value
     * until they rebind.
     */
    fun setIsBasicUser(isBasicUser: Boolean) {
        this.isBasicUser = isBasicUser
    }

    override fun getItemCount(): Int = list.size

    override fun getItemViewType(position: Int): Int {
        // The item's type doubles as the view type. Only the two header types get the header
        // layout; default, deploy and custom items all get the slot row.
        return list[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val frequencySlot: ProFrequencySlot = list[position]

        when (holder) {
            is HeaderViewHolder -> {
                holder.headerTextView.setText(frequencySlot.getHeaderText())
            }
            is SlotViewHolder -> {
                holder.slotNameTextView.text = frequencySlot.getSlotName()

                // The deviation value is used as an index into bandwidthTypes, so the array must
                // hold an entry for every deviation a slot can carry. Slot rows read the lateinit
                // slot, so every non-header item in the list must carry a FrequencySlot.
                holder.slotInfoTextView.text = holder.itemView.context.getString(R.string.frequency_set_info_format,
                        frequencySlot.slot.powerLevel,
                        bandwidthTypes[frequencySlot.slot.deviation]
                )

                // For certain cases we want the checkbox to be clickable
                holder.itemView.findViewById<ImageView>(R.id.selectedFrequencyCheckbox).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // Listeners are set again on every bind, so a recycled row always reports
                        // the item it currently shows, never the one it held before.
                        frequencySlotAdapterListener?.onFrequencySlotChosen(frequencySlot)
                    }
                })

                // Add listener to the whole row
                holder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        frequencySlotAdapterListener?.onFrequencySlotClicked(frequencySlot)
                    }
                })

                // We're depending on if we're in select mode
                if (frequencySelectMode) {
                    // In select mode, we want to display the checkboxes
                    holder.selectedFrequencyCheckbox.visibility = View.VISIBLE
                    // Rows match the selection by slot id, not by object identity. With no new
                    // selection, no row shows a check.
                    holder.selectedCheckImageView.visibility = if (frequencySlot.slot.id == newSelectedFrequencySlot?.slot?.id) View.VISIBLE else View.INVISIBLE
                } else {
                    // In normal mode, we want to hide the checkboxes
                    holder.selectedFrequencyCheckbox.visibility = View.INVISIBLE
                    holder.selectedCheckImageView.visibility = if (frequencySlot.slot.id == currentSelectedFrequencySlot?.slot?.id) View.VISIBLE else View.INVISIBLE
                }

                // We want to hide this button from basic users and for use-only slots
                holder.indicatorImageView.visibility = if (isBasicUser || frequencySlot.slot.isUseOnly) View.INVISIBLE else View.VISIBLE

                // Shown for every user type, unlike the indicator above, which basic users never
                // see.
                holder.useOnlyTextView.visibility = if (frequencySlot.slot.isUseOnly) View.VISIBLE else View.INVISIBLE

                holder.itemView.setOnLongClickListener(object : View.OnLongClickListener {
                    override fun onLongClick(p0: View?): Boolean {
                        // Returning true consumes the long press, so the row click listener does
                        // not also fire. This callback passes the inner FrequencySlot rather than
                        // the wrapper.
                        frequencySlotAdapterListener?.onFrequencySlotLongPressed(frequencySlot.slot)
                        return true
                    }
                })
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Default and custom headers
            ProFrequencySlot.TYPE_DEFAULT_HEADER, ProFrequencySlot.TYPE_CUSTOM_HEADER -> HeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_frequency_slot_header, parent, false))
            else -> SlotViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_frequency_slot, parent, false))
        }
    }

    fun setProFrequencyList(list: List<ProFrequencySlot>) {
        // Does not call notifyDataSetChanged.
        this.list = list
    }

    class HeaderViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        /**
         * The header layout's root view must itself be a TextView, or this cast throws.
         */
        val headerTextView = rootView as TextView
    }

    class SlotViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        val selectedCheckImageView: ImageView = rootView.findViewById(R.id.selectedCheckImageView)
        val slotNameTextView: TextView = rootView.findViewById(R.id.slotNameTextView)
        val slotInfoTextView: TextView = rootView.findViewById(R.id.slotInfoTextView)
        val useOnlyTextView: TextView = rootView.findViewById(R.id.useOnlyTextView)
        val indicatorImageView: ImageView = rootView.findViewById(R.id.indicatorImageView)
        val selectedFrequencyCheckbox: ImageView = rootView.findViewById(R.id.selectedFrequencyCheckbox)
    }

    /**
     * Listener items for the adapter
     */
    interface FrequencySlotAdapterListener {

        /**
         * Called when the item's row is clicked
         */
        fun onFrequencySlotClicked(proFrequencySlot: ProFrequencySlot)

        /**
         * Called when the item's selection checkbox is clicked
         */
        fun onFrequencySlotChosen(proFrequencySlot: ProFrequencySlot)

        /**
         * Called when the item has been long pressed by the user
         */
        fun onFrequencySlotLongPressed(frequencySlot: FrequencySlot)
    }
}
