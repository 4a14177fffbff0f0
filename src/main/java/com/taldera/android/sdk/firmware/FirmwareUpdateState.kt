/*
 * Lists the states a firmware update can be in, with a custom text form for each.
 */
package com.taldera.android.sdk.firmware

enum class FirmwareUpdateState {
    INACTIVE,
    INITIALIZING,
    WRITING,
    ABORT,
    FINALIZING,
    WAITING_FOR_REBOOT,
    WAITING_FOR_REBOOT_TIMEOUT,
    UPDATE_FAILED,
    UPDATE_SUCCEEDED;

    /**
     * Returns each constant's name unchanged except WAITING_FOR_REBOOT_TIMEOUT, whose text has
     * spaces, so it differs from name() and valueOf cannot read it back.
     */
    override fun toString(): String =
            when (this) {
                INACTIVE -> "INACTIVE"
                INITIALIZING -> "INITIALIZING"
                WRITING -> "WRITING"
                ABORT -> "ABORT"
                FINALIZING -> "FINALIZING"
                WAITING_FOR_REBOOT -> "WAITING_FOR_REBOOT"
                WAITING_FOR_REBOOT_TIMEOUT -> "WAITING FOR REBOOT TIMEOUT"
                UPDATE_FAILED -> "UPDATE_FAILED"
                UPDATE_SUCCEEDED -> "UPDATE_SUCCEEDED"
            }
}
