package com.taldera.modules.encryption.utils

/**
 * Counter provider to carry counter value on previous session.
 */
interface CounterProvider {
    /**
     * @return byte array value of a counter, or null if none is stored.
     */
    fun getCounterValue(): ByteArray?

    fun setCounterValue(counter: ByteArray)
}
