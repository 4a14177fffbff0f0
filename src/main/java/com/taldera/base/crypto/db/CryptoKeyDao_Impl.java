package com.taldera.base.crypto.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.taldera.base.io.Converters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO implementation for the crypto_key table. Writes bind the seven columns in the order of
 * the CryptoKey entity; keyType and state go through the same Converters used to read them back.
 */
@SuppressWarnings("unchecked")
public final class CryptoKeyDao_Impl implements CryptoKeyDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<CryptoKey> __insertionAdapterOfCryptoKey;

  public final EntityDeletionOrUpdateAdapter<CryptoKey> __deletionAdapterOfCryptoKey;

  /**
   * Used by updateKey, which asks for REPLACE on conflict.
   */
  public final EntityDeletionOrUpdateAdapter<CryptoKey> __updateAdapterOfCryptoKey;

  /**
   * Used by updateKeyList, which keeps Room's default ABORT.
   */
  public final EntityDeletionOrUpdateAdapter<CryptoKey> __updateAdapterOfCryptoKey_1;

  public final Converters __converters = new Converters();

  public CryptoKeyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCryptoKey = new EntityInsertionAdapter<CryptoKey>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `crypto_key` (`uuid`,`name`,`keyType`,`state`,`isActive`,`timesStamp`,`encryptedKeyContent`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CryptoKey value) {
        bindKey(stmt, value);
      }
    };
    this.__deletionAdapterOfCryptoKey = new EntityDeletionOrUpdateAdapter<CryptoKey>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `crypto_key` WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CryptoKey value) {
        stmt.bindString(1, value.getUuid());
      }
    };
    this.__updateAdapterOfCryptoKey = new EntityDeletionOrUpdateAdapter<CryptoKey>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `crypto_key` SET `uuid` = ?,`name` = ?,`keyType` = ?,`state` = ?,`isActive` = ?,`timesStamp` = ?,`encryptedKeyContent` = ? WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CryptoKey value) {
        bindKey(stmt, value);
        stmt.bindString(8, value.getUuid());
      }
    };
    this.__updateAdapterOfCryptoKey_1 = new EntityDeletionOrUpdateAdapter<CryptoKey>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `crypto_key` SET `uuid` = ?,`name` = ?,`keyType` = ?,`state` = ?,`isActive` = ?,`timesStamp` = ?,`encryptedKeyContent` = ? WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CryptoKey value) {
        bindKey(stmt, value);
        stmt.bindString(8, value.getUuid());
      }
    };
  }

  /**
   * Binds the seven entity columns to positions 1 to 7.
   */
  public void bindKey(SupportSQLiteStatement stmt, CryptoKey value) {
    stmt.bindString(1, value.getUuid());
    stmt.bindString(2, value.getName());
    stmt.bindLong(3, __converters.fromKeyType(value.getKeyType()));
    stmt.bindLong(4, __converters.fromKeyState(value.getState()));
    stmt.bindLong(5, value.isActive() ? 1 : 0);
    stmt.bindLong(6, value.getTimesStamp());
    if (value.getEncryptedKeyContent() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getEncryptedKeyContent());
    }
  }

  @Override
  public Object updateKey(final CryptoKey key, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfCryptoKey.handle(key);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * All keys are updated in one transaction, so a failure on one leaves every row unchanged.
   */
  @Override
  public Object updateKeyList(final List<CryptoKey> keyList,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfCryptoKey_1.handleMultiple(keyList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Resolves to the new row id.
   */
  @Override
  public Object insertNewKey(final CryptoKey key, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfCryptoKey.insertAndReturnId(key);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteKey(final CryptoKey key, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfCryptoKey.handle(key);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<List<CryptoKey>> getAllBroadcastKeys() {
    final String _sql = "SELECT * FROM crypto_key where keyType == 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"crypto_key"}, false, new Callable<List<CryptoKey>>() {
      @Override
      public List<CryptoKey> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<CryptoKey> _result = new ArrayList<CryptoKey>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(readKey(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getKeyIfExist(final String uuid, final Continuation<? super CryptoKey> $completion) {
    final String _sql = "SELECT * FROM crypto_key where uuid == ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, uuid);
    return CoroutinesRoom.execute(__db, false, new Callable<CryptoKey>() {
      @Override
      public CryptoKey call() throws Exception {
        return readFirst(_statement);
      }
    }, $completion);
  }

  @Override
  public LiveData<CryptoKey> getKeyActivelyIfExist(final String uuid) {
    final String _sql = "SELECT * FROM crypto_key where uuid == ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, uuid);
    return createLiveKey(_statement);
  }

  @Override
  public Object getSelectedKey(final Continuation<? super CryptoKey> $completion) {
    final String _sql = "SELECT * FROM crypto_key where isActive == 1 limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<CryptoKey>() {
      @Override
      public CryptoKey call() throws Exception {
        return readFirst(_statement);
      }
    }, $completion);
  }

  @Override
  public LiveData<CryptoKey> getSelectedKeyLiveData() {
    final String _sql = "SELECT * FROM crypto_key where isActive == 1 limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return createLiveKey(_statement);
  }

  /**
   * Runs a one-shot query and returns its first row, or null when there is none. The statement is
   * released afterwards.
   */
  public CryptoKey readFirst(RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? readKey(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Re-runs the query whenever crypto_key changes and emits its first row, or null.
   */
  public LiveData<CryptoKey> createLiveKey(final RoomSQLiteQuery _statement) {
    return __db.getInvalidationTracker().createLiveData(new String[]{"crypto_key"}, false, new Callable<CryptoKey>() {
      @Override
      public CryptoKey call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() ? readKey(_cursor) : null;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Builds a CryptoKey from the cursor's current row.
   */
  public CryptoKey readKey(Cursor _cursor) {
    final String _tmpUuid = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "uuid"));
    final String _tmpName = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name"));
    final KeyType _tmpKeyType = __converters.toKeyType(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "keyType")));
    final KeyState _tmpState = __converters.toKeyState(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "state")));
    final boolean _tmpIsActive = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isActive")) != 0;
    final long _tmpTimesStamp = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "timesStamp"));
    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptedKeyContent");
    final String _tmpContent = _cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent);
    return new CryptoKey(_tmpUuid, _tmpName, _tmpKeyType, _tmpState, _tmpIsActive, _tmpTimesStamp, _tmpContent);
  }
}
