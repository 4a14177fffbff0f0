package com.taldera.base.frequency.model

/**
 * Represents the different parse results that we can get from a given QR code frequency scan
 */

enum class QRSCANSTATE {

    /**
     * We weren't able to process this QR code
     */
    INVALID_QR_SCAN,

    /**
     * The QR code was a valid scan and was added
     */
    SHOW_QR_ADDED,

    /**
     * The scanned frequency slot exists already on the list
     */
    FREQUENCY_SLOT_EXIST,

    /**
     * The scan operations for all QR codes are complete
     */
    FREQUENCY_SCAN_COMPLETED,

    /**
     * The sequence number of the scanned QR code doesn't match the expected one
     */
    SEQUENCE_NUMBER_MISMATCH,

    /**
     * Scanning continues
     */
    RESUME_SCANING,
    /**
     * Carries no scan result. It is the value used when nothing has been reported.
     */
    IDLE,

    /**
     * An offline configuration was scanned
     */
    OFFLINE_CONFIGURATION_SCANNED,

    /**
     * A deploy frequency we try adding exists already
     */
    DEPLOY_FREQUENCY_EXISTS,

    /**
     * frequency added
     */
    OFFLINE_FREQUENCY_ADDED,

    /**
     * sequence already processed
     */
    SEQUENCE_ALREADY_PROCESSED

}
