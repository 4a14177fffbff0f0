/*
 * Holds an SDK firmware version together with a raw byte array.
 */
package com.taldera.base.firmware.viewmodel

import com.taldera.android.sdk.firmware.GTFirmwareVersion

data class FirmwareVersion(val version: GTFirmwareVersion, val rawData: ByteArray)
