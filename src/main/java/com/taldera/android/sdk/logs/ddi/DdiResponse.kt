/*
 * Splits one DDI payload into a lifetime block and a periodic block, each decoded by its own
 * layout. The lifetime layout's summed byte counts mark where the periodic block starts.
 */
package com.taldera.android.sdk.logs.ddi

import com.taldera.android.sdk.utils.ByteUtils
import com.taldera.sdk.GtCommandStrVal

class DdiResponse(rawData: ByteArray) {

    val lifetime: DdiDataHolder
    val periodic: DdiDataHolder

    init {
        // Ends as the total width of the lifetime fields; for example, fields of 4 and 2 bytes
        // give offset 6, so periodic decoding starts at byte 6.
        var offset = 0

        val lifetimeMap = GtCommandStrVal.populateGtCmdGetDdiLifetimeT()
        lifetimeMap.forEach {
            offset += it.second
        }

        lifetime = DdiDataHolder(ByteUtils.safeCopyOfRange(rawData, 0, offset),
            GtCommandStrVal.populateGtCmdGetDdiLifetimeT())

        periodic = DdiDataHolder(ByteUtils.safeCopyOfRange(rawData, offset, rawData.size),
            GtCommandStrVal.populateGtCmdGetDdiPeriodicT())

    }

    override fun toString() = "\n***********************************\n" +
            "DDI Lifetime:\n" + lifetime.toString() + "\n" +
            "DDI Periodic\n" + periodic.toString()
}
