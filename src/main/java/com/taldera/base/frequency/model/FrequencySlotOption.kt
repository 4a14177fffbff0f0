package com.taldera.base.frequency.model

/**
 * Represents the current flow that is showing to the user of the [ProFrequencySlot] screens
 */
enum class FrequencySlotOption {

    /**
     * We show a screen list of [ProFrequencySlot] as options to choose from
     */
    SELECT_SLOT,

    /**
     * We show a screen of [ProFrequencySlot] list to remove slots from
     */
    DELETE_SLOT,
}
