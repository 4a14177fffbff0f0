/*
 * Generic Room DAO that entity DAOs can extend to get insert, update and delete.
 */
package com.taldera.base.io

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

@Dao
interface BaseDao<T> {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(value: T)

    /**
     * This insert uses the default ABORT strategy, so any row whose key already exists fails the
     * call.
     */
    @Insert
    suspend fun insert(values: List<T>)

    @Update
    suspend fun update(value: T)

    @Delete
    suspend fun delete(value: T)
}
