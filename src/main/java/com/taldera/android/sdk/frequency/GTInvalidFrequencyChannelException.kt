package com.taldera.android.sdk.frequency

/**
 * An exception indicating that a frequency channel is not valid
 */
class GTInvalidFrequencyChannelException(message: String, val isWarning: Boolean = false) : Exception(message)
