/*
 * Room migrations that bring older database files to the version 3 schema by adding columns in
 * place, so existing rows are kept.
 */
package com.taldera.base.io

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Every added column is NOT NULL with DEFAULT 0, because SQLite cannot add a NOT NULL column
 * without a default, and the default fills rows that already exist.
 */
val MIGRATION_1_2 = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // contact stale out info
        database.execSQL("ALTER TABLE mesh_nodes " +
                "ADD COLUMN isStaledOut INTEGER NOT NULL DEFAULT 0")

        // informative conversations
        database.execSQL("ALTER TABLE conversations " +
                "ADD COLUMN lastActiveTime INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE conversations " +
                "ADD COLUMN lastPliSender INTEGER NOT NULL DEFAULT 0")

        // stale out conversations
        database.execSQL("ALTER TABLE conversations " +
                "ADD COLUMN isStaledOut INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE conversations " +
                "ADD COLUMN priority INTEGER NOT NULL DEFAULT 0")
    }
}

/**
 * For a version 1 file, Room runs this after MIGRATION_1_2. The added column must match the
 * Message entity's definition, or Room's schema check fails when the database opens.
 */
val MIGRATION_2_3 = object : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // send count per message
        database.execSQL("ALTER TABLE messages ADD COLUMN timesSent INTEGER NOT NULL DEFAULT 0")
    }
}
