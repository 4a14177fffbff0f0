/*
 * Loads firmware bytes through fallbacks: a portal download by cached name and access token, then
 * local storage if that throws IOException, then the bundled raw resource. Callback lookups are
 * wrapped as suspend calls.
 */
package app.firmware

import com.taldera.base.R
import com.taldera.base.firmware.data.FirmwareRepositoryImpl
import com.taldera.base.firmware.data.PortalFileListener
import com.taldera.base.firmware.data.StorageFileRetriever
import com.taldera.modules.portal.firmware.GTFirmwareFileStorage
import java.io.IOException
import kotlin.coroutines.suspendCoroutine

class FirmwareFetcher(private val firmwareRepository: FirmwareRepositoryImpl) {

    suspend fun fetch(): ByteArray? {
        val firmwareName = firmwareRepository.firmwareCache.getString("firmware_name")

        // A logged-out user or a missing name skips both lookups, and this check is what makes the
        // later !! on the name hold.
        if (!firmwareRepository.userRepository.isLoggedIn() || firmwareName.isNullOrEmpty()) {
            // NOTE: Load a default firmware
            return firmwareRepository.loadRawResource(R.raw.pro_2_0_20)
        }

        // Only IOException is caught here; a null portal result goes straight to the raw resource,
        // never to storage.
        try {
            val accessToken = firmwareRepository.userRepository.getAccessToken()
                ?: return firmwareRepository.loadRawResource(R.raw.pro_2_0_20)

            val firmwareData = getFromPortal(accessToken, firmwareName!!)

            // NOTE: Return the firmware data or fall back to raw resource
            return firmwareData ?: firmwareRepository.loadRawResource(R.raw.pro_2_0_20)
        } catch (exception: IOException) {
            // A null result from storage is returned as null, not replaced by the default.
            return try {
                getFromStorage(firmwareName!!)
            } catch (exception: IOException) {
                // NOTE: Load a default firmware
                firmwareRepository.loadRawResource(R.raw.pro_2_0_20)
            }
        }

    }

    /**
     * Suspends until the listener holding the continuation resumes it.
     */
    private suspend fun getFromPortal(accessToken: String, firmwareName: String): ByteArray? {
        return suspendCoroutine { continuation ->
            firmwareRepository.firmwareService.getFirmwareFile(accessToken, firmwareName,
                PortalFileListener(continuation,firmwareRepository,accessToken, firmwareName))
        }
    }

    private suspend fun getFromStorage(firmwareName: String): ByteArray? {
        return suspendCoroutine { continuation ->
            GTFirmwareFileStorage.retrieveFirmwareFile(firmwareName,
                StorageFileRetriever(continuation))
        }
    }
}
