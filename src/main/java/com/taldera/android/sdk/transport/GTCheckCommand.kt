/*
 * Groups an expected response code with the index and size of its data.
 */
package com.taldera.android.sdk.transport

data class GTCheckCommand(
    internal val responseCode: Int,
    internal val responseDataIndex: Int,
    internal val responseSize: Int
)
