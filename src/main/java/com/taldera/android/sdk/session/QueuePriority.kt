package com.taldera.android.sdk.session

/**
 * enum class for command priority
 */
enum class QueuePriority(internal val priority: Int) {
    VERY_LOW(0),
    LOW(10),
    MEDIUM(20),
    HIGH(30),
    /**
     * Numbers rise with declared order, ten apart, from VERY_LOW 0 to REQUIRED 40.
     */
    REQUIRED(40)
}
