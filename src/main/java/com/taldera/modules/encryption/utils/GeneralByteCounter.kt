package com.taldera.modules.encryption.utils

import android.content.Context
import com.taldera.modules.core.io.GTCache

/**
 * An manager of ByteCounter. It uses the encryption cache to carry a byte array counter.
 *
 * @property context need it to open the encryption cache.
 * @property counterSize of counter to increase.
 */
class GeneralByteCounter(private val context: Context, private val counterSize: Int) {
    val localStorage: GTCache = GTCache.ofType(context, GTCache.CacheType.ENCRYPTION)
    val KEY_COUNTER = "KEY_COUNTER_${counterSize}_BYTE"
    private val counter = ByteCounter(counterSize, object : CounterProvider {
        override fun getCounterValue(): ByteArray? {
            return localStorage.getBytes(KEY_COUNTER)
        }

        override fun setCounterValue(counter: ByteArray) {
            localStorage.putBytes(KEY_COUNTER, counter)
        }
    })

    /**
     * Get a counter for used. The return value is determined by counterSize.
     *
     * @param autoIncrease increase counter or not
     * @return byte array counter
     */
    fun getCounter(autoIncrease: Boolean = true): ByteArray {
        return counter.getCounter(autoIncrease)
    }
}
