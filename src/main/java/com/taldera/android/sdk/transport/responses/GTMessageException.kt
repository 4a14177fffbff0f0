/*
 * Exception that wraps a GTError with a fixed message text.
 */
package com.taldera.android.sdk.transport.responses

data class GTMessageException(val error: GTError) : Exception("Message contains error")
