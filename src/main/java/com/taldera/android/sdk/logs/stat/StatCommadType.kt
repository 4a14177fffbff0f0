/*
 * Stat command kinds, each carrying the integer code held in value.
 */
package com.taldera.android.sdk.logs.stat

enum class StatCommadType(val value: Int) {

    GET(1), RESET(2)
}
