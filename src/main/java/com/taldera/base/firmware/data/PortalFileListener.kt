/*
 * Bridges the portal's firmware-file callbacks into a suspended coroutine. A downloaded file is
 * first saved with its parsed version through the repository and then returned. A failed save or a
 * failed request resumes the caller with an exception instead.
 */
package com.taldera.base.firmware.data

import com.taldera.base.extensions.asFirmwareVersion
import com.taldera.modules.portal.firmware.FirmwareController
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.runBlocking

class PortalFileListener(
  private val continuation: Continuation<ByteArray>,
  private val repository: FirmwareRepositoryImpl,
  firmwareName: String?,
  private val versionString: String
) : FirmwareController.OnFirmwareFileListener {
  override fun onFileRequestSuccess(firmwareFileData: ByteArray) {
    try {
      // Blocks the callback's thread until the suspending save finishes, so the caller resumes
      // only after the file and version are stored.
      runBlocking {
        val version = versionString.asFirmwareVersion()
        repository.saveFirmwareVersionAndData(version, firmwareFileData)
      }
    } catch (e: Exception) {
      continuation.resumeWithException(e)
      return
    }
    continuation.resume(firmwareFileData)
  }

  override fun onFileRequestFailure(
    errorMessage: String?,
    statusCode: Int
  ) {
    continuation.resumeWithException(IOException("Unable to retrieve firmware from the portal"))
  }

}
