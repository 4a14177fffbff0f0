package unnamed

/**
 * Type of this RSSI reported
 * Noise means the hardware is ON but no packet being received over the air - measuring environment noise
 * Signal means its the RSSI of that received packet. This reported rssi is of the last packet
 * LBT means Listen Before Talk, this is the estimated RSSI when the mesh device listen to a channel to see if another mesh node is transmitting or not
 */
enum class GT_RSSI_TYPE(val value: Byte) {
    /**
     * Here value equals ordinal only because of declaration order; reordering entries changes
     * ordinal but not value.
     */
    GT_RSSI_NOISE(0),
    GT_RSSI_SIGNAL(1),
    GT_RSSI_LBT(2),
}
