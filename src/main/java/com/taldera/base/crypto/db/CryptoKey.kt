/*
 * Defines a Room entity for a stored key, which can also be passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the same seven fields in the
 * same order. Enums travel as ordinals and the active flag travels as 0 or 1.
 */
package com.taldera.base.crypto.db

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.taldera.android.sdk.utils.ByteUtils
import com.taldera.modules.encryption.algorithm.BroadcastEncryptionKey
import com.taldera.modules.encryption.utils.RandomGenerator
import java.io.Serializable

/**
 * Stored in table crypto_key. isActive is indexed for the selected-key queries, and uuid defaults
 * to a random 8-character alphanumeric string.
 */
@Entity(tableName = "crypto_key")
class CryptoKey(
        @PrimaryKey val uuid: String = RandomGenerator.generateRandomAlphaNumericData(8),
        var name: String = "",
        val keyType: KeyType,
        var state: KeyState,
        @ColumnInfo(index = true)
        var isActive: Boolean = false,
        val timesStamp: Long = System.currentTimeMillis(),
        var encryptedKeyContent: String? = null
) : Parcelable, Serializable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CryptoKey> = object : Parcelable.Creator<CryptoKey> {
            override fun createFromParcel(source: Parcel): CryptoKey = CryptoKey(source)
            override fun newArray(size: Int): Array<CryptoKey?> = arrayOfNulls(size)
        }

        /**
         * Wraps a broadcast key, keeping its uuid and name and storing its raw bytes as a hex
         * string. The state defaults to GENERATED, for which isSelfCreated returns true.
         */
        fun from(encryptionKey: BroadcastEncryptionKey, keyState: KeyState = KeyState.GENERATED): CryptoKey {
            return CryptoKey(uuid = encryptionKey.keyUUID, name = encryptionKey.keyName,
                    keyType = KeyType.BROADCAST, state = keyState, encryptedKeyContent = ByteUtils.bytesToHexString(encryptionKey.keyData))
        }
    }

    /**
     * A null uuid is replaced with a fresh random one, and a null name with an empty string. An
     * ordinal outside the enum's range throws.
     */
    constructor(source: Parcel) : this(
            source.readString() ?: RandomGenerator.generateRandomAlphaNumericData(8),
            source.readString() ?: "",
            KeyType.values()[source.readInt()],
            KeyState.values()[source.readInt()],
            1 == source.readInt(),
            source.readLong(),
            source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(uuid)
        writeString(name)
        writeInt(keyType.ordinal)
        writeInt(state.ordinal)
        writeInt((if (isActive) 1 else 0))
        writeLong(timesStamp)
        writeString(encryptedKeyContent)
    }
}
