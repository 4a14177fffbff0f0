/*
 * Declares one fixed set of named states, covering validation errors, save prompts, success
 * outcomes and returning to the list.
 */
package com.taldera.base.frequency.model

enum class ADDFREQUENCYSTATE {
    INVALID_FREQUENCY,
    IDLE,
    SHOW_FREQUENCY_CHANNELS,
    FREQUENCY_EXCEPTION,
    INVALID_SLOT,
    SAVE_AS_FREQUNECY,
    SAVE_FREQUNECY,
    FREQUENCY_ALREADY_EXIST,
    FREQUENCY_SAVED,
    DELETE_ERROR,
    FREQUENCY_ADD_SUCCESS,
    FREQUENCY_ADD_SUCCESS_SETTINGS,
    FREQUENCY_ERROR,
    SAVE_WITH_NAME,
    GO_BACK_TO_LIST
}
