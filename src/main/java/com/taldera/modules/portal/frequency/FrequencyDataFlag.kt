/*
 * Holds one use-only boolean, true by default, and serializes it as the text "1" when set or "0"
 * when not.
 */
package com.taldera.modules.portal.frequency

import android.annotation.SuppressLint

class FrequencyDataFlag(var isUseOnly: Boolean) {

    constructor() : this(true)

    @SuppressLint("DefaultLocale")
    fun serialize(): ByteArray {
        return String.format("%d",
            if (this.isUseOnly) {
                1
            } else {
                0
            })
            .toByteArray()
    }
}
