/*
 * Defines the app's SQLite schema through Room and hands out one data-access object per entity
 * area, all sharing this database instance. createOpenHelper builds the open callback: it creates
 * sixteen tables on first open, drops them on a destructive migration, enables foreign keys on
 * each open, and checks that every table on disk still matches the expected shape.
 * createInvalidationTracker tells Room which table names observers can watch. clearAllTables
 * empties every table in one transaction and then compacts the file. The DAO getters build each
 * implementation lazily and keep it for the life of the database object.
 */
package com.taldera.base.io;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.taldera.base.contact.data.MeshNodeDao;
import com.taldera.base.contact.data.MeshNodeDao_Impl;
import com.taldera.base.conversation.data.ConversationDao;
import com.taldera.base.conversation.data.ConversationDao_Impl;
import com.taldera.base.conversation.data.GroupDao;
import com.taldera.base.conversation.data.GroupDao_Impl;
import com.taldera.base.conversation.data.MessageDao;
import com.taldera.base.conversation.data.MessageDao_Impl;
import com.taldera.base.crypto.db.CryptoKeyDao;
import com.taldera.base.crypto.db.CryptoKeyDao_Impl;
import com.taldera.base.debug_tools.data.DiagnosticLogDao;
import com.taldera.base.debug_tools.data.DiagnosticLogDao_Impl;
import com.taldera.base.debug_tools.data.LocationLogDao;
import com.taldera.base.debug_tools.data.LocationLogDao_Impl;
import com.taldera.base.map.db.MapObjectDao;
import com.taldera.base.map.db.MapObjectDao_Impl;
import com.taldera.base.user.UserDao;
import com.taldera.base.user.UserDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete database: it supplies the open helper, the invalidation tracker and the table-clearing
 * routine the base class needs, plus the DAO getters. Each DAO field starts null and is filled at
 * most once by its getter, so every caller of a getter shares the same instance.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Cached DAO instances. They are volatile so a thread that reads a non-null value in a
     * getter's unlocked check also sees the fully built object that another thread published
     * inside the synchronized block.
     */
    public volatile ConversationDao conversationDao;

    public volatile CryptoKeyDao cryptoKeyDao;

    public volatile DiagnosticLogDao diagnosticLogDao;

    public volatile GroupDao groupDao;

    public volatile LocationLogDao locationLogDao;

    public volatile MapObjectDao mapObjectDao;

    /**
     * Filled by contactDao(), not by a method named after the field; any code reading the field
     * directly must allow for null until that getter has run once.
     */
    public volatile MeshNodeDao meshNodeDao;

    public volatile MessageDao messageDao;

    public volatile UserDao userDao;

    /**
     * Builds the SupportSQLiteOpenHelper Room uses for every connection. The returned helper does
     * not open the file here; the delegate's callbacks run later, when a readable or writable
     * database is first requested.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate is given schema version 3, and the wrapper is given two hash strings.
        // RoomOpenHelper compares the first hash with the row that createAllTables writes into
        // room_master_table, so a file created with a different schema is detected on open. Every
        // table name, column, index and foreign key below must agree with the SQL in
        // createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and
        // clearAllTables; changing one place alone makes validation fail or leaves a table
        // unwatched or uncleared.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            // Runs on a brand-new file and after dropAllTables during a destructive migration.
            // Each statement uses IF NOT EXISTS, so re-running it on a partly built file skips
            // tables that already exist. map_lines and map_perimeters are created before the point
            // tables that reference them.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Users are keyed by a text id supplied by the caller; organization is the only
                // column here that may be NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` TEXT NOT NULL, `gid` INTEGER NOT NULL, `callSign` TEXT NOT NULL, `name` TEXT NOT NULL, `organization` TEXT, `lastConnectedTime` INTEGER NOT NULL, `userType` INTEGER NOT NULL, `lastLocation` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // AUTOINCREMENT makes SQLite hand out ids above any id ever used in this table, so
                // ids from deleted diagnostic rows are not reused.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `diagnostics` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `message` TEXT NOT NULL)");
                // Location log rows get their own increasing id. Two rows with the same sender and
                // timestamps are both kept, because nothing else is unique.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `location_logs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `senderGid` INTEGER NOT NULL, `sentTimestamp` INTEGER NOT NULL, `hopCount` INTEGER NOT NULL, `rssiValue` INTEGER NOT NULL, `callSign` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `frequency` INTEGER NOT NULL, `receivedTimestamp` INTEGER NOT NULL)");
                // Nodes are keyed by gid alone, so a second insert with the same gid collides with
                // the first unless the DAO resolves the conflict.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `mesh_nodes` (`gid` INTEGER NOT NULL, `countryCode` INTEGER NOT NULL, `callSign` TEXT NOT NULL, `isContact` INTEGER NOT NULL, `isStaledOut` INTEGER NOT NULL, `lastActiveTime` INTEGER NOT NULL, `isBlocked` INTEGER NOT NULL, `groupAckStatus` INTEGER NOT NULL, PRIMARY KEY(`gid`))");
                // timestamp is REAL here while other tables store times as INTEGER; the validation
                // entry for messages must keep the REAL affinity or the check fails.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ackId` TEXT NOT NULL, `conversationId` INTEGER NOT NULL, `senderGid` INTEGER NOT NULL, `recipientGid` INTEGER NOT NULL, `timestamp` REAL NOT NULL, `callSign` TEXT NOT NULL, `isPeriodic` INTEGER NOT NULL, `conversationType` INTEGER NOT NULL, `type` INTEGER NOT NULL, `timesSent` INTEGER NOT NULL, `content` TEXT NOT NULL, `status` INTEGER NOT NULL, `isMyMessage` INTEGER NOT NULL)");
                // The primary key is conversation_gid, declared last. Column names mix camelCase
                // and snake_case exactly as the entity maps them, and validation compares these
                // names literally.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `conversations` (`title` TEXT NOT NULL, `modified_date` INTEGER NOT NULL, `lastActiveTime` INTEGER NOT NULL, `lastPliSender` INTEGER NOT NULL, `isStaledOut` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `has_unread_messages` INTEGER NOT NULL, `conversation_gid` INTEGER NOT NULL, `conversation_type` INTEGER NOT NULL, PRIMARY KEY(`conversation_gid`))");
                // sharedSecret is a NOT NULL BLOB. groupMembers is stored as a single TEXT value,
                // so any list it holds must be converted to and from text before it reaches this
                // table.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `groups` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isActive` INTEGER NOT NULL, `conversationGid` INTEGER NOT NULL, `gidHash` INTEGER NOT NULL, `sharedSecret` BLOB NOT NULL, `creator` INTEGER NOT NULL, `groupMembers` TEXT NOT NULL)");
                // Pins carry the same trailing column set as the other map object tables (id
                // through is_public). id is a plain INTEGER primary key without AUTOINCREMENT, so
                // the caller chooses it and an insert reusing an id collides with the existing
                // row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `pins` (`latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `gps_time_stamp` INTEGER NOT NULL, `pin_type` INTEGER NOT NULL, `icon_type` INTEGER NOT NULL, `location_frequency_sharing_index` INTEGER NOT NULL, `accuracy` INTEGER NOT NULL, `emergencyBeaconText` TEXT NOT NULL, `id` INTEGER NOT NULL, `name` TEXT, `user_gid` INTEGER NOT NULL, `date` INTEGER NOT NULL, `need_jaldevel` INTEGER NOT NULL, `creator_callSign` TEXT, `creator_initial` TEXT, `is_public` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // One alert type per map object id. No foreign key is declared, so deleting a
                // line, perimeter, circle or rectangle does not remove a matching row here.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `geo_fences` (`map_object_id` INTEGER NOT NULL, `alert_type` INTEGER NOT NULL, PRIMARY KEY(`map_object_id`))");
                // Lines store only shared attributes and a colour; their vertices live in
                // line_map_point, linked by map_object_id.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `map_lines` (`color` INTEGER NOT NULL, `id` INTEGER NOT NULL, `name` TEXT, `user_gid` INTEGER NOT NULL, `date` INTEGER NOT NULL, `need_jaldevel` INTEGER NOT NULL, `creator_callSign` TEXT, `creator_initial` TEXT, `is_public` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Same column set as map_lines; vertices live in perimeter_map_point.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `map_perimeters` (`color` INTEGER NOT NULL, `id` INTEGER NOT NULL, `name` TEXT, `user_gid` INTEGER NOT NULL, `date` INTEGER NOT NULL, `need_jaldevel` INTEGER NOT NULL, `creator_callSign` TEXT, `creator_initial` TEXT, `is_public` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `line_map_point` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `map_object_id` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, FOREIGN KEY(`map_object_id`) REFERENCES `map_lines`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
                // Index on the child column, so loading a line's points and the cascade delete
                // both find them without scanning the whole table.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_line_map_point_map_object_id` ON `line_map_point` (`map_object_id`)");
                // Mirrors line_map_point but references map_perimeters, with the same cascade and
                // deferred check.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `perimeter_map_point` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `map_object_id` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, FOREIGN KEY(`map_object_id`) REFERENCES `map_perimeters`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
                // Same purpose as the line point index: lookups and cascades by map_object_id.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_perimeter_map_point_map_object_id` ON `perimeter_map_point` (`map_object_id`)");
                // A circle is a centre and a radius, both REAL, plus the shared map object
                // columns.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `map_circles` (`center_latitude` REAL NOT NULL, `center_longitude` REAL NOT NULL, `radius` REAL NOT NULL, `color` INTEGER NOT NULL, `id` INTEGER NOT NULL, `name` TEXT, `user_gid` INTEGER NOT NULL, `date` INTEGER NOT NULL, `need_jaldevel` INTEGER NOT NULL, `creator_callSign` TEXT, `creator_initial` TEXT, `is_public` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // A rectangle stores two corners and a depth pair as six REAL columns, plus the
                // shared map object columns.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `map_rectangles` (`corner_one_latitude` REAL NOT NULL, `corner_one_longitude` REAL NOT NULL, `corner_two_latitude` REAL NOT NULL, `corner_two_longitude` REAL NOT NULL, `depth_latitude` REAL NOT NULL, `depth_longitude` REAL NOT NULL, `color` INTEGER NOT NULL, `id` INTEGER NOT NULL, `name` TEXT, `user_gid` INTEGER NOT NULL, `date` INTEGER NOT NULL, `need_jaldevel` INTEGER NOT NULL, `creator_callSign` TEXT, `creator_initial` TEXT, `is_public` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Keys are identified by a text uuid. encryptedKeyContent may be NULL, so a key
                // row can exist without stored content.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `crypto_key` (`uuid` TEXT NOT NULL, `name` TEXT NOT NULL, `keyType` INTEGER NOT NULL, `state` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `timesStamp` INTEGER NOT NULL, `encryptedKeyContent` TEXT, PRIMARY KEY(`uuid`))");
                // Non-unique index on isActive, so many rows may share a value, and queries that
                // filter on it can avoid a full scan.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_crypto_key_isActive` ON `crypto_key` (`isActive`)");
                // Room's bookkeeping table holds one row with the schema identity hash; it is not
                // entity data, so it is not dropped, cleared or tracked below.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row with the fixed id even when createAllTables
                // runs again after a destructive migration.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'aab6a81f258731a84d3ab5beab56a404')");
            }

            // Called when Room falls back to a destructive migration: every entity table is
            // dropped, then each registered callback is told, so app code can react to the lost
            // data. Afterwards createAllTables rebuilds the empty schema.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `user`");
                _db.execSQL("DROP TABLE IF EXISTS `diagnostics`");
                _db.execSQL("DROP TABLE IF EXISTS `location_logs`");
                _db.execSQL("DROP TABLE IF EXISTS `mesh_nodes`");
                _db.execSQL("DROP TABLE IF EXISTS `messages`");
                _db.execSQL("DROP TABLE IF EXISTS `conversations`");
                _db.execSQL("DROP TABLE IF EXISTS `groups`");
                _db.execSQL("DROP TABLE IF EXISTS `pins`");
                _db.execSQL("DROP TABLE IF EXISTS `geo_fences`");
                _db.execSQL("DROP TABLE IF EXISTS `map_lines`");
                _db.execSQL("DROP TABLE IF EXISTS `map_perimeters`");
                _db.execSQL("DROP TABLE IF EXISTS `line_map_point`");
                _db.execSQL("DROP TABLE IF EXISTS `perimeter_map_point`");
                _db.execSQL("DROP TABLE IF EXISTS `map_circles`");
                _db.execSQL("DROP TABLE IF EXISTS `map_rectangles`");
                _db.execSQL("DROP TABLE IF EXISTS `crypto_key`");
                // mCallbacks is null when no callbacks were registered, so the null check is
                // needed before sizing the list. The loop reads the size once and calls the
                // callbacks in list order.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Called only when the file is first created, after createAllTables, so callbacks can
            // seed data into tables that already exist.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Runs on every open. The order matters: mDatabase must be set before the tracker is
            // set up, and foreign keys must be on before any callback or DAO writes, or cascades
            // on the point tables would not happen.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                AppDatabase_Impl.this.mDatabase = _db;
                // SQLite turns foreign key enforcement off by default and per connection, so it
                // must be set each time a connection opens, not once at creation.
                _db.execSQL("PRAGMA foreign_keys = ON");
                // Prepares change tracking on this connection before callbacks run, so writes
                // those callbacks make can still notify observers.
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Runs before Room applies any migration steps; DBUtil removes full-text search sync
            // triggers so a migration can change tables without those triggers firing.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Nothing needs to happen after migrations, so this hook is left empty.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Builds the expected TableInfo for each of the sixteen tables and compares it with
            // TableInfo.read from the file, one table at a time. It returns at the first mismatch
            // with a message naming the table, its entity class and the expected and found shapes.
            // It returns a valid result only if every table matches. Each Column gives name, type
            // affinity, NOT NULL flag, primary key position (0 when the column is not in the key,
            // 1 for the first key column), default value and origin.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Capacity 8 equals the number of user columns. Map order does not matter, since
                // columns are matched by name.
                final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(8);
                // The id column is NOT NULL with primary key position 1, matching PRIMARY
                // KEY(`id`) in the CREATE statement.
                _columnsUser.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("gid", new TableInfo.Column("gid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("callSign", new TableInfo.Column("callSign", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The false flag matches the nullable organization column. Marking it true would
                // fail validation against the table as created.
                _columnsUser.put("organization", new TableInfo.Column("organization", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("lastConnectedTime", new TableInfo.Column("lastConnectedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("userType", new TableInfo.Column("userType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("lastLocation", new TableInfo.Column("lastLocation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Empty sets state that user has no foreign keys and no indices. An index added to
                // the SQL but not listed here makes the comparison fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
                final TableInfo _existingUser = TableInfo.read(_db, "user");
                // A null or different result from TableInfo.read fails the check. RoomOpenHelper
                // turns an invalid result into an exception, so the database does not open with a
                // mismatched table.
                if (!_infoUser.equals(_existingUser)) {
                    // The message pairs the table name with its entity class and prints both
                    // shapes, so the differing column, key or index can be read directly from the
                    // error.
                    return new RoomOpenHelper.ValidationResult(false, "user(com.taldera.base.user.UserEntity).\n"
                            + " Expected:\n" + _infoUser + "\n"
                            + " Found:\n" + _existingUser);
                }
                // Three columns. AUTOINCREMENT is not listed here; id is recorded only as a NOT
                // NULL INTEGER at key position 1.
                final HashMap<String, TableInfo.Column> _columnsDiagnostics = new HashMap<String, TableInfo.Column>(3);
                _columnsDiagnostics.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDiagnostics.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDiagnostics.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDiagnostics = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDiagnostics = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDiagnostics = new TableInfo("diagnostics", _columnsDiagnostics, _foreignKeysDiagnostics, _indicesDiagnostics);
                final TableInfo _existingDiagnostics = TableInfo.read(_db, "diagnostics");
                if (!_infoDiagnostics.equals(_existingDiagnostics)) {
                    return new RoomOpenHelper.ValidationResult(false, "diagnostics(com.taldera.base.debug_tools.model.DiagnosticLog).\n"
                            + " Expected:\n" + _infoDiagnostics + "\n"
                            + " Found:\n" + _existingDiagnostics);
                }
                // Ten columns, all NOT NULL, with id as the only key column.
                final HashMap<String, TableInfo.Column> _columnsLocationLogs = new HashMap<String, TableInfo.Column>(10);
                _columnsLocationLogs.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocationLogs.put("senderGid", new TableInfo.Column("senderGid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocationLogs.put("sentTimestamp", new TableInfo.Column("sentTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocationLogs.put("hopCount", new TableInfo.Column("hopCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocationLogs.put("rssiValue", new TableInfo.Column("rssiValue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocationLogs.put("callSign", new TableInfo.Column("callSign", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocationLogs.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocationLogs.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocationLogs.put("frequency", new TableInfo.Column("frequency", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocationLogs.put("receivedTimestamp", new TableInfo.Column("receivedTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocationLogs = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocationLogs = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocationLogs = new TableInfo("location_logs", _columnsLocationLogs, _foreignKeysLocationLogs, _indicesLocationLogs);
                final TableInfo _existingLocationLogs = TableInfo.read(_db, "location_logs");
                if (!_infoLocationLogs.equals(_existingLocationLogs)) {
                    return new RoomOpenHelper.ValidationResult(false, "location_logs(com.taldera.base.debug_tools.model.LocationLog).\n"
                            + " Expected:\n" + _infoLocationLogs + "\n"
                            + " Found:\n" + _existingLocationLogs);
                }
                // gid is the key column at position 1; the other seven columns are plain NOT NULL
                // values.
                final HashMap<String, TableInfo.Column> _columnsMeshNodes = new HashMap<String, TableInfo.Column>(8);
                _columnsMeshNodes.put("gid", new TableInfo.Column("gid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMeshNodes.put("countryCode", new TableInfo.Column("countryCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMeshNodes.put("callSign", new TableInfo.Column("callSign", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMeshNodes.put("isContact", new TableInfo.Column("isContact", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMeshNodes.put("isStaledOut", new TableInfo.Column("isStaledOut", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMeshNodes.put("lastActiveTime", new TableInfo.Column("lastActiveTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMeshNodes.put("isBlocked", new TableInfo.Column("isBlocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMeshNodes.put("groupAckStatus", new TableInfo.Column("groupAckStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMeshNodes = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMeshNodes = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMeshNodes = new TableInfo("mesh_nodes", _columnsMeshNodes, _foreignKeysMeshNodes, _indicesMeshNodes);
                final TableInfo _existingMeshNodes = TableInfo.read(_db, "mesh_nodes");
                if (!_infoMeshNodes.equals(_existingMeshNodes)) {
                    return new RoomOpenHelper.ValidationResult(false, "mesh_nodes(com.taldera.base.contact.model.MeshNode).\n"
                            + " Expected:\n" + _infoMeshNodes + "\n"
                            + " Found:\n" + _existingMeshNodes);
                }
                // Fourteen columns. timestamp must stay REAL to match the CREATE statement, while
                // the other time-like and flag columns are INTEGER.
                final HashMap<String, TableInfo.Column> _columnsMessages = new HashMap<String, TableInfo.Column>(14);
                _columnsMessages.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessages.put("ackId", new TableInfo.Column("ackId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessages.put("conversationId", new TableInfo.Column("conversationId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessages.put("senderGid", new TableInfo.Column("senderGid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessages.put("recipientGid", new TableInfo.Column("recipientGid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessages.put("timestamp", new TableInfo.Column("timestamp", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessages.put("callSign", new TableInfo.Column("callSign", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessages.put("isPeriodic", new TableInfo.Column("isPeriodic", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessages.put("conversationType", new TableInfo.Column("conversationType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessages.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessages.put("timesSent", new TableInfo.Column("timesSent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessages.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessages.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessages.put("isMyMessage", new TableInfo.Column("isMyMessage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMessages = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMessages = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMessages = new TableInfo("messages", _columnsMessages, _foreignKeysMessages, _indicesMessages);
                final TableInfo _existingMessages = TableInfo.read(_db, "messages");
                if (!_infoMessages.equals(_existingMessages)) {
                    return new RoomOpenHelper.ValidationResult(false, "messages(com.taldera.base.conversation.models.Message).\n"
                            + " Expected:\n" + _infoMessages + "\n"
                            + " Found:\n" + _existingMessages);
                }
                // conversation_gid carries key position 1 even though it is declared near the end,
                // because position refers to the primary key, not to column order.
                final HashMap<String, TableInfo.Column> _columnsConversations = new HashMap<String, TableInfo.Column>(9);
                _columnsConversations.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsConversations.put("modified_date", new TableInfo.Column("modified_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsConversations.put("lastActiveTime", new TableInfo.Column("lastActiveTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsConversations.put("lastPliSender", new TableInfo.Column("lastPliSender", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsConversations.put("isStaledOut", new TableInfo.Column("isStaledOut", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsConversations.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsConversations.put("has_unread_messages", new TableInfo.Column("has_unread_messages", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsConversations.put("conversation_gid", new TableInfo.Column("conversation_gid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsConversations.put("conversation_type", new TableInfo.Column("conversation_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysConversations = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesConversations = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoConversations = new TableInfo("conversations", _columnsConversations, _foreignKeysConversations, _indicesConversations);
                final TableInfo _existingConversations = TableInfo.read(_db, "conversations");
                if (!_infoConversations.equals(_existingConversations)) {
                    return new RoomOpenHelper.ValidationResult(false, "conversations(com.taldera.base.conversation.models.Conversation).\n"
                            + " Expected:\n" + _infoConversations + "\n"
                            + " Found:\n" + _existingConversations);
                }
                // sharedSecret is expected with BLOB affinity and NOT NULL, matching the groups
                // table.
                final HashMap<String, TableInfo.Column> _columnsGroups = new HashMap<String, TableInfo.Column>(7);
                _columnsGroups.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGroups.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGroups.put("conversationGid", new TableInfo.Column("conversationGid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGroups.put("gidHash", new TableInfo.Column("gidHash", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGroups.put("sharedSecret", new TableInfo.Column("sharedSecret", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGroups.put("creator", new TableInfo.Column("creator", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGroups.put("groupMembers", new TableInfo.Column("groupMembers", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysGroups = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesGroups = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoGroups = new TableInfo("groups", _columnsGroups, _foreignKeysGroups, _indicesGroups);
                final TableInfo _existingGroups = TableInfo.read(_db, "groups");
                if (!_infoGroups.equals(_existingGroups)) {
                    return new RoomOpenHelper.ValidationResult(false, "groups(com.taldera.base.conversation.models.Group).\n"
                            + " Expected:\n" + _infoGroups + "\n"
                            + " Found:\n" + _existingGroups);
                }
                // Sixteen columns. name, creator_callSign and creator_initial are the only
                // nullable ones, the same nullability used by the other map object tables.
                final HashMap<String, TableInfo.Column> _columnsPins = new HashMap<String, TableInfo.Column>(16);
                _columnsPins.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPins.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPins.put("gps_time_stamp", new TableInfo.Column("gps_time_stamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPins.put("pin_type", new TableInfo.Column("pin_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPins.put("icon_type", new TableInfo.Column("icon_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPins.put("location_frequency_sharing_index", new TableInfo.Column("location_frequency_sharing_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPins.put("accuracy", new TableInfo.Column("accuracy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPins.put("emergencyBeaconText", new TableInfo.Column("emergencyBeaconText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPins.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPins.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPins.put("user_gid", new TableInfo.Column("user_gid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPins.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPins.put("need_jaldevel", new TableInfo.Column("need_jaldevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPins.put("creator_callSign", new TableInfo.Column("creator_callSign", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPins.put("creator_initial", new TableInfo.Column("creator_initial", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPins.put("is_public", new TableInfo.Column("is_public", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPins = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPins = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPins = new TableInfo("pins", _columnsPins, _foreignKeysPins, _indicesPins);
                final TableInfo _existingPins = TableInfo.read(_db, "pins");
                if (!_infoPins.equals(_existingPins)) {
                    return new RoomOpenHelper.ValidationResult(false, "pins(com.taldera.base.map.model.Pin).\n"
                            + " Expected:\n" + _infoPins + "\n"
                            + " Found:\n" + _existingPins);
                }
                // Two columns, with map_object_id as the key and no foreign key recorded, matching
                // the CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsGeoFences = new HashMap<String, TableInfo.Column>(2);
                _columnsGeoFences.put("map_object_id", new TableInfo.Column("map_object_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGeoFences.put("alert_type", new TableInfo.Column("alert_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysGeoFences = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesGeoFences = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoGeoFences = new TableInfo("geo_fences", _columnsGeoFences, _foreignKeysGeoFences, _indicesGeoFences);
                final TableInfo _existingGeoFences = TableInfo.read(_db, "geo_fences");
                if (!_infoGeoFences.equals(_existingGeoFences)) {
                    return new RoomOpenHelper.ValidationResult(false, "geo_fences(com.taldera.base.map.model.geofence.GeoFence).\n"
                            + " Expected:\n" + _infoGeoFences + "\n"
                            + " Found:\n" + _existingGeoFences);
                }
                // Same shared map object columns as pins plus colour. id is the key at position 1
                // and three text columns stay nullable.
                final HashMap<String, TableInfo.Column> _columnsMapLines = new HashMap<String, TableInfo.Column>(9);
                _columnsMapLines.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapLines.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapLines.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapLines.put("user_gid", new TableInfo.Column("user_gid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapLines.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapLines.put("need_jaldevel", new TableInfo.Column("need_jaldevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapLines.put("creator_callSign", new TableInfo.Column("creator_callSign", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapLines.put("creator_initial", new TableInfo.Column("creator_initial", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapLines.put("is_public", new TableInfo.Column("is_public", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMapLines = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMapLines = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMapLines = new TableInfo("map_lines", _columnsMapLines, _foreignKeysMapLines, _indicesMapLines);
                final TableInfo _existingMapLines = TableInfo.read(_db, "map_lines");
                if (!_infoMapLines.equals(_existingMapLines)) {
                    return new RoomOpenHelper.ValidationResult(false, "map_lines(com.taldera.base.map.model.MapLine).\n"
                            + " Expected:\n" + _infoMapLines + "\n"
                            + " Found:\n" + _existingMapLines);
                }
                // Identical column set to map_lines. Only the table name and the entity in the
                // message differ.
                final HashMap<String, TableInfo.Column> _columnsMapPerimeters = new HashMap<String, TableInfo.Column>(9);
                _columnsMapPerimeters.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapPerimeters.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapPerimeters.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapPerimeters.put("user_gid", new TableInfo.Column("user_gid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapPerimeters.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapPerimeters.put("need_jaldevel", new TableInfo.Column("need_jaldevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapPerimeters.put("creator_callSign", new TableInfo.Column("creator_callSign", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapPerimeters.put("creator_initial", new TableInfo.Column("creator_initial", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapPerimeters.put("is_public", new TableInfo.Column("is_public", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMapPerimeters = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMapPerimeters = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMapPerimeters = new TableInfo("map_perimeters", _columnsMapPerimeters, _foreignKeysMapPerimeters, _indicesMapPerimeters);
                final TableInfo _existingMapPerimeters = TableInfo.read(_db, "map_perimeters");
                if (!_infoMapPerimeters.equals(_existingMapPerimeters)) {
                    return new RoomOpenHelper.ValidationResult(false, "map_perimeters(com.taldera.base.map.model.MapPerimeter).\n"
                            + " Expected:\n" + _infoMapPerimeters + "\n"
                            + " Found:\n" + _existingMapPerimeters);
                }
                // Four columns, with id as the key. map_object_id is the column the foreign key
                // and the index below refer to.
                final HashMap<String, TableInfo.Column> _columnsLineMapPoint = new HashMap<String, TableInfo.Column>(4);
                _columnsLineMapPoint.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLineMapPoint.put("map_object_id", new TableInfo.Column("map_object_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLineMapPoint.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLineMapPoint.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLineMapPoint = new HashSet<TableInfo.ForeignKey>(1);
                // Arguments are referenced table, ON DELETE action, ON UPDATE action, local
                // columns, then referenced columns. These must agree with the clauses in the
                // CREATE statement, or the foreign key read from the file will not match.
                _foreignKeysLineMapPoint.add(new TableInfo.ForeignKey("map_lines", "CASCADE", "NO ACTION", Arrays.asList("map_object_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesLineMapPoint = new HashSet<TableInfo.Index>(1);
                // The index is recorded by name, as non-unique, over map_object_id; its name must
                // equal the one used in CREATE INDEX.
                _indicesLineMapPoint.add(new TableInfo.Index("index_line_map_point_map_object_id", false, Arrays.asList("map_object_id")));
                final TableInfo _infoLineMapPoint = new TableInfo("line_map_point", _columnsLineMapPoint, _foreignKeysLineMapPoint, _indicesLineMapPoint);
                final TableInfo _existingLineMapPoint = TableInfo.read(_db, "line_map_point");
                if (!_infoLineMapPoint.equals(_existingLineMapPoint)) {
                    return new RoomOpenHelper.ValidationResult(false, "line_map_point(com.taldera.base.map.model.LineMapPoint).\n"
                            + " Expected:\n" + _infoLineMapPoint + "\n"
                            + " Found:\n" + _existingLineMapPoint);
                }
                // Same shape as line_map_point, but the foreign key points at map_perimeters.
                final HashMap<String, TableInfo.Column> _columnsPerimeterMapPoint = new HashMap<String, TableInfo.Column>(4);
                _columnsPerimeterMapPoint.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPerimeterMapPoint.put("map_object_id", new TableInfo.Column("map_object_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPerimeterMapPoint.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPerimeterMapPoint.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPerimeterMapPoint = new HashSet<TableInfo.ForeignKey>(1);
                // Cascade on delete and no action on update, referencing map_perimeters.id, as in
                // the CREATE statement.
                _foreignKeysPerimeterMapPoint.add(new TableInfo.ForeignKey("map_perimeters", "CASCADE", "NO ACTION", Arrays.asList("map_object_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesPerimeterMapPoint = new HashSet<TableInfo.Index>(1);
                // Must match index_perimeter_map_point_map_object_id as created.
                _indicesPerimeterMapPoint.add(new TableInfo.Index("index_perimeter_map_point_map_object_id", false, Arrays.asList("map_object_id")));
                final TableInfo _infoPerimeterMapPoint = new TableInfo("perimeter_map_point", _columnsPerimeterMapPoint, _foreignKeysPerimeterMapPoint, _indicesPerimeterMapPoint);
                final TableInfo _existingPerimeterMapPoint = TableInfo.read(_db, "perimeter_map_point");
                if (!_infoPerimeterMapPoint.equals(_existingPerimeterMapPoint)) {
                    return new RoomOpenHelper.ValidationResult(false, "perimeter_map_point(com.taldera.base.map.model.PerimeterMapPoint).\n"
                            + " Expected:\n" + _infoPerimeterMapPoint + "\n"
                            + " Found:\n" + _existingPerimeterMapPoint);
                }
                // Twelve columns: centre, radius and colour before the shared map object columns,
                // with id as the key.
                final HashMap<String, TableInfo.Column> _columnsMapCircles = new HashMap<String, TableInfo.Column>(12);
                _columnsMapCircles.put("center_latitude", new TableInfo.Column("center_latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapCircles.put("center_longitude", new TableInfo.Column("center_longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapCircles.put("radius", new TableInfo.Column("radius", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapCircles.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapCircles.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapCircles.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapCircles.put("user_gid", new TableInfo.Column("user_gid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapCircles.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapCircles.put("need_jaldevel", new TableInfo.Column("need_jaldevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapCircles.put("creator_callSign", new TableInfo.Column("creator_callSign", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapCircles.put("creator_initial", new TableInfo.Column("creator_initial", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapCircles.put("is_public", new TableInfo.Column("is_public", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMapCircles = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMapCircles = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMapCircles = new TableInfo("map_circles", _columnsMapCircles, _foreignKeysMapCircles, _indicesMapCircles);
                final TableInfo _existingMapCircles = TableInfo.read(_db, "map_circles");
                if (!_infoMapCircles.equals(_existingMapCircles)) {
                    return new RoomOpenHelper.ValidationResult(false, "map_circles(com.taldera.base.map.model.MapCircle).\n"
                            + " Expected:\n" + _infoMapCircles + "\n"
                            + " Found:\n" + _existingMapCircles);
                }
                // Fifteen columns: the six REAL coordinates and colour, then the shared map object
                // columns.
                final HashMap<String, TableInfo.Column> _columnsMapRectangles = new HashMap<String, TableInfo.Column>(15);
                _columnsMapRectangles.put("corner_one_latitude", new TableInfo.Column("corner_one_latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapRectangles.put("corner_one_longitude", new TableInfo.Column("corner_one_longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapRectangles.put("corner_two_latitude", new TableInfo.Column("corner_two_latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapRectangles.put("corner_two_longitude", new TableInfo.Column("corner_two_longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapRectangles.put("depth_latitude", new TableInfo.Column("depth_latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapRectangles.put("depth_longitude", new TableInfo.Column("depth_longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapRectangles.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapRectangles.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapRectangles.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapRectangles.put("user_gid", new TableInfo.Column("user_gid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapRectangles.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapRectangles.put("need_jaldevel", new TableInfo.Column("need_jaldevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapRectangles.put("creator_callSign", new TableInfo.Column("creator_callSign", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapRectangles.put("creator_initial", new TableInfo.Column("creator_initial", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMapRectangles.put("is_public", new TableInfo.Column("is_public", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMapRectangles = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMapRectangles = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMapRectangles = new TableInfo("map_rectangles", _columnsMapRectangles, _foreignKeysMapRectangles, _indicesMapRectangles);
                final TableInfo _existingMapRectangles = TableInfo.read(_db, "map_rectangles");
                if (!_infoMapRectangles.equals(_existingMapRectangles)) {
                    return new RoomOpenHelper.ValidationResult(false, "map_rectangles(com.taldera.base.map.model.MapRectangle).\n"
                            + " Expected:\n" + _infoMapRectangles + "\n"
                            + " Found:\n" + _existingMapRectangles);
                }
                // uuid is a TEXT key at position 1, and encryptedKeyContent is the only nullable
                // column.
                final HashMap<String, TableInfo.Column> _columnsCryptoKey = new HashMap<String, TableInfo.Column>(7);
                _columnsCryptoKey.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCryptoKey.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCryptoKey.put("keyType", new TableInfo.Column("keyType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCryptoKey.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCryptoKey.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCryptoKey.put("timesStamp", new TableInfo.Column("timesStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCryptoKey.put("encryptedKeyContent", new TableInfo.Column("encryptedKeyContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCryptoKey = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCryptoKey = new HashSet<TableInfo.Index>(1);
                // Declares the single non-unique index on isActive so it matches
                // index_crypto_key_isActive in the file.
                _indicesCryptoKey.add(new TableInfo.Index("index_crypto_key_isActive", false, Arrays.asList("isActive")));
                final TableInfo _infoCryptoKey = new TableInfo("crypto_key", _columnsCryptoKey, _foreignKeysCryptoKey, _indicesCryptoKey);
                final TableInfo _existingCryptoKey = TableInfo.read(_db, "crypto_key");
                if (!_infoCryptoKey.equals(_existingCryptoKey)) {
                    return new RoomOpenHelper.ValidationResult(false, "crypto_key(com.taldera.base.crypto.db.CryptoKey).\n"
                            + " Expected:\n" + _infoCryptoKey + "\n"
                            + " Found:\n" + _existingCryptoKey);
                }
                // Reached only after all sixteen tables match, so the open continues.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "aab6a81f258731a84d3ab5beab56a404", "b9d9a8f47643d825ee77eede4fec94c2");
        // Combines the context and file name from Room's configuration with the callback above. A
        // null name opens an in-memory database, so nothing persists between instances.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory from the configuration picks the concrete SQLite implementation. The helper
        // it returns is the one Room keeps and opens on demand.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Lists every entity table so observers of any of them are notified after writes. The maps are
     * empty because the schema has no full-text shadow tables and no views. A new table missing
     * from this list would never trigger observers.
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user","diagnostics","location_logs","mesh_nodes","messages","conversations","groups","pins","geo_fences","map_lines","map_perimeters","line_map_point","perimeter_map_point","map_circles","map_rectangles","crypto_key");
    }

    /**
     * Removes every row from all sixteen tables but keeps the schema and room_master_table. It
     * writes as one transaction, then checkpoints the write-ahead log and compacts the file.
     */
    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, unless Room was configured to allow it, because the
        // deletes and VACUUM block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        // With this flag true, constraints are deferred inside the transaction instead of
        // switching foreign keys off around it.
        final boolean _supportsDeferForeignKeys = true;
        try {
            if (!_supportsDeferForeignKeys) {
                _db.execSQL("PRAGMA foreign_keys = FALSE");
            }
            // The transaction goes through the database object rather than the raw connection, so
            // Room's own transaction handling, including change tracking, applies to the deletes.
            super.beginTransaction();
            if (_supportsDeferForeignKeys) {
                _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            }
            _db.execSQL("DELETE FROM `user`");
            _db.execSQL("DELETE FROM `diagnostics`");
            _db.execSQL("DELETE FROM `location_logs`");
            _db.execSQL("DELETE FROM `mesh_nodes`");
            _db.execSQL("DELETE FROM `messages`");
            _db.execSQL("DELETE FROM `conversations`");
            _db.execSQL("DELETE FROM `groups`");
            _db.execSQL("DELETE FROM `pins`");
            _db.execSQL("DELETE FROM `geo_fences`");
            // Deleting map_lines cascades to line_map_point while foreign keys are on; the later
            // explicit delete of line_map_point removes any rows that remain.
            _db.execSQL("DELETE FROM `map_lines`");
            _db.execSQL("DELETE FROM `map_perimeters`");
            _db.execSQL("DELETE FROM `line_map_point`");
            _db.execSQL("DELETE FROM `perimeter_map_point`");
            _db.execSQL("DELETE FROM `map_circles`");
            _db.execSQL("DELETE FROM `map_rectangles`");
            _db.execSQL("DELETE FROM `crypto_key`");
            // If any delete throws, this is skipped, and endTransaction rolls back every delete,
            // leaving all tables as they were.
            super.setTransactionSuccessful();
        } finally {
            // Runs on success and on failure, so the transaction opened above is always closed
            // before the cleanup that follows.
            super.endTransaction();
            if (!_supportsDeferForeignKeys) {
                _db.execSQL("PRAGMA foreign_keys = TRUE");
            }
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when the caller already
            // holds an outer one; in that case the freed pages stay in the file.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Lazily builds the user DAO using double-checked locking. The unlocked read serves the common
     * case. The second null check inside the lock stops two racing threads from each building an
     * instance, so all callers get the same object bound to this database.
     */
    @Override
    public UserDao userDao() {
        if (userDao != null) {
            return userDao;
        } else {
            synchronized(this) {
                if(userDao == null) {
                    userDao = new UserDao_Impl(this);
                }
                return userDao;
            }
        }
    }

    /**
     * Same single-instance lazy pattern as userDao(), holding the diagnostic log DAO.
     */
    @Override
    public DiagnosticLogDao diagnosticLogDao() {
        if (diagnosticLogDao != null) {
            return diagnosticLogDao;
        } else {
            synchronized(this) {
                if(diagnosticLogDao == null) {
                    diagnosticLogDao = new DiagnosticLogDao_Impl(this);
                }
                return diagnosticLogDao;
            }
        }
    }

    /**
     * Same lazy pattern, holding the location log DAO in its own field.
     */
    @Override
    public LocationLogDao locationLogDao() {
        if (locationLogDao != null) {
            return locationLogDao;
        } else {
            synchronized(this) {
                if(locationLogDao == null) {
                    locationLogDao = new LocationLogDao_Impl(this);
                }
                return locationLogDao;
            }
        }
    }

    /**
     * Returns the MeshNodeDao stored in meshNodeDao. The getter's name differs from the field's,
     * but the same lazy locking applies.
     */
    @Override
    public MeshNodeDao contactDao() {
        if (meshNodeDao != null) {
            return meshNodeDao;
        } else {
            synchronized(this) {
                if(meshNodeDao == null) {
                    meshNodeDao = new MeshNodeDao_Impl(this);
                }
                return meshNodeDao;
            }
        }
    }

    /**
     * Same lazy pattern for the message DAO. It shares this database's connection and tracker with
     * the other DAOs.
     */
    @Override
    public MessageDao messageDao() {
        if (messageDao != null) {
            return messageDao;
        } else {
            synchronized(this) {
                if(messageDao == null) {
                    messageDao = new MessageDao_Impl(this);
                }
                return messageDao;
            }
        }
    }

    /**
     * Same lazy pattern for the conversation DAO.
     */
    @Override
    public ConversationDao conversationDao() {
        if (conversationDao != null) {
            return conversationDao;
        } else {
            synchronized(this) {
                if(conversationDao == null) {
                    conversationDao = new ConversationDao_Impl(this);
                }
                return conversationDao;
            }
        }
    }

    /**
     * Same lazy pattern for the group DAO.
     */
    @Override
    public GroupDao groupDao() {
        if (groupDao != null) {
            return groupDao;
        } else {
            synchronized(this) {
                if(groupDao == null) {
                    groupDao = new GroupDao_Impl(this);
                }
                return groupDao;
            }
        }
    }

    /**
     * Same lazy pattern. One DAO instance serves all map object types in this class.
     */
    @Override
    public MapObjectDao mapObjectDao() {
        if (mapObjectDao != null) {
            return mapObjectDao;
        } else {
            synchronized(this) {
                if(mapObjectDao == null) {
                    mapObjectDao = new MapObjectDao_Impl(this);
                }
                return mapObjectDao;
            }
        }
    }

    /**
     * Same lazy pattern for the crypto key DAO, the last of the nine cached instances.
     */
    @Override
    public CryptoKeyDao cryptoKeyDao() {
        if (cryptoKeyDao != null) {
            return cryptoKeyDao;
        } else {
            synchronized(this) {
                if(cryptoKeyDao == null) {
                    cryptoKeyDao = new CryptoKeyDao_Impl(this);
                }
                return cryptoKeyDao;
            }
        }
    }
}
