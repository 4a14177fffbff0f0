package com.taldera.base.crypto

import java.math.BigInteger
import java.security.KeyFactory
import java.security.interfaces.ECPublicKey
import java.security.spec.ECParameterSpec
import java.security.spec.ECPoint
import java.security.spec.ECPublicKeySpec

/**
 * Converts EC public keys to and from the uncompressed point form: 0x04, then X, then Y, each
 * coordinate padded to the curve's field size.
 */
object ECCompression {

    private const val UNCOMPRESSED_POINT_INDICATOR: Byte = 0x04

    fun toUncompressedPoint(publicKey: ECPublicKey): ByteArray {
        val size = fieldSize(publicKey.params)
        return byteArrayOf(UNCOMPRESSED_POINT_INDICATOR) +
                publicKey.w.affineX.toFixedSize(size) +
                publicKey.w.affineY.toFixedSize(size)
    }

    fun fromUncompressedPoint(uncompressedPoint: ByteArray, params: ECParameterSpec): ECPublicKey {
        val size = fieldSize(params)
        val x = BigInteger(1, uncompressedPoint.copyOfRange(1, 1 + size))
        val y = BigInteger(1, uncompressedPoint.copyOfRange(1 + size, 1 + 2 * size))
        return KeyFactory.getInstance("EC")
                .generatePublic(ECPublicKeySpec(ECPoint(x, y), params)) as ECPublicKey
    }

    private fun fieldSize(params: ECParameterSpec) = (params.curve.field.fieldSize + 7) / 8

    // BigInteger.toByteArray may carry a leading sign byte or be shorter than the field size.
    private fun BigInteger.toFixedSize(size: Int): ByteArray {
        val bytes = toByteArray()
        return when {
            bytes.size == size -> bytes
            bytes.size > size -> bytes.copyOfRange(bytes.size - size, bytes.size)
            else -> ByteArray(size - bytes.size) + bytes
        }
    }
}
