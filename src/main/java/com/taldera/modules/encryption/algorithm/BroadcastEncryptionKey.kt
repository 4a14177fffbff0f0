/*
 * Carries one broadcast key's display name, hex UUID and bytes.
 */
package com.taldera.modules.encryption.algorithm

/**
 * keyData holds the packed 121-byte share content or the decrypted 32-byte key.
 */
open class BroadcastEncryptionKey(val keyName: String, val keyUUID: String, val keyData: ByteArray)
