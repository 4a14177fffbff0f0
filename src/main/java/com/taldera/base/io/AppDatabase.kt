/*
 * Declares the Room database that stores users, diagnostic and location logs, mesh nodes,
 * messages, conversations, groups, map objects and crypto keys, and hands out one DAO per area.
 * Room generates the concrete class and the DAO getters. build opens the file named DB_NAME and
 * brings older files up to date with the migrations in Migrations.kt. Column types that SQLite
 * cannot hold directly pass through Converters on every read and write.
 */
package com.taldera.base.io

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.taldera.base.contact.data.MeshNodeDao
import com.taldera.base.contact.model.MeshNode
import com.taldera.base.conversation.data.ConversationDao
import com.taldera.base.conversation.data.GroupDao
import com.taldera.base.conversation.data.MessageDao
import com.taldera.base.conversation.models.Conversation
import com.taldera.base.conversation.models.Group
import com.taldera.base.conversation.models.Message
import com.taldera.base.crypto.db.CryptoKey
import com.taldera.base.crypto.db.CryptoKeyDao
import com.taldera.base.debug_tools.data.DiagnosticLogDao
import com.taldera.base.debug_tools.data.LocationLogDao
import com.taldera.base.debug_tools.model.DiagnosticLog
import com.taldera.base.debug_tools.model.LocationLog
import com.taldera.base.map.db.MapObjectDao
import com.taldera.base.map.model.LineMapPoint
import com.taldera.base.map.model.MapCircle
import com.taldera.base.map.model.MapLine
import com.taldera.base.map.model.MapPerimeter
import com.taldera.base.map.model.MapRectangle
import com.taldera.base.map.model.PerimeterMapPoint
import com.taldera.base.map.model.Pin
import com.taldera.base.map.model.geofence.GeoFence
import com.taldera.base.user.UserDao
import com.taldera.base.user.UserEntity

/**
 * Version 3 must equal the end version of the last migration. If it is raised without a matching
 * migration, Room throws when it opens an older file, because build sets no destructive fallback.
 * With exportSchema off, no schema JSON is written for checking migrations.
 */
@Database(entities = [UserEntity::class, DiagnosticLog::class, LocationLog::class, MeshNode::class,
    Message::class, Conversation::class, Group::class, Pin::class, GeoFence::class,
    MapLine::class, MapPerimeter::class, LineMapPoint::class, PerimeterMapPoint::class,
    MapCircle::class, MapRectangle::class, CryptoKey::class], exportSchema = false, version = 3)
/**
 * Registering Converters here makes its conversions apply to every entity and DAO in this
 * database.
 */
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {

    abstract fun userDao(): UserDao

    abstract fun diagnosticLogDao(): DiagnosticLogDao

    abstract fun locationLogDao(): LocationLogDao

    abstract fun contactDao(): MeshNodeDao

    abstract fun messageDao(): MessageDao

    abstract fun conversationDao(): ConversationDao

    abstract fun groupDao(): GroupDao

    abstract fun mapObjectDao(): MapObjectDao

    abstract fun cryptoKeyDao(): CryptoKeyDao

    companion object {
        const val DB_NAME = "taldeRa-database"

        /**
         * Each call builds a new instance over the same file, so how many instances exist is up to
         * the caller. Both migrations must be listed, so that a version 1 file can step through
         * version 2 to version 3.
         */
        fun build(context: Context): AppDatabase =
            Room.databaseBuilder(context, AppDatabase::class.java, DB_NAME)
                .addMigrations(MIGRATION_1_2, MIGRATION_2_3)
                .build()
    }
}
