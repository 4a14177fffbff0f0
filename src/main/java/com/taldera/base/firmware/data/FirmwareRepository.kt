/*
 * Declares the suspending contract for reading the latest firmware and its description, checking a
 * device version against the saved one, and recording new versions and their bytes.
 */
package com.taldera.base.firmware.data

import com.taldera.android.sdk.firmware.GTFirmwareVersion
import com.taldera.base.firmware.viewmodel.FirmwareVersion

interface FirmwareRepository {
  suspend fun getLatestFirmware(): FirmwareVersion
  suspend fun getLatestFirmwareDetails(): String
  suspend fun isUpToDate(currentVersion: GTFirmwareVersion): Boolean
  suspend fun saveFirmwareVersion(version: GTFirmwareVersion)
  suspend fun saveFirmwareVersionAndData(version: GTFirmwareVersion, data: ByteArray)
}
