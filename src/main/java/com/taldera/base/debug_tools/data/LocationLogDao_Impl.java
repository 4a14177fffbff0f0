/*
 * Reads and writes LocationLog rows in the location_logs table of a Room database. The constructor
 * prepares one adapter per write style, plus a shared statement that empties the table. The
 * suspend-style methods run those adapters in a transaction through CoroutinesRoom, marking it
 * successful only after the adapter returns and ending it in finally, so a thrown exception rolls
 * the write back. Both reads use one query that returns the newest 300 rows by id in ascending
 * order. One returns them at once on the calling thread; the other wraps them in LiveData that
 * reruns when the table changes.
 */
package com.taldera.base.debug_tools.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.taldera.base.debug_tools.model.LocationLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO implementation for the location_logs table. receivedTimestamp is the constructor
 * argument of LocationLog; every other column is set after construction.
 */
@SuppressWarnings("unchecked")
public final class LocationLogDao_Impl implements LocationLogDao {
  /**
   * The database that every adapter and statement is bound to; it also supplies transactions, the
   * query helper and the invalidation tracker.
   */
  public final RoomDatabase __db;

  /**
   * Used by the single insert, which replaces a conflicting row.
   */
  public final EntityInsertionAdapter<LocationLog> __insertionAdapterOfLocationLog;

  /**
   * Used by the list insert, which aborts on conflict.
   */
  public final EntityInsertionAdapter<LocationLog> __insertionAdapterOfLocationLog_1;

  /**
   * Deletes by primary key only; no other field of the passed LocationLog is read.
   */
  public final EntityDeletionOrUpdateAdapter<LocationLog> __deletionAdapterOfLocationLog;

  /**
   * Rewrites every column of the row whose id matches the passed LocationLog; a conflict aborts
   * the statement.
   */
  public final EntityDeletionOrUpdateAdapter<LocationLog> __updateAdapterOfLocationLog;

