/*
 * Holds a three-part version that toString prints as major.minor.build, for example 1.4.12.
 */
package com.taldera.android.sdk.transport

data class GTCSdkVersion(
    val major: Int,
    val minor: Int,
    val build: Int
) {
    override fun toString(): String = "$major.$minor.$build"
}
