package com.taldera.base.debug_tools.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.sql.Timestamp
import java.util.Locale

/**
 * Data object used for application diagnostic logs
 */
@Entity(tableName = "diagnostics")
class DiagnosticLog(
    val message: String = ""
) {
    /**
     * An id of 0 lets Room assign the next key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    /**
     * Set at construction in epoch milliseconds; Room overwrites it when loading stored rows.
     */
    var timestamp = System.currentTimeMillis()

    /**
     * Pre-format the diagnostic message with the timestamp.
     */
    fun messageWithTimestamp(): String {
        // Timestamp renders as yyyy-mm-dd hh:mm:ss.f in the default time zone.
        return String.format(Locale.US, "%s - %s\n", Timestamp(timestamp), message)
    }
}
