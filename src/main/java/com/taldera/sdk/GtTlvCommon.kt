package com.taldera.sdk

/**
 * Byte sizes of the fixed-width TLV field types named in the StrVal tables.
 */
object GtTlvCommon {
    const val SIZE_UINT8: Int = 1
    const val SIZE_UINT16: Int = 2
    const val SIZE_UINT32: Int = 4
}
