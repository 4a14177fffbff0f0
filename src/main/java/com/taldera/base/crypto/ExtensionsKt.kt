/*
 * Turns raw bytes into Java EC key objects. Each extension passes a format code to createKey,
 * which decodes through an EC KeyFactory; the cast fails if the result has the wrong kind. Bytes
 * that do not match the chosen format make KeyFactory throw.
 */
package com.taldera.base.crypto

import com.taldera.modules.encryption.algorithm.ECDHEncryption
import java.security.Key
import java.security.KeyFactory
import java.security.interfaces.ECPrivateKey
import java.security.interfaces.ECPublicKey
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec

fun ByteArray.compactDataToEcPublicKey() = createKey(3, this) as ECPublicKey

fun ByteArray.toEcPrivateKey() = createKey(2, this) as ECPrivateKey

fun ByteArray.toEcPublicKey() = createKey(1, this) as ECPublicKey

// 1: X.509 public key, 2: PKCS#8 private key, otherwise an uncompressed EC point
fun createKey(type: Int, bytes: ByteArray): Key {
    KeyFactory.getInstance("EC").run {
        return when (type) {
            1 -> generatePublic(X509EncodedKeySpec(bytes))
            2 -> generatePrivate(PKCS8EncodedKeySpec(bytes))
            else -> (ECDHEncryption.generateECDHKeyPair().public as ECPublicKey).run {
                ECCompression.fromUncompressedPoint(bytes, params)
            }
        }
    }
}
