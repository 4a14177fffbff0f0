/*
 * Pairs an optional error state with optional detail text; both default to null.
 */
package com.taldera.android.sdk.transport

data class GTConnectionError(
    val errorState: GTConnectionErrorState? = null,
    val detailString: String? = null
)
