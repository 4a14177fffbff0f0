/*
 * Shows one frequency slot in a bottom sheet: its name, its maximum power, its bandwidth in kHz,
 * and a scrolling list of its channels. The slot is serialized into the fragment arguments under
 * TAG when the sheet is built. It is read back from there whenever it is needed. The layout is
 * inflated in onCreateView and filled in onViewCreated, and getTheme applies the sheet style.
 */
package com.taldera.melmelor.conversation.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.taldera.base.frequency.model.ProFrequencySlot
import com.taldera.melmelor.R
import com.taldera.melmelor.conversation.view.adapter.FrequencyChannelAdapter

/**
 * The fragment manager needs this no-argument constructor to recreate the sheet. A sheet built
 * only through it has no slot.
 */
class FrequencyBottomSheet() : BottomSheetDialogFragment() {
    // The slot travels in the arguments, so the sheet the fragment manager recreates still has it.
    constructor(frequencySlot: ProFrequencySlot) : this() {
        arguments = Bundle().apply { putSerializable(TAG, frequencySlot) }
    }

    /**
     * Each access deserializes the slot again, so onViewCreated does this four times. The getter
     * throws if there are no arguments or if the stored value is missing or of another type.
     */
    private val frequencySlot: ProFrequencySlot
        get() = requireArguments().getSerializable(TAG) as ProFrequencySlot

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_view_frequency, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<TextView>(R.id.nameTextView).text = frequencySlot.slot.name
        // The slot's wattage fills the format argument of the power-level string.
        requireView().findViewById<TextView>(R.id.powerLevelTextView).text = getString(R.string.power_level_spinner_choice, frequencySlot.slot.maxPowerWatts)
        requireView().findViewById<TextView>(R.id.bandwidthTextView).text = getString(R.string.bandwidth_level_khz, frequencySlot.slot.bandwidth.getKhz())
        requireView().findViewById<RecyclerView>(R.id.channelsRecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = (FrequencyChannelAdapter(frequencySlot.slot.frequencyChannels))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getTheme(): Int = R.style.BottomSheetStyle

    companion object {
        /**
         * Also serves as the arguments key for the slot.
         */
        const val TAG = "FrequencyBottomSheet"
    }
}
