/*
 * Pairs back-pressure and back-off values; size is always 2.
 */
package com.taldera.android.sdk.session.properties

data class GTNetMackMode(val backPressure: Int, val backOffMethod: Int) {
    val size: Int = 2
}
