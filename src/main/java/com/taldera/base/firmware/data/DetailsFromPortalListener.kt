/*
 * Bridges the portal's active-firmware callback into a suspended coroutine, resuming it with the
 * portal's description on success or the repository's local description on failure.
 */
package com.taldera.base.firmware.data

import com.taldera.modules.portal.firmware.FirmwareController
import com.taldera.modules.portal.firmware.FirmwareVersionResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class DetailsFromPortalListener(
  private val continuation: Continuation<String>,
  private val repository: FirmwareRepositoryImpl
) : FirmwareController.OnActiveFirmwareListener {
  override fun onFirmwareRequestSuccess(activeFirmware: FirmwareVersionResponse) {
    val details = activeFirmware.description
    // Each callback must resume the continuation exactly once, because it is the caller's only way
    // out of suspension.
    continuation.resume(details)
  }

  override fun onFirmwareRequestFailure(
    message: String?,
    statusCode: Int
  ) {
    // Fall back to the bundled description
    continuation.resume(repository.getLocalFirmwareDetails())
  }
}
