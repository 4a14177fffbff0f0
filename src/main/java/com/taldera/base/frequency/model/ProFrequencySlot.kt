package com.taldera.base.frequency.model

import androidx.annotation.StringRes

import com.taldera.android.sdk.frequency.FrequencySlot
import com.taldera.base.R
import com.taldera.base.conversation.MessageContent
import com.taldera.base.conversation.models.MessageType
import com.taldera.base.extensions.toGmBandwidth
import com.taldera.base.extensions.toGmPower
import com.taldera.modules.messaging.GMSerializable
import com.taldera.modules.messaging.enums.common.GMPowerType
import com.taldera.modules.messaging.messagedata.pro.GMFrequencyData

import org.json.JSONObject

/**
 * Class to map the internal [FrequencySlot] to usability on this app.
 * In this case we provide a way to mark it as whether or not this [FrequencySlot] is selected.
 */
class ProFrequencySlot : MessageContent {
    /**
     * The TYPE_ values are also the adapter's view types, so they must stay distinct.
     */
    companion object {

        /**
         * The type used when displaying a default header in a list of slots.
         */
        const val TYPE_DEFAULT_HEADER = 0

        /**
         * The type used when displaying a custom header in a list of slots.
         */
        const val TYPE_CUSTOM_HEADER = 1

        /**
         * We reference that this slot is a default frequency slot.
         */
        const val TYPE_DEFAULT_FREQUENCY = 2

        /**
         * We use this flag to determine that this item represents a deploy type.
         */
        const val TYPE_DEPLOY_TYPE = 3

        /**
         * We use this flag to determine that this is a custom frequency slot we're dealing with
         */
        const val TYPE_CUSTOM_FREQUENCY = 4

        /**
         * Creates a default frequency header
         */
        public fun createDefaultHeaderProFrequency(): ProFrequencySlot {
            return ProFrequencySlot(TYPE_DEFAULT_HEADER)
        }

        /**
         * Creates a custom frequency header
         */
        public fun createCustomHeaderProFrequency(): ProFrequencySlot {
            return ProFrequencySlot(TYPE_CUSTOM_HEADER)
        }

        /**
         * Creates a deploy type object
         */
        public fun createDeployTypeProFrequency(): ProFrequencySlot {
            return ProFrequencySlot(TYPE_DEPLOY_TYPE)
        }

        /**
         * Creates a frequency slot object
         * @param frequencySlot the [FrequencySlot] we need to use
         * @param isSelected whether the created object is selected
         */
        public fun createProFrequencySlot(frequencySlot: FrequencySlot, isSelected: Boolean, type: Int): ProFrequencySlot {
            return ProFrequencySlot(frequencySlot, isSelected, type)
        }

        /**
         * Creates a [ProFrequencySlot] from a given [JSONObject]
         */
        public fun createProFrequencySlotFromJson(jsonObject: JSONObject): ProFrequencySlot {
            // Missing keys fall back to defaults: no "slot_type" gives 0, which is
            // TYPE_DEFAULT_HEADER, so the item renders as a header even though it has a slot.
            return createProFrequencySlot(frequencySlot = FrequencySlot(jsonObject), isSelected = jsonObject.optBoolean("key_is_selected"), type = jsonObject.optInt("slot_type"))
        }
    }

    /**
     * True to use this [ProFrequencySlot] as the one, false otherwise
     */
    var isSelected: Boolean = false

    /**
     * The [FrequencySlot] reference we use for this class.
     * Header and deploy type items don't set it.
     */
    lateinit var slot: FrequencySlot

    /**
     * The type used when displaying this slot to the user in a list of slots:
     * - [TYPE_DEFAULT_HEADER] - default slots header
     * - [TYPE_CUSTOM_HEADER] - custom slots header
     * - [TYPE_DEFAULT_FREQUENCY] - a default frequency
     * - [TYPE_DEPLOY_TYPE] - a deploy type
     * - [TYPE_CUSTOM_FREQUENCY] - a custom frequency
     */
    var type: Int = TYPE_DEFAULT_FREQUENCY
        /**
         * Fixed once construction sets it.
         */
        private set

    private constructor(type: Int) {
        this.type = type
    }

    private constructor(slot: FrequencySlot, selected: Boolean, type: Int) {
        this.isSelected = selected
        this.slot = slot
        this.type = type
    }

    /**
     * Gets the slot name from the stored [FrequencySlot] object
     *
     * @return the frequency slot name String value
     */
    fun getSlotName(): String {
        return slot.name
    }

    override val displayMessage: String
        get() = "Frequency Slot"

    override val messageType: MessageType
        get() = MessageType.FREQUENCY

    /**
     * Gets the header text of this item
     *
     * @return the default frequency slots text for [TYPE_DEFAULT_HEADER], the custom frequency slots text otherwise
     */
    @StringRes
    fun getHeaderText(): Int {
        // Every type other than TYPE_DEFAULT_HEADER, including slot types, gets the custom header
        // text.
        return if (type == TYPE_DEFAULT_HEADER) R.string.default_frequency_slots else R.string.custom_frequency_slots
    }

    /**
     * Tells the caller if we currently need to treat the item of this [ProFrequencySlot] list as a header or not
     *
     * @return TRUE if this particular [ProFrequencySlot] is a default or custom header
     */
    fun isHeader(): Boolean {
        return (type == TYPE_DEFAULT_HEADER || type == TYPE_CUSTOM_HEADER)
    }

    /**
     * The slot must be set, so headers and deploy items cannot be mapped. A null power level
     * becomes HALF_WATT. Channels keep their order as (frequencyHz, isControlChannel) pairs.
     */
    override fun mapToTaldeRaMessage(): GMSerializable {
        val frequency = GMFrequencyData.GMFrequency(
            this.slot.id,
            this.getSlotName(),
            this.slot.callSign,
            this.slot.powerLevel?.toGmPower() ?: GMPowerType.HALF_WATT,
            this.slot.bandwidth.toGmBandwidth(),
            this.slot.isUseOnly,
            this.slot.frequencyChannels.map { Pair(it.frequencyHz, it.isControlChannel) }
        )
        return GMFrequencyData("", frequency)
    }

    /**
     * Converts this [ProFrequencySlot] instance values into a [JSONObject]
     *
     * @return a [JSONObject] object with all the values from this [FrequencySlot] instance
     */
    fun toJSONObject(): JSONObject {
        // Only "slot_type" is added on top of the slot's own JSON. isSelected is not written here.
        val jsonObject = slot.toJSONObject()
        jsonObject.put("slot_type", type)

        return jsonObject
    }

    /**
     * Override equals to compare frequency slots by their frequency slot id
     *
     * @param other the object we're trying to compare this instance with
     *
     * @return true if both are frequency slots with the same id, false otherwise
     */
    override fun equals(other: Any?): Boolean {
        // Only slot ids are compared; type and isSelected are ignored. Both sides must have slot
        // set, or reading it throws.
        return if (other is ProFrequencySlot) {
            other.slot.id == slot.id
        } else {
            false
        }
    }
}
