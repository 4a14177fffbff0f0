/*
 * Turns received GMBroadcastQrData into the encryption module's BroadcastQRData, binding its key
 * UUID and IV to a gid, and can then render the result as raw QR data.
 */
package com.taldera.base.broadcasts

import com.taldera.android.sdk.utils.ByteUtils
import com.taldera.android.sdk.utils.GIDUtils
import com.taldera.modules.encryption.algorithm.BroadcastQRData
import com.taldera.modules.encryption.algorithm.IVGenerator
import com.taldera.modules.messaging.messagedata.pro.GMBroadcastQrData

/**
 * Appends the hashed gid to the UUID as little-endian bytes, and merges the IV with the gid
 * through IVGenerator.
 */
internal fun GMBroadcastQrData.convertToBroadcastQRData(gid: Long) =
    BroadcastQRData(
        keyName = name,
        keyUUID = uuid + ByteUtils.shortToLittleEndianBytes(GIDUtils.hashGid(gid)),
        salt = salt,
        IV = IVGenerator.concatenateIV(iv, gid).IV,
        keyData = keyData,
    )

fun GMBroadcastQrData.convertToRawQRData(gid: Long) =
    convertToBroadcastQRData(gid).convertToRawQRData()
