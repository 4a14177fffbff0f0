/*
 * Holds one editable frequency slot (id, name, call sign, power, deviation with its derived
 * bandwidth, and a list of channels) and converts it to and from a JSONObject. The setters for
 * name, call sign, power level and channel list, and the add, remove and update channel methods,
 * call the single registered listener, so assignments made during construction reach no one.
 * Equality uses the id alone, while hasSameInfo compares content. Bandwidth is not recomputed when
 * deviation changes, so setBandwidth must be called afterwards.
 */
package com.taldera.android.sdk.frequency

import com.taldera.android.sdk.logs.Logger
import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable
import java.util.Locale
import java.util.Random

class FrequencySlot : Serializable {

    companion object {
        /**
         * Produces "c" followed by the epoch milliseconds and a random number from 0 to 98, with
         * no padding or separator.
         */
        private fun createRandomId(): String {
            return "c%d%d".format(Locale.US, System.currentTimeMillis(), Random().nextInt(99))
        }
    }

    interface FrequencySlotChangeListener {
        fun onFreqSlotModified()
    }

    var id: String = ""
    var name: String = ""
        set(value) {
            if (field != value) {
                field = value
                notifyModified()
            }
        }
    var maxPowerWatts: Double = 0.0

    /**
     * Has no field of its own and is derived from maxPowerWatts on each read, so writing
     * maxPowerWatts directly changes it without notifying.
     */
    var powerLevel: GTPowerLevel?
        get() {
            return GTPowerLevel.getPowerLevelFromDouble(maxPowerWatts)
        }
        set(value) {
            // Assigning null throws a NullPointerException.
            val p = value!!.watts
            if (maxPowerWatts != p) {
                maxPowerWatts = p
                notifyModified()
            }
        }

    var callSign: String = ""
        set(value) {
            if (field != value) {
                field = value
                notifyModified()
            }
        }

    var frequencyChannels: MutableList<GTFrequencyChannel> = mutableListOf()
        set(value) {
            // The new list is kept only when channelListsMatch reports a difference; otherwise the
            // old list instance stays and no notification is sent.
            if (!GTFrequencyChannel.channelListsMatch(value, field)) {
                field = value
                notifyModified()
            }
        }
    var isUseOnly: Boolean = false
    var deviation: Int = 0
    /**
     * Assigned only through setBandwidth, which every constructor calls after deviation is set.
     */
    lateinit var bandwidth: GTBandwidth
        private set
    var hasLocalModifications: Boolean = false

    private var listener: FrequencySlotChangeListener? = null

    constructor(){
        this.id = createRandomId()
        this.maxPowerWatts = 2.0
        this.name = ""
        this.callSign = ""
        this.frequencyChannels = mutableListOf()
        this.isUseOnly = true
        // Deviation 2 resolves to BANDWIDTH_11_8 in setBandwidth.
        this.deviation = 2
        this.bandwidth = setBandwidth()
    }

    constructor(jsonObject: JSONObject) {
        id = jsonObject.optString("id")
        name = jsonObject.optString("name")
        callSign = jsonObject.optString("call_sign")
        // A missing key yields NaN here, an empty string from optString, and 0 from optInt, so a
        // slot without "deviation" gets BANDWIDTH_4_54.
        maxPowerWatts = jsonObject.optDouble("max_power_watts")
        deviation = jsonObject.optInt("deviation")
        // Must come after deviation is read, because the lookup matches on it.
        bandwidth = setBandwidth()
        val jsonArray = jsonObject.optJSONArray("channel_list")
        frequencyChannels = GTFrequencyChannel.convertJsonArrayToFrequencyChannelList(jsonArray).toMutableList()
        hasLocalModifications = jsonObject.optBoolean("has_local_modifications", false)
        isUseOnly = jsonObject.optBoolean("is_use_only",true)
    }

    /**
     * Builds a new GTFrequencyChannel from each source channel, clears the local-modification flag
     * and leaves the listener unset.
     */
    constructor(frequencySlot: FrequencySlot) {
        this.id = frequencySlot.id
        this.name = frequencySlot.name
        this.callSign = frequencySlot.callSign
        this.maxPowerWatts = frequencySlot.maxPowerWatts
        this.deviation = frequencySlot.deviation
        this.bandwidth = setBandwidth()
        this.hasLocalModifications = false
        this.isUseOnly = frequencySlot.isUseOnly
        this.listener = null
        frequencyChannels = ArrayList()
        for (freq in frequencySlot.frequencyChannels) {
            this.frequencyChannels.add(GTFrequencyChannel(freq))
        }
    }

    fun notifyModified() {
        listener?.run {
            onFreqSlotModified()
        }
    }

    fun addNewChannel(frequencyChannel: GTFrequencyChannel) {
        this.frequencyChannels.add(frequencyChannel)
        notifyModified()
    }

    /**
     * Two slots with the same id are equal even if every other field differs; hashCode follows the
     * same id.
     */
    override fun equals(other: Any?): Boolean {
        return (other is FrequencySlot && this.id == other.id)
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    fun hasLocalModifications(): Boolean {
        return hasLocalModifications
    }

    /**
     * Ignores isUseOnly and hasLocalModifications.
     */
    fun hasSameInfo(frequencySlot: FrequencySlot): Boolean {
        return this.id == frequencySlot.id &&
                this.name == frequencySlot.name &&
                this.callSign == frequencySlot.callSign &&
                this.maxPowerWatts == frequencySlot.maxPowerWatts &&
                this.deviation == frequencySlot.deviation &&
                GTFrequencyChannel.channelListsMatch(this.frequencyChannels, frequencySlot.frequencyChannels)
    }

    /**
     * Notifies even when the channel was not in the list.
     */
    fun removeChannel(channelToDelete: GTFrequencyChannel) {
        this.frequencyChannels.remove(channelToDelete)
        notifyModified()
    }

    fun removeFrequencySlotChangeListener() {
        listener = null
    }

    fun resetIdRandomly() {
        id = createRandomId()
    }

    /**
     * Returns the constant whose getValue equals deviation and stores it. For an unmatched value,
     * such as 5, it returns BANDWIDTH_11_8 without storing it, so outside a constructor the old
     * bandwidth stays.
     */
    fun setBandwidth(): GTBandwidth {
        GTBandwidth.values().forEach {
            if (it.getValue() == deviation) {
                Logger.d("Setting bandwidth $deviation")
                bandwidth = it
                return it
            }
        }
        return GTBandwidth.BANDWIDTH_11_8
    }

    fun setFrequencySlotChangeListener(listener: FrequencySlotChangeListener) {
        this.listener = listener
    }

    fun toJSONObject(): JSONObject {
        val json = JSONObject()
        try {
            json.put("id", id)
            json.put("name", name)
            json.put("call_sign", callSign)
            json.put("max_power_watts", maxPowerWatts)
            json.put("deviation", deviation)
            json.put("has_local_modifications", hasLocalModifications)
            json.put("is_use_only", isUseOnly)
            json.put("channel_list", GTFrequencyChannel.convertFrequencyListToJsonArray(frequencyChannels))
        } catch (e: JSONException) {
            Logger.w(e)
        }
        return json
    }

    /**
     * An index outside the list throws IndexOutOfBoundsException before any notification.
     */
    fun updateExistingChannel(editedChannelIndex: Int, gtFrequencyChannel: GTFrequencyChannel) {
        frequencyChannels[editedChannelIndex] = gtFrequencyChannel
        notifyModified()
    }
}
