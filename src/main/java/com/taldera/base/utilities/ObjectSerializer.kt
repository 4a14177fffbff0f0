/*
 * Converts Serializable objects to and from byte arrays using Java object serialization, so the
 * output of serialize is the input deserialize expects.
 */
package com.taldera.base.utilities

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InvalidClassException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

@Throws(InvalidClassException::class, IOException::class, ClassNotFoundException::class)
fun deserialize(rawData: ByteArray): Serializable {
    val byteArrayInputStream = ByteArrayInputStream(rawData)
    val objectInputStream = ObjectInputStream(byteArrayInputStream)

   // Only the first object in the data is read, and a serialized null fails this non-null cast.
   return objectInputStream.readObject() as Serializable
}

fun serialize(obj: Serializable): ByteArray {
    val byteArrayOutputStream = ByteArrayOutputStream()
    val objectOutputStream = ObjectOutputStream(byteArrayOutputStream)
    objectOutputStream.writeObject(obj)

    return byteArrayOutputStream.toByteArray()
}
