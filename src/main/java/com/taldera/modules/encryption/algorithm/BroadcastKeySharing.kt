package com.taldera.modules.encryption.algorithm

import com.taldera.android.sdk.utils.ByteUtils
import com.taldera.android.sdk.utils.GIDUtils
import com.taldera.modules.encryption.key.KeyManager
import com.taldera.modules.encryption.key.deriveHMACSHA256
import com.taldera.modules.encryption.key.deriveKeyUsingPBKDF2SHA1
import com.taldera.modules.encryption.utils.GlobalByteCounter
import com.taldera.modules.encryption.utils.RandomGenerator

import java.util.Arrays

import javax.crypto.spec.SecretKeySpec

import kotlin.jvm.JvmStatic

class BroadcastKeySharing(private val keyManager: KeyManager) {

    companion object {
        // The broadcast key is stored under its keyUUID
        private fun getBroadcastKeyAlias(keyUUID: String) = keyUUID

        // The PIN code is stored under the keyUUID with a "_pin" suffix
        private fun getPinAlias(keyUUID: String) = "${keyUUID}_pin"

        @JvmStatic
        fun createRandomPinCode() = RandomGenerator.generateRandomAlphaNumericData(8)

        @JvmStatic
        fun convertKeyNameToByteArray(keyName: String): ByteArray {
            val nameData = keyName.toByteArray()
            val diff = 10 - nameData.size
            return if (diff > 0) {
                nameData + " ".repeat(diff).toByteArray()
            } else {
                nameData.copyOf(10)
            }
        }

        @JvmStatic
        fun convertByteArrayToKeyName(keyNameData: ByteArray) = String(keyNameData).trim()

        @JvmStatic
        fun convertToRawKey(broadcastQR: BroadcastQRData): ByteArray = broadcastQR.keyName + broadcastQR.keyUUID + broadcastQR.salt +  broadcastQR.IV + broadcastQR.keyData

        @JvmStatic
        fun isValidBroadcastKeyContent(keyData: ByteArray): Boolean {
            /**
             * Content Length
             * 10 Bytes Name Data +
             * 3 Bytes UUID +
             * 16 Bytes PBK SALT +
             * 12 Bytes IV+
             * 64 Bytes Encrypted(32 Bytes AES Key + 32 Bytes HMAC) + 16 Bytes GCM TAG
             * Total Length = 121
             */
            return keyData.size == 121
        }

        @JvmStatic
        fun parseFinalQRData(concatenatedQRData: ByteArray): BroadcastQRData {
            val keyName = retrieveKeyName(concatenatedQRData)
            val keyUUID = retrieveKeyUUID(concatenatedQRData)
            val keyData = retrieveKeyData(concatenatedQRData)
            val pbkSalt = retrievePBKSalt(concatenatedQRData)
            val iv = retrieveIV(concatenatedQRData)

            return BroadcastQRData(keyName, keyUUID, pbkSalt, iv, keyData)
        }

        /**
         * Content Length
         * 10 Bytes Name Data +
         * 3 Bytes UUID +
         * 16 Bytes PBK SALT +
         * 12 Bytes IV Data +
         * 80 Bytes Encrypted Data
         * Total Length = 121
         */
        @JvmStatic
        fun retrieveKeyName(keyData: ByteArray) = keyData.copyOfRange(0, 10) // 10 Bytes key name

        // 3 Bytes KeyUUID = 1 Byte Counter + 2 Bytes GID Hash
        @JvmStatic
        fun retrieveKeyUUID(keyData: ByteArray) = keyData.copyOfRange(10, 13) // 3 Bytes keyUUID

        // Get the last 2 Bytes of KeyUUID
        @JvmStatic
        fun retrieveGidHash(keyData: ByteArray) = keyData.copyOfRange(11, 13)  // 2 Bytes GID Hash

        // Get the first Byte of KeyUUID as its Counter
        @JvmStatic
        fun retrieveUUIDCounter(keyData: ByteArray) = keyData.copyOfRange(10, 11) // 1 Byte Counter for KeyUUID

        @JvmStatic
        fun retrievePBKSalt(keyData: ByteArray) = keyData.copyOfRange(13, 29) // 16 Bytes PBK Salt

        @JvmStatic
        fun retrieveIV(keyData: ByteArray) = keyData.copyOfRange(29, 41) // 12 Bytes IV

        // Get the first 4 Bytes of 12 bytes IV as IV counter
        @JvmStatic
        fun retrieveIVCounter(keyData: ByteArray) = keyData.copyOfRange(29, 33) // 4 Bytes IV counter

        @JvmStatic
        fun retrieveKeyData(keyData: ByteArray) = keyData.copyOfRange(41, keyData.size) // 64 + 16 GCM TAG = 80 Bytes Content

        @JvmStatic
        fun concatenateKeyUUID(counter: ByteArray, gidHash: ByteArray) = ByteUtils.bytesToHexString(counter + gidHash)
    }

    fun createEncryptionKeyContent(keyName: String, pinCode: String, gid: Long): BroadcastEncryptionKey? {
        // Step 1). Create 32 Bytes Key, and save in Local Key Manager with as "uuid"
        val broadcastKeyData = RandomGenerator.generateByteArray(32)

        /**
         * 2).Create uuid 3 Bytes Data, where the first 1 Byte data is counter byte data,
         *      and the later 2 Bytes are GID hash data.
         *
         *      1st Byte: 8 Bits Counter + 2nd-3rd Bytes: 16 Bits GID Hash
         */
        val counter = GlobalByteCounter.getCounter(1)!!
        val gidHash = GIDUtils.hashGid(gid)
        val broadcastKeyUUID = concatenateKeyUUID(counter, ByteUtils.shortToLittleEndianBytes(gidHash))
        // 1).
        keyManager.saveSecretKeyIntoLocal(getBroadcastKeyAlias(broadcastKeyUUID), broadcastKeyData)
        // 2 ~ 5).
        return regenerateEnryptQRContentForExistingKey(keyName, broadcastKeyUUID, pinCode, gid)
    }

