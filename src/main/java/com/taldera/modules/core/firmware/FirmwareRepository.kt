package com.taldera.modules.core.firmware

import com.taldera.android.sdk.firmware.GTFirmwareVersion

/**
 * Every member suspends, so calls must come from a coroutine. getLatestVersion and both halves of
 * getLatestVersionAndData's pair are nullable, so callers must handle a missing version or missing
 * bytes separately. saveFirmwareVersionAndData takes non-null values for both.
 */
@Suppress("unused")
interface FirmwareRepository {

    /**
     * Retrieves details of the latest available firmware.
     *
     * @return A string containing details of the latest firmware.
     */
    suspend fun getLatestFirmwareDetails(): String

    /**
     * Retrieves the latest firmware version.
     *
     * @return The latest [GTFirmwareVersion].
     */
    suspend fun getLatestVersion(): GTFirmwareVersion?

    /**
     * Checks if the installed firmware is up-to-date with the latest available version.
     *
     * @param currentVersion The [GTFirmwareVersion] of the currently installed device.
     * @return `true` if the current version is the latest; `false` otherwise.
     */
    suspend fun isUpToDate(currentVersion: GTFirmwareVersion): Boolean

    /**
     * Fetches the latest firmware version and raw byte data.
     *
     * @return A [Pair] containing:
     * - [GTFirmwareVersion]: Metadata of the firmware.
     * - [ByteArray]: Raw firmware binary data.
     */
    suspend fun getLatestVersionAndData(): Pair<GTFirmwareVersion?, ByteArray?>

    /**
     * Saves the firmware version.
     *
     * @param version The [GTFirmwareVersion] to be saved.
     */
    suspend fun saveFirmwareVersion(version: GTFirmwareVersion)

    /**
     * Saves both the firmware version and raw firmware data.
     *
     * @param version The [GTFirmwareVersion] of the firmware.
     * @param data The raw byte array of the firmware binary.
     */
    suspend fun saveFirmwareVersionAndData(
        version: GTFirmwareVersion,
        data: ByteArray
    )
}
