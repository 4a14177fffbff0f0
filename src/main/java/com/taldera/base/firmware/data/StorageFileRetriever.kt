/*
 * Adapts the internal-storage file callback to a coroutine, resuming with the stored bytes, or
 * with an IOException that the awaiting caller receives as a thrown error.
 */
package com.taldera.base.firmware.data

import com.taldera.modules.portal.firmware.GTFirmwareFileStorage
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class StorageFileRetriever(private val continuation: Continuation<ByteArray>) : GTFirmwareFileStorage.FirmwareFileRetriever {
  override fun onRetrievedFirmwareFileData(fileData: ByteArray) {
    continuation.resume(fileData)
  }

  override fun onRetrieveFailure() {
    continuation.resumeWithException(IOException("Unable to retrieve firmware data from internal storage"))
  }
}
