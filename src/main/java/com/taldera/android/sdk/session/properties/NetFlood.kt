/*
 * Holds broadcast, group, private and emergency flood values.
 */
package com.taldera.android.sdk.session.properties

/**
 * NetFlood wraps the NetFlood settings
 */
data class NetFlood(val broadcast: Int,
                    val group: Int,
                    val `private`: Int,
                    val emergency: Int) {
    /**
     * Always 4, one per field.
     */
    val size: Int = 4
}
