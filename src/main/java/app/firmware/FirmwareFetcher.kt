package app.firmware

import com.taldera.base.R
import com.taldera.base.firmware.data.FirmwareFileCallback
import com.taldera.base.firmware.data.FirmwareRepositoryImpl
import com.taldera.base.firmware.data.StorageFileCallback
import com.taldera.modules.portal.firmware.GTFirmwareFileStorage
import java.io.IOException
import kotlin.coroutines.suspendCoroutine

/**
 * Tries the portal, then local storage, then the bundled default.
 */
class FirmwareFetcher(private val firmwareRepository: FirmwareRepositoryImpl) {

    suspend fun fetch(): ByteArray? {
        val firmwareName = firmwareRepository.cache.getString("firmware_name")

        // With no login or cached name nothing can be requested, so the bundled default is used.
        if (!firmwareRepository.userRepository.isLoggedIn() || firmwareName.isNullOrEmpty()) {
            // NOTE: Load a default firmware
            return firmwareRepository.loadDefaultRawResource(R.raw.pro_2_0_20)
        }

        try {
            val accessToken = firmwareRepository.userRepository.getAccessToken()
                ?: return firmwareRepository.loadDefaultRawResource(R.raw.pro_2_0_20)

            // The name is non-null here: null or empty names returned above.
            val firmwareData = getFromPortal(accessToken, firmwareName!!)

            // NOTE: Return the firmware data or fall back to raw resource
            return firmwareData ?: firmwareRepository.loadDefaultRawResource(R.raw.pro_2_0_20)
        } catch (exception: IOException) {
            // Only an IOException from the portal path tries local storage; a missing token or
            // null portal data uses the default.
            return try {
                getFromStorage(firmwareName!!)
            } catch (exception: IOException) {
                // NOTE: Load a default firmware
                firmwareRepository.loadDefaultRawResource(R.raw.pro_2_0_20)
            }
        }

    }

    private suspend fun getFromPortal(accessToken: String, firmwareName: String): ByteArray? {
        return suspendCoroutine { continuation ->
            firmwareRepository.firmwareController.getFirmwareFile(accessToken, firmwareName,
                FirmwareFileCallback(continuation,firmwareRepository,accessToken, firmwareName))
        }
    }

    private suspend fun getFromStorage(firmwareName: String): ByteArray? {
        return suspendCoroutine { continuation ->
            GTFirmwareFileStorage.retrieveFirmwareFile(firmwareName,
                StorageFileCallback(continuation))
        }
    }
}