  /**
   * One compiled statement, taken with acquire and returned with release, that removes all rows.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteLocationLogs;

  public LocationLogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocationLog = new EntityInsertionAdapter<LocationLog>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so a LocationLog whose id is still 0 is inserted
        // with a NULL id rather than 0; with OR REPLACE, a row clashing with an existing one
        // replaces it.
        return "INSERT OR REPLACE INTO `location_logs` (`id`,`senderGid`,`sentTimestamp`,`hopCount`,`rssiValue`,`callSign`,`latitude`,`longitude`,`frequency`,`receivedTimestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationLog value) {
        // Indexes 1 to 10 follow the column order in the INSERT text; changing one without the
        // other shifts values into the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSenderGid());
        stmt.bindLong(3, value.getSentTimestamp());
        stmt.bindLong(4, value.getHopCount());
        stmt.bindLong(5, value.getRssiValue());
        // callSign is the only column that may be bound as NULL, so its null case is bound
        // explicitly with bindNull.
        if (value.getCallSign() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCallSign());
        }
        stmt.bindDouble(7, value.getLatitude());
        stmt.bindDouble(8, value.getLongitude());
        stmt.bindLong(9, value.getFrequency());
        stmt.bindLong(10, value.getReceivedTimestamp());
      }
    };
    this.__insertionAdapterOfLocationLog_1 = new EntityInsertionAdapter<LocationLog>(__db) {
      @Override
      public String createQuery() {
        // Same columns and nullif handling as the single insert, but with OR ABORT: a clash
        // throws, and because the list insert runs in one transaction that then ends unmarked,
        // none of the list's rows are kept.
        return "INSERT OR ABORT INTO `location_logs` (`id`,`senderGid`,`sentTimestamp`,`hopCount`,`rssiValue`,`callSign`,`latitude`,`longitude`,`frequency`,`receivedTimestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationLog value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSenderGid());
        stmt.bindLong(3, value.getSentTimestamp());
        stmt.bindLong(4, value.getHopCount());
        stmt.bindLong(5, value.getRssiValue());
        if (value.getCallSign() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCallSign());
        }
        stmt.bindDouble(7, value.getLatitude());
        stmt.bindDouble(8, value.getLongitude());
        stmt.bindLong(9, value.getFrequency());
        stmt.bindLong(10, value.getReceivedTimestamp());
      }
    };
    this.__deletionAdapterOfLocationLog = new EntityDeletionOrUpdateAdapter<LocationLog>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `location_logs` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationLog value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfLocationLog = new EntityDeletionOrUpdateAdapter<LocationLog>(__db) {
      @Override
      public String createQuery() {
        // id appears both in SET and in WHERE, so the row is found and rewritten by the same key
        // value.
        return "UPDATE OR ABORT `location_logs` SET `id` = ?,`senderGid` = ?,`sentTimestamp` = ?,`hopCount` = ?,`rssiValue` = ?,`callSign` = ?,`latitude` = ?,`longitude` = ?,`frequency` = ?,`receivedTimestamp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationLog value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSenderGid());
        stmt.bindLong(3, value.getSentTimestamp());
        stmt.bindLong(4, value.getHopCount());
        stmt.bindLong(5, value.getRssiValue());
        if (value.getCallSign() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCallSign());
        }
        stmt.bindDouble(7, value.getLatitude());
        stmt.bindDouble(8, value.getLongitude());
        stmt.bindLong(9, value.getFrequency());
        stmt.bindLong(10, value.getReceivedTimestamp());
        // Position 11 is the WHERE id, bound from the same getId as position 1, which leaves the
        // key unchanged.
        stmt.bindLong(11, value.getId());
      }
    };
    this.__preparedStmtOfDeleteLocationLogs = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM location_logs";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final LocationLog value, final Continuation<? super Unit> $completion) {
    // true makes CoroutinesRoom run the callable on Room's transaction executor and suspend the
    // caller until it finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful is reached only if the insert returned; after an exception,
        // endTransaction rolls the transaction back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfLocationLog.insert(value);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final List<? extends LocationLog> values,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Inserts the elements one after another with the OR ABORT statement; an empty list
          // writes nothing and still commits.
          __insertionAdapterOfLocationLog_1.insert(values);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final LocationLog value, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // A LocationLog whose id matches no row deletes nothing, without error.
          __deletionAdapterOfLocationLog.handle(value);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final LocationLog value, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // An id that is not in the table updates nothing.
          __updateAdapterOfLocationLog.handle(value);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void deleteLocationLogs() {
    // Blocking, unlike the writes above; the assertion throws if this is called inside a
    // suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLocationLogs.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is returned only after the transaction ends, so it is not reused while this
      // call still holds it.
      __preparedStmtOfDeleteLocationLogs.release(_stmt);
    }
  }

  @Override
  public LiveData<List<LocationLog>> getLiveLocationLogs() {
    // The OFFSET skips all but the last 300 rows by id. With 1000 rows it is 1000 - 300 = 700,
    // returning the rows ranked 701 to 1000. With 120 rows it is -180, which SQLite treats as 0,
    // so all 120 come back.
    final String _sql = "SELECT * FROM location_logs ORDER BY id ASC LIMIT 300 OFFSET (SELECT COUNT(id) FROM location_logs) - 300";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData reruns the callable when location_logs is invalidated and it has active
    // observers; false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"location_logs"}, false, new Callable<List<LocationLog>>() {
      @Override
      public List<LocationLog> call() throws Exception {
        // The same _statement is reused on every rerun, so it is released in finalize rather than
        // here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run; a missing column throws before any
          // row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSenderGid = CursorUtil.getColumnIndexOrThrow(_cursor, "senderGid");
          final int _cursorIndexOfSentTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "sentTimestamp");
          final int _cursorIndexOfHopCount = CursorUtil.getColumnIndexOrThrow(_cursor, "hopCount");
          final int _cursorIndexOfRssiValue = CursorUtil.getColumnIndexOrThrow(_cursor, "rssiValue");
          final int _cursorIndexOfCallSign = CursorUtil.getColumnIndexOrThrow(_cursor, "callSign");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
          final int _cursorIndexOfReceivedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedTimestamp");
          // getCount sizes the list to the row count, which the LIMIT keeps at 300 or fewer.
          final List<LocationLog> _result = new ArrayList<LocationLog>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LocationLog _item;
            final long _tmpReceivedTimestamp;
            _tmpReceivedTimestamp = _cursor.getLong(_cursorIndexOfReceivedTimestamp);
            // receivedTimestamp must be read first because the constructor needs it.
            _item = new LocationLog(_tmpReceivedTimestamp);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpSenderGid;
            _tmpSenderGid = _cursor.getLong(_cursorIndexOfSenderGid);
            _item.setSenderGid(_tmpSenderGid);
            final long _tmpSentTimestamp;
            _tmpSentTimestamp = _cursor.getLong(_cursorIndexOfSentTimestamp);
            _item.setSentTimestamp(_tmpSentTimestamp);
            final int _tmpHopCount;
            _tmpHopCount = _cursor.getInt(_cursorIndexOfHopCount);
            _item.setHopCount(_tmpHopCount);
            final int _tmpRssiValue;
            _tmpRssiValue = _cursor.getInt(_cursorIndexOfRssiValue);
            _item.setRssiValue(_tmpRssiValue);
            final String _tmpCallSign;
            // A NULL callSign comes back as null, matching the nullable bind on insert.
            _tmpCallSign = _cursor.getString(_cursorIndexOfCallSign);
            _item.setCallSign(_tmpCallSign);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _item.setLatitude(_tmpLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            _item.setLongitude(_tmpLongitude);
            final int _tmpFrequency;
            _tmpFrequency = _cursor.getInt(_cursorIndexOfFrequency);
            _item.setFrequency(_tmpFrequency);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Runs when the callable is garbage-collected, returning the shared query to Room.
        _statement.release();
      }
    });
  }

  @Override
  public List<LocationLog> getLocationLogs() {
    // Same query as the LiveData read: the newest 300 rows by id, oldest first.
    final String _sql = "SELECT * FROM location_logs ORDER BY id ASC LIMIT 300 OFFSET (SELECT COUNT(id) FROM location_logs) - 300";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Blocking read on the calling thread, with the same transaction check as deleteLocationLogs.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSenderGid = CursorUtil.getColumnIndexOrThrow(_cursor, "senderGid");
      final int _cursorIndexOfSentTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "sentTimestamp");
      final int _cursorIndexOfHopCount = CursorUtil.getColumnIndexOrThrow(_cursor, "hopCount");
      final int _cursorIndexOfRssiValue = CursorUtil.getColumnIndexOrThrow(_cursor, "rssiValue");
      final int _cursorIndexOfCallSign = CursorUtil.getColumnIndexOrThrow(_cursor, "callSign");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
      final int _cursorIndexOfReceivedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedTimestamp");
      final List<LocationLog> _result = new ArrayList<LocationLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocationLog _item;
        final long _tmpReceivedTimestamp;
        _tmpReceivedTimestamp = _cursor.getLong(_cursorIndexOfReceivedTimestamp);
        _item = new LocationLog(_tmpReceivedTimestamp);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpSenderGid;
        _tmpSenderGid = _cursor.getLong(_cursorIndexOfSenderGid);
        _item.setSenderGid(_tmpSenderGid);
        final long _tmpSentTimestamp;
        _tmpSentTimestamp = _cursor.getLong(_cursorIndexOfSentTimestamp);
        _item.setSentTimestamp(_tmpSentTimestamp);
        final int _tmpHopCount;
        _tmpHopCount = _cursor.getInt(_cursorIndexOfHopCount);
        _item.setHopCount(_tmpHopCount);
        final int _tmpRssiValue;
        _tmpRssiValue = _cursor.getInt(_cursorIndexOfRssiValue);
        _item.setRssiValue(_tmpRssiValue);
        final String _tmpCallSign;
        _tmpCallSign = _cursor.getString(_cursorIndexOfCallSign);
        _item.setCallSign(_tmpCallSign);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final int _tmpFrequency;
        _tmpFrequency = _cursor.getInt(_cursorIndexOfFrequency);
        _item.setFrequency(_tmpFrequency);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Here the statement serves a single run, so it is released together with the cursor.
      _statement.release();
    }
  }
}
