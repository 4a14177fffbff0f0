package com.taldera.base.utilities

import java.io.IOException
import java.io.InvalidClassException
import java.io.Serializable

/**
 * Receiver forms of [serialize] and [deserialize] in ObjectSerializer.kt.
 */
fun Serializable.serialize(): ByteArray = serialize(this)

@Throws(InvalidClassException::class, IOException::class, ClassNotFoundException::class)
fun ByteArray.deserialize(): Serializable = deserialize(this)
