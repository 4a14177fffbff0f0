package com.taldera.android.sdk.session.properties

/**
 * MaskBitrate wraps the mask and bitrate settings
 */
data class MaskBitrate(val mask: Int, val bitrate: Int) {
    /**
     * Always 2, matching mask and bitrate; equals and copy ignore it.
     */
    val size: Int = 2
}
