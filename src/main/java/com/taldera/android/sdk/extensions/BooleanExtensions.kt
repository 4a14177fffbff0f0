package com.taldera.android.sdk.extensions

/**
 * true gives 1 and false gives 0.
 */
fun Boolean.toInt() = if (this) 1 else 0
