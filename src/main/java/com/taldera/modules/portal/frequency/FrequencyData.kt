/*
 * Wraps a raw byte array as the frequency data payload.
 */
package com.taldera.modules.portal.frequency

data class FrequencyData(val data: ByteArray)
