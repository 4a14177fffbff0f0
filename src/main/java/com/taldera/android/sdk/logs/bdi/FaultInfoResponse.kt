/*
 * Decodes a raw fault-info byte payload into named integer fields, using the layout list from
 * GtCommandStrVal, and prints them as a banner-headed key: value listing.
 */
package com.taldera.android.sdk.logs.bdi

import com.taldera.android.sdk.utils.ByteUtils
import com.taldera.sdk.GtCommandStrVal

class FaultInfoResponse(rawData: ByteArray) {

    val faultInfo: MutableMap<String, Int> =
        ByteUtils.bytesToMap(rawData, GtCommandStrVal.populateGtCmdGetFaultInfoResponseT())

    override fun toString(): String = StringBuilder().apply {
        append("\n***********************************\nFault Info:\n")

        for ((key, value) in faultInfo) {
            append("$key: $value\n")
        }

    }.toString()
}
