/*
 * Room queries over the diagnostics table, with generic writes inherited from BaseDao.
 */
package com.taldera.base.debug_tools.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.taldera.base.debug_tools.model.DiagnosticLog
import com.taldera.base.io.BaseDao

/**
 * Data access object for diagnostic logs
 */
@Dao
interface DiagnosticLogDao : BaseDao<DiagnosticLog> {

    @Query("DELETE FROM diagnostics")
    suspend fun deleteDiagnosticLogs()

    /**
     * Both reads return every row with no ordering, and the LiveData form re-emits whenever the
     * table changes.
     */
    @Query("SELECT * FROM diagnostics")
    fun getLiveDiagnosticLogs(): LiveData<List<DiagnosticLog>>

    @Query("SELECT * FROM diagnostics")
    suspend fun getDiagnosticLogs(): List<DiagnosticLog>?
}
