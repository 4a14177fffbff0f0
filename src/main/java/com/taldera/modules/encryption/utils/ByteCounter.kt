package com.taldera.modules.encryption.utils

/**
 * Increase an array like counter on top.
 *
 * @property counterSize size of counter to generate.
 * @property counterProvider optional counter provider to carry previous counter value.
 */
class ByteCounter(private val counterSize: Int, private var counterProvider: CounterProvider? = null) {
    private var counterValue: ByteArray? = null

    /**
     * Load an counter value from cache or create a new one with default value if need.
     *
     * @return byte array counter
     */
    private fun loadCounterValue(): ByteArray {
        counterProvider?.let { counter ->
            this.counterValue = counter.getCounterValue()
        }

        // If no counter value exists, create a new one with default value and size counterSize.
        if (counterValue == null) {
            val defaultCounter =
                ByteArray(counterSize).copyOf(counterSize)
            counterProvider?.setCounterValue(defaultCounter)

            this.counterValue = defaultCounter
        }

        counterValue = counterValue!!.copyOf(counterSize)
        return counterValue!!
    }

    /**
     * Get a counter for used. The return value is determined by counterSize.
     *
     * @param autoIncrease increase counter or not, it consider thread safe when state change on this function
     * @return byte array counter used really
     */
    fun getCounter(autoIncrease: Boolean = true): ByteArray {
        synchronized(this) {
            val counter = loadCounterValue()

            if (autoIncrease) {
                // Increase counter and persist
                val newCounter = incrementCounter(counter).copyOf(counterSize)
                counterProvider?.setCounterValue(newCounter)
                this.counterValue = newCounter
            }

            return counter
        }
    }

    /**
     * Increment and roll over counter by arrray. With AES counter, counter value is determined by the counter size.
     *
     * @param counter previous counter
     * @return byte array counter used really
     */
    private fun incrementCounter(counter: ByteArray): ByteArray {
        // Copy out an copy
        val newCounter = counter.copyOf(counterSize)
        var increaseComplete = false

        // Roll over case
        for (i in 0 until newCounter.size) {
            if (newCounter[i].toInt() and 0xff >= 0xFF) {
                newCounter[i] = 0x0
            } else {
                newCounter[i] = (newCounter[i] + 1).toByte()
                increaseComplete = true
                break
            }
        }

        return if (!increaseComplete) {
            ByteArray(counterSize)
        } else {
            newCounter.copyOf(newCounter.size)
        }
    }
}
