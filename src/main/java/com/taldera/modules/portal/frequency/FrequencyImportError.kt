/*
 * Reasons a frequency import can fail, carried by FrequencyImportException.
 */
package com.taldera.modules.portal.frequency

enum class FrequencyImportError {
    INVALID_DATA, SEQUENCE_NUMBER_MISMATCH, SEQUENCE_ALREADY_PROCESSED, INVALID_PARSING_ERROR
}
