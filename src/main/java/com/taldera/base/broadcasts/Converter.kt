package com.taldera.base.broadcasts

import com.taldera.android.sdk.utils.ByteUtils
import com.taldera.android.sdk.utils.GIDUtils
import com.taldera.modules.encryption.algorithm.BroadcastQRData
import com.taldera.modules.encryption.algorithm.IVGenerator
import com.taldera.modules.messaging.messagedata.pro.GMBroadcastQrData

/**
 * keyId is the uuid followed by the two little-endian bytes of the hashed gid, and the iv is
 * combined with the gid, so results differ per gid.
 */
fun GMBroadcastQrData.convertToBroadcastQRData(gid: Long) =
    BroadcastQRData(
        name = name,
        keyId = uuid + ByteUtils.shortToLittleEndianBytes(GIDUtils.hashGid(gid)),
        salt = salt,
        iv = IVGenerator.concatenateIV(iv, gid).iv,
        keyData = keyData,
    )

fun GMBroadcastQrData.convertToRawQRData(gid: Long) =
    convertToBroadcastQRData(gid).convertToRawQRData()
