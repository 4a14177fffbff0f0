/*
 * Further property identifiers stored as negative Bytes; read unsigned they are 224, 232, 240 and
 * 241.
 */
package unnamed

object GtPropertyPrivateConstants {
    const val GT_PROP_MASK_RATE: Byte = (-32L).toByte()
    const val GT_PROP_NETWORK_FLOOD: Byte = (-24L).toByte()
    const val GT_PROP_MAC_MODE: Byte = (-16L).toByte()
    const val GT_PROP_RSSI: Byte = (-15L).toByte()
    const val GT_MAX_RSSI_REPORTED: Byte = 64
}