    fun getPinCode(keyUUID: String): String? {
        val pinCode = keyManager.getSecretKeyFromLocal(getPinAlias(keyUUID))
        return if (pinCode != null) String(pinCode) else null
    }

    fun getBroadcastKey(keyUUID: String): ByteArray? {
        return keyManager.getSecretKeyFromLocal(getBroadcastKeyAlias(keyUUID))
    }


    /**
     * High level approach:
     *  2). Derive 64 Bytes MAC key = Key(32 Bytes) + 32Bytes HMAC(Key, Random Salt) as Broadcast MAC,
     *            which would be at the end of QR, so receiver will know it is valid by decrypting the content.
     *  3). Use Random Salt to derive Encryption key from User Input PIN Code through PBKDF2 Algorithm
     *  3e). Generate IV(12 Bytes) Parameter from the GID for AES/GCM/NoPadding Algorithm
     *  4). Use PBKDF2 Encryption Key above to encrypt the content "Key(32 Bytes) + MAC(32 Bytes)",
     *          so receiver will know it is valid, if he knows the correct PIN code.
     *          The Key(32 Bytes) + 32 Bytes HMAC(Key, Salt) will be encrypted using PBKDF2 Key derived from User PIN code
     *  5). Create QR Content, including keyName, keyUUID, keyData, PBK Random SALT and IV
     */
    fun regenerateEnryptQRContentForExistingKey(keyName: String, keyUUID: String, pinCode: String, gid: Long): BroadcastEncryptionKey? {
        // 1).
        val keyData = keyManager.getSecretKeyFromLocal(getBroadcastKeyAlias(keyUUID)) ?: return null

        // 2). Derive MAC Key = Secret  Key(32 Bytes) + 32 Bytes HMAC SHA256
        val randomSalt = RandomGenerator.generateByteArray(16)
        keyManager.saveSecretKeyIntoLocal(getPinAlias(keyUUID), pinCode.toByteArray()) // save Pin Code in Local
        val macKeyData = deriveHMACSHA256(keyData, randomSalt) ?: return null

        // 2.1).
        val macKey = keyData + macKeyData
        // 3). Use Random Salt to derive Encryption key from User Input Key/PIN Code through PBKDF2 Algorithm
        val encryptionKey = SecretKeySpec(deriveKeyUsingPBKDF2SHA1(pinCode, randomSalt), "AES")
        // 3e). Generate IV(12 Bytes) Parameter from the GID for AES/GCM/NoPadding Algorithm
        val ivParameter = IVGenerator.generateIVParameter(gid)
        // 4). Use PBKDF2 Encryption Key above to encrypt the content "Key(32 Bytes) + MAC(32 Bytes)",
        // so receiver will know it is valid, if he knows the correct PIN code.
        // The Key(32 Bytes) + 32 Bytes HMAC(Key) will be encrypted using PBKDF2 Key derived from User PIN code
        val encryptedKeyData = encrypt(macKey, encryptionKey, ivParameter.IV) ?: return null
        val keyNameData = convertKeyNameToByteArray(keyName)
        val keyUUIDData = ByteUtils.hexStringToByteArray(keyUUID)

        /**
         * Content Length
         * 10 Bytes Name Data +
         * 3 Bytes UUID +
         * 16 Bytes PBK SALT +
         * 12 Bytes IV Data +
         * 80 Bytes Encrypted Data
         * Total Length = 121
         */
        val qrData = keyNameData + keyUUIDData + randomSalt + ivParameter.IV + encryptedKeyData

        return BroadcastEncryptionKey(keyName, keyUUID, qrData)
    }

    fun retrieveEncryptionKey(pincode: String, encryptionKeyContent: ByteArray): BroadcastEncryptionKey? {
        val keyNameData = retrieveKeyName(encryptionKeyContent)
        val keyUUIDData = retrieveKeyUUID(encryptionKeyContent)
        val encryptedKeyData = retrieveKeyData(encryptionKeyContent)
        val pbkSalt = retrievePBKSalt(encryptionKeyContent)

        val derivedKeyData = deriveKeyUsingPBKDF2SHA1(pincode, pbkSalt)?.let { derivedKeyData ->
            val encryptionKey = SecretKeySpec(derivedKeyData, "AES")
            decryptToRaw(encryptedKeyData, encryptionKey, retrieveIV(encryptionKeyContent))
        } ?: return null

        val secretKey = derivedKeyData.copyOfRange(0, 32)
        val macKeyData = derivedKeyData.copyOfRange(32, derivedKeyData.size)
        // 3.2).
        val macKey = deriveHMACSHA256(secretKey, pbkSalt) ?: return null

        return if (Arrays.equals(macKeyData, macKey)) {
            keyManager.saveSecretKeyIntoLocal(getBroadcastKeyAlias(ByteUtils.bytesToHexString(keyUUIDData)), secretKey)
            BroadcastEncryptionKey(convertByteArrayToKeyName(keyNameData), ByteUtils.bytesToHexString(keyUUIDData), secretKey)
        } else null
    }

    fun deleteBroadcastKey(keyUUID: String) {
        keyManager.removeKey(getBroadcastKeyAlias(keyUUID))
        keyManager.removeKey(getPinAlias(keyUUID))
    }
}
