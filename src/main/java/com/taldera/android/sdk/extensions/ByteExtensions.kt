/*
 * Extensions that read a signed byte as an unsigned integer (masking with 0xFF, so -1 gives 255)
 * or as a flag.
 */
package com.taldera.android.sdk.extensions

fun Byte.toUInt() = this.toInt() and 0xFF

fun ByteArray.toUIntList() = this.map { it.toUInt() }

fun Byte.toBoolean() = this.toInt() != 0
