/*
 * Keeps the latest known firmware version as a string in a cache under one key, and serves
 * firmware bytes, descriptions and up-to-date checks from it. Version reads fall back to a
 * built-in default when the cache holds nothing. Callback-based portal requests become suspending
 * calls through listener objects that receive this repository. Through it they can fall back to
 * local details or store downloaded files. Saving data writes the file before the version, so the
 * version is recorded only after the file save returns.
 */
package com.taldera.base.firmware.data

import androidx.annotation.RawRes
import app.firmware.FirmwareFetcher
import com.taldera.android.sdk.firmware.GTFirmwareVersion
import com.taldera.base.R
import com.taldera.base.extensions.asFirmwareVersion
import com.taldera.base.firmware.viewmodel.FirmwareVersion
import com.taldera.base.user.UserRepository
import com.taldera.base.utilities.ResourceLoader
import com.taldera.modules.core.io.GTCache
import com.taldera.modules.portal.firmware.FirmwareController
import com.taldera.modules.portal.firmware.GTFirmwareFileStorage
import java.io.ByteArrayOutputStream
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FirmwareRepositoryImpl(
  internal val firmwareService: FirmwareController,
  internal val firmwareCache: GTCache,
  internal val userRepository: UserRepository,
  val resourceLoader: ResourceLoader
): FirmwareRepository {

  /**
   * Used whenever the cache has no saved version, so comparisons and descriptions still have a
   * value.
   */
  private val defaultVersion = GTFirmwareVersion(2, 0, 20)

  private fun getSavedFirmwareVersion(): GTFirmwareVersion {
    // A null lookup short-circuits to the default. A present string is parsed, so its format must
    // match what saveFirmwareVersion writes with toString.
    val cachedVersion = firmwareCache.getString(KEY_LATEST_FIRMWARE_NAME) ?: return defaultVersion
    return cachedVersion.asFirmwareVersion()
  }

  /**
   * The version comes from the cache; the bytes come from the portal, local storage or the bundled
   * default, in that order (FirmwareFetcher).
   */
  override suspend fun getLatestFirmware(): FirmwareVersion {
      val version = getSavedFirmwareVersion()
      val data = FirmwareFetcher(this).fetch()!!
      return FirmwareVersion(version, data)
  }

  /**
   * The portal's description of its active firmware, or the bundled one when the portal can't give it.
   */
  override suspend fun getLatestFirmwareDetails(): String = suspendCoroutine {
    // The listener gets the continuation and this repository. suspendCoroutine stays suspended
    // until one of the listener's callbacks resumes it.
    firmwareService.getActiveFirmwareDetails(DetailsFromPortalListener(it, this))
  }

  /**
   * Fills the bundled description string with the saved (or default) version and a fixed second
   * argument.
   */
  fun getLocalFirmwareDetails(): String =
    resourceLoader.loadString(
      R.string.local_firmware_update_description,
      getSavedFirmwareVersion().toString(),
      "1.4.2")

  override suspend fun isUpToDate(currentVersion: GTFirmwareVersion): Boolean {
    // Relies on GTFirmwareVersion ordering: a device at or above the saved version counts as
    // current, so an equal version gives true.
    return currentVersion >= getSavedFirmwareVersion()
  }

  override suspend fun saveFirmwareVersion(version: GTFirmwareVersion) {
    firmwareCache.putString(KEY_LATEST_FIRMWARE_NAME, version.toString())
  }

  override suspend fun saveFirmwareVersionAndData(
    version: GTFirmwareVersion,
    data: ByteArray
  ) {
    GTFirmwareFileStorage.saveFirmwareFile(version.toString(), data)
    saveFirmwareVersion(version)
  }

  suspend fun loadRawResource(@RawRes resId: Int): ByteArray {
    // Reads on the IO dispatcher in 4096-byte chunks until read returns -1, collecting everything
    // in memory before returning one array.
    return withContext(Dispatchers.IO) {
      val inputStream = resourceLoader.loadRaw(resId)
      val output = ByteArrayOutputStream()
      val buffer = ByteArray(4096)
      var length = inputStream.read(buffer, 0, buffer.size)
      while (length != -1) {
        output.write(buffer, 0, length)
        length = inputStream.read(buffer, 0, buffer.size)
      }
      inputStream.close()
      output.toByteArray()
    }
  }

  companion object {
    const val KEY_LATEST_DETAILS = "firmware_details"
    const val KEY_LATEST_FIRMWARE_NAME = "firmware_name"
  }

}
