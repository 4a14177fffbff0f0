package com.taldera.android.sdk.firmware

internal object FirmwareVersionCheckUtils {

    private val dfuUpgradeVersion = GTFirmwareVersion(1, 1, 1)

    /**
     * Mesh and pro thresholds hold the same version but are separate fields, so changing one
     * leaves the other check unaffected.
     */
    private val xSupportedMeshVersion = GTFirmwareVersion(2, 0, 10)
    private val xSupportedProVersion = GTFirmwareVersion(2, 0, 10)


    /**
     * Returns true if this radio is running a DFU-capable firmware version &gt;= 1.1.1
     *
     * @param firmwareVersion The version to check
     * @return True if this firmware version has been upgraded, false otherwise
     */
    fun isDFUUpgradedFirmware(firmwareVersion: GTFirmwareVersion): Boolean {
        // Equality is checked separately so the threshold version itself passes, whatever compare
        // returns for equal versions; this makes the check mean at least 1.1.1.
        return firmwareVersion == dfuUpgradeVersion || firmwareVersion.compare(firmwareVersion, dfuUpgradeVersion) > 0
    }

    /**
     * Returns true if this radio is running an X supported mesh firmware version &gt;= 2.0.10
     *
     * @param firmwareVersion The version to check
     * @return True if this firmware version is supported, false otherwise
     */
    fun isXSupportedMeshFirmware(firmwareVersion: GTFirmwareVersion): Boolean {
        return firmwareVersion == xSupportedMeshVersion || firmwareVersion.compare(firmwareVersion, xSupportedMeshVersion) > 0
    }

    /**
     * Returns true if this radio is running an X supported pro firmware version &gt;= 2.0.10
     *
     * @param firmwareVersion The version to check
     * @return True if this firmware version is supported, false otherwise
     */
    fun isXSupportedProFirmware(firmwareVersion: GTFirmwareVersion): Boolean {
        return firmwareVersion == xSupportedProVersion || firmwareVersion.compare(firmwareVersion, xSupportedProVersion) > 0
    }
}
