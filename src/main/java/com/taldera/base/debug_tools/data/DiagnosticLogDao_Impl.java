/*
 * Stores, changes, clears and reads DiagnosticLog rows in the diagnostics table through Room. The
 * constructor builds two insert adapters that differ only in conflict policy, a delete adapter and
 * an update adapter keyed by id, and one shared statement that empties the table. Each suspend
 * write runs one of these inside an explicit transaction through CoroutinesRoom.execute, so a
 * failure rolls back before the coroutine resumes with the error. The two reads run the same
 * SELECT, one as a single suspend call and one as LiveData that re-queries after every write to
 * diagnostics.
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

import com.taldera.base.debug_tools.model.DiagnosticLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO implementation for the diagnostics table. Inserts pass id through nullif(?, 0), so a
 * log with id 0 gets the next key from SQLite.
 */
@SuppressWarnings("unchecked")
public final class DiagnosticLogDao_Impl implements DiagnosticLogDao {
  public final RoomDatabase __db;

  /**
   * Used by the single insert, which replaces a conflicting row.
   */
  public final EntityInsertionAdapter<DiagnosticLog> __insertionAdapterOfDiagnosticLog;

  /**
   * Used by the list insert, which aborts on conflict.
   */
  public final EntityInsertionAdapter<DiagnosticLog> __insertionAdapterOfDiagnosticLog_1;

  public final EntityDeletionOrUpdateAdapter<DiagnosticLog> __deletionAdapterOfDiagnosticLog;

  public final EntityDeletionOrUpdateAdapter<DiagnosticLog> __updateAdapterOfDiagnosticLog;

  public final SharedSQLiteStatement __preparedStmtOfDeleteDiagnosticLogs;

  public DiagnosticLogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDiagnosticLog = new EntityInsertionAdapter<DiagnosticLog>(__db) {
      @Override
      public String createQuery() {
        // Example: a log with id 7 binds 7 and, under OR REPLACE, overwrites any stored row whose
        // id is 7.
        return "INSERT OR REPLACE INTO `diagnostics` (`id`,`timestamp`,`message`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DiagnosticLog value) {
        // id is always bound as a long, and 0 is the only value the SQL turns into a key assigned
        // by SQLite.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTimestamp());
        if (value.getMessage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMessage());
        }
      }
    };
    this.__insertionAdapterOfDiagnosticLog_1 = new EntityInsertionAdapter<DiagnosticLog>(__db) {
      @Override
      public String createQuery() {
        // Under ABORT, a log whose id is already stored raises an error. The list insert runs in
        // one transaction, so that error leaves none of the list stored.
        return "INSERT OR ABORT INTO `diagnostics` (`id`,`timestamp`,`message`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DiagnosticLog value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTimestamp());
        if (value.getMessage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMessage());
        }
      }
    };
    this.__deletionAdapterOfDiagnosticLog = new EntityDeletionOrUpdateAdapter<DiagnosticLog>(__db) {
      @Override
      public String createQuery() {
        // The insert methods return Unit and write no assigned key back. A log inserted with id 0
        // still holds 0, so deleting it matches only a row whose id is 0.
        return "DELETE FROM `diagnostics` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DiagnosticLog value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfDiagnosticLog = new EntityDeletionOrUpdateAdapter<DiagnosticLog>(__db) {
      @Override
      public String createQuery() {
        // id is bound twice, as the new value and in WHERE, so the row is found and kept under its
        // own id. Under ABORT, a constraint conflict raises an error instead of replacing a row.
        return "UPDATE OR ABORT `diagnostics` SET `id` = ?,`timestamp` = ?,`message` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DiagnosticLog value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTimestamp());
        if (value.getMessage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMessage());
        }
        stmt.bindLong(4, value.getId());
      }
    };
    this.__preparedStmtOfDeleteDiagnosticLogs = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every row is removed.
        final String _query = "DELETE FROM diagnostics";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final DiagnosticLog value, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfDiagnosticLog.insert(value);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final List<? extends DiagnosticLog> values,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Inserts each log in list order with the ABORT statement. An empty list inserts
          // nothing.
          __insertionAdapterOfDiagnosticLog_1.insert(values);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final DiagnosticLog value, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfDiagnosticLog.handle(value);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final DiagnosticLog value, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfDiagnosticLog.handle(value);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteDiagnosticLogs(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The compiled DELETE is taken before the transaction starts and handed back in finally,
        // after endTransaction, whether or not the delete succeeded.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDiagnosticLogs.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteDiagnosticLogs.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<List<DiagnosticLog>> getLiveDiagnosticLogs() {
    // Has no WHERE or ORDER BY, so every log is returned, in whatever order SQLite yields.
    final String _sql = "SELECT * FROM diagnostics";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs on activation and after each write to diagnostics, including the full clear, after
    // which it emits an empty list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"diagnostics"}, false, new Callable<List<DiagnosticLog>>() {
      @Override
      public List<DiagnosticLog> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final List<DiagnosticLog> _result = new ArrayList<DiagnosticLog>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DiagnosticLog _item;
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            // DiagnosticLog is built from the message alone. Whatever its constructor sets for id
            // and timestamp is then replaced by the stored values.
            _item = new DiagnosticLog(_tmpMessage);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item.setTimestamp(_tmpTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Released only when the callable is finalized, because this statement serves every
        // re-query.
        _statement.release();
      }
    });
  }

  @Override
  public Object getDiagnosticLogs(final Continuation<? super List<DiagnosticLog>> $completion) {
    final String _sql = "SELECT * FROM diagnostics";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false keeps the read outside a transaction. The coroutine resumes with the full list, which
    // is empty when the table is empty.
    return CoroutinesRoom.execute(__db, false, new Callable<List<DiagnosticLog>>() {
      @Override
      public List<DiagnosticLog> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final List<DiagnosticLog> _result = new ArrayList<DiagnosticLog>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DiagnosticLog _item;
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            _item = new DiagnosticLog(_tmpMessage);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item.setTimestamp(_tmpTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // This query runs only once, so its statement is released as soon as the cursor closes.
          _statement.release();
        }
      }
    }, $completion);
  }
}
