package com.taldera.modules.encryption.utils

import android.content.Context

/**
 * Create counter manager.
 */
internal object GlobalByteCounter {
    private var context: Context? = null
    private var byteCounter: GeneralByteCounter? = null

    /**
     * Get counter value.
     *
     * @return counter byte array or null if context is null
     */
    fun getCounter(counterSize: Int, autoIncrease: Boolean = true): ByteArray? {
        return context?.let {
            byteCounter = GeneralByteCounter(it, counterSize)
            return byteCounter?.getCounter(autoIncrease)
        }
    }

    /**
     * Init context
     *
     * @param context Context used to open the counter storage.
     */
    fun init(context: Context) {
        this.context = context
    }
}
