/*
 * Gives Room access to the crypto_key table. Suspend calls cover one-off reads and writes, and the
 * LiveData variants emit again when the table changes.
 */
package com.taldera.base.crypto.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface CryptoKeyDao {

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateKey(key: CryptoKey)

    /**
     * With no conflict strategy given, Room's default ABORT applies.
     */
    @Update
    suspend fun updateKeyList(keyList: List<CryptoKey>)

    /**
     * Replaces any row with the same uuid and returns the inserted row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNewKey(key: CryptoKey) : Long?

    @Query("SELECT * FROM crypto_key where keyType == 0")
    fun getAllBroadcastKeys(): LiveData<List<CryptoKey>>

    @Query("SELECT * FROM crypto_key where uuid == :uuid limit 1")
    suspend fun getKeyIfExist(uuid: String): CryptoKey?

    @Query("SELECT * FROM crypto_key where uuid == :uuid limit 1")
    fun getKeyActivelyIfExist(uuid: String): LiveData<CryptoKey?>

    @Delete
    suspend fun deleteKey(key: CryptoKey)

    /**
     * Expects at most one active row. If several rows are active, limit 1 without ordering returns
     * an unspecified one of them.
     */
    @Query("SELECT * FROM crypto_key where isActive == 1 limit 1")
    suspend fun getSelectedKey(): CryptoKey?

    @Query("SELECT * FROM crypto_key where isActive == 1 limit 1")
    fun getSelectedKeyLiveData(): LiveData<CryptoKey?>
}
