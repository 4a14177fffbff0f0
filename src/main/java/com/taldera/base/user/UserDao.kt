package com.taldera.base.user

import androidx.room.Dao
import androidx.room.Query
import com.taldera.base.io.BaseDao

/**
 * This object defines the methods to access the User Table
 */
@Dao
interface UserDao : BaseDao<UserEntity> {
    @Query("SELECT * FROM user")
    suspend fun getAll(): List<UserEntity>

    /**
     * Removes every row, which clears the single stored user.
     */
    @Query("DELETE FROM user")
    suspend fun deleteUser()
}
