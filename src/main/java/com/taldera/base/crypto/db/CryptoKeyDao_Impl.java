/*
 * Stores, updates, deletes and reads CryptoKey rows in the crypto_key table through Room. The
 * constructor builds the write adapters once against the shared RoomDatabase. Each suspend write
 * passes a Callable to CoroutinesRoom.execute, which wraps one adapter call in an explicit
 * transaction. Reads either run once as suspend functions or return LiveData, which the database's
 * invalidation tracker re-queries whenever crypto_key changes. Every read rebuilds a CryptoKey
 * from columns looked up by name, passing values through the same Converters instance the writes
 * use. A new column therefore has to be added to every adapter binding and to every read mapping.
 */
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
  /**
   * Every adapter and query runs against this database, and the LiveData reads also register with
   * its invalidation tracker.
   */
  public final RoomDatabase __db;

  /**
   * Binds all seven columns. Under OR REPLACE, a constraint conflict makes SQLite delete the
   * clashing stored row and insert the new one, instead of failing.
   */
  public final EntityInsertionAdapter<CryptoKey> __insertionAdapterOfCryptoKey;

  /**
   * Binds only uuid. A key whose uuid matches no stored row deletes nothing and raises no error.
   */
  public final EntityDeletionOrUpdateAdapter<CryptoKey> __deletionAdapterOfCryptoKey;

  /**
   * Used by updateKey, which asks for REPLACE on conflict.
   */
  public final EntityDeletionOrUpdateAdapter<CryptoKey> __updateAdapterOfCryptoKey;

  /**
   * Used by updateKeyList, which keeps Room's default ABORT.
   */
  public final EntityDeletionOrUpdateAdapter<CryptoKey> __updateAdapterOfCryptoKey_1;

  /**
   * Shared by every write binding and every read, so a key type or state is stored and restored
   * through one mapping.
   */
  public final Converters __converters = new Converters();

  /**
   * Builds each adapter once, bound to __db. The adapters extend Room's shared statements, which
   * compile their SQL on first use and reuse it afterwards.
   */
  public CryptoKeyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCryptoKey = new EntityInsertionAdapter<CryptoKey>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `crypto_key` (`uuid`,`name`,`keyType`,`state`,`isActive`,`timesStamp`,`encryptedKeyContent`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CryptoKey value) {
        // A null uuid is bound as SQL NULL here rather than rejected.
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        // keyType and state are written as the ints the Converters return, not as enum names.
        final int _tmp;
        _tmp = __converters.fromKeyType(value.getKeyType());
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = __converters.fromKeyState(value.getState());
        stmt.bindLong(4, _tmp_1);
        final int _tmp_2;
        // isActive is stored as 1 or 0, and reads treat any nonzero value as true.
        _tmp_2 = value.isActive() ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
        stmt.bindLong(6, value.getTimesStamp());
        if (value.getEncryptedKeyContent() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEncryptedKeyContent());
        }
      }
    };
    this.__deletionAdapterOfCryptoKey = new EntityDeletionOrUpdateAdapter<CryptoKey>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `crypto_key` WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CryptoKey value) {
        // With a null uuid the WHERE clause compares against NULL, which is never true in SQL, so
        // no row is deleted.
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
      }
    };
    this.__updateAdapterOfCryptoKey = new EntityDeletionOrUpdateAdapter<CryptoKey>(__db) {
      @Override
      public String createQuery() {
        // Under OR REPLACE, a constraint conflict removes the other conflicting row and lets this
        // update stand, instead of raising an error.
        return "UPDATE OR REPLACE `crypto_key` SET `uuid` = ?,`name` = ?,`keyType` = ?,`state` = ?,`isActive` = ?,`timesStamp` = ?,`encryptedKeyContent` = ? WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CryptoKey value) {
        // Parameters 1 to 7 are the new column values in entity order. The uuid is bound again as
        // parameter 8 for the WHERE clause, so the row is found by the key's own uuid and its uuid
        // is rewritten to that same value.
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        final int _tmp;
        _tmp = __converters.fromKeyType(value.getKeyType());
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = __converters.fromKeyState(value.getState());
        stmt.bindLong(4, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isActive() ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
        stmt.bindLong(6, value.getTimesStamp());
        if (value.getEncryptedKeyContent() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEncryptedKeyContent());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUuid());
        }
      }
    };
    this.__updateAdapterOfCryptoKey_1 = new EntityDeletionOrUpdateAdapter<CryptoKey>(__db) {
      @Override
      public String createQuery() {
        // Same statement as the REPLACE variant, except that a constraint conflict raises an error
        // instead of deleting the other row.
        return "UPDATE OR ABORT `crypto_key` SET `uuid` = ?,`name` = ?,`keyType` = ?,`state` = ?,`isActive` = ?,`timesStamp` = ?,`encryptedKeyContent` = ? WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CryptoKey value) {
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        final int _tmp;
        _tmp = __converters.fromKeyType(value.getKeyType());
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = __converters.fromKeyState(value.getState());
        stmt.bindLong(4, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isActive() ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
        stmt.bindLong(6, value.getTimesStamp());
        if (value.getEncryptedKeyContent() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEncryptedKeyContent());
        }
        // Parameter 8 again selects the row by uuid. A key with no stored row updates nothing and
        // raises no error.
        if (value.getUuid() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUuid());
        }
      }
    };
  }

  @Override
  public Object updateKey(final CryptoKey key, final Continuation<? super Unit> $completion) {
    // The true flag makes Room run the callable in a transaction context. The coroutine suspends
    // until the callable finishes and then resumes with Unit.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful is reached only if handle returns. A thrown SQL error therefore
        // skips it, and endTransaction rolls back instead of committing.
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
          // handleMultiple runs the compiled ABORT update once per key, in list order. An empty
          // list runs nothing and commits an empty transaction.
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
          // Under OR REPLACE, inserting a key that clashes with a stored row still yields an id,
          // the one of the row just written.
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
  public LiveData<List<CryptoKey>> getAllBroadcastKeys() {
    // Matches rows whose stored keyType int is 0, whichever KeyType the Converters map to that
    // value. There is no ORDER BY, so the list comes in whatever order SQLite returns.
    final String _sql = "SELECT * FROM crypto_key where keyType == 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs when the LiveData becomes active and again each time the tracker reports a
    // write to crypto_key. The false argument means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"crypto_key"}, false, new Callable<List<CryptoKey>>() {
      @Override
      public List<CryptoKey> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the column order of SELECT * does not matter. A missing
          // column throws before any row is read.
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfKeyType = CursorUtil.getColumnIndexOrThrow(_cursor, "keyType");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfTimesStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timesStamp");
          final int _cursorIndexOfEncryptedKeyContent = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptedKeyContent");
          // getCount presizes the list. Zero matching rows give an empty list, not null.
          final List<CryptoKey> _result = new ArrayList<CryptoKey>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CryptoKey _item;
            final String _tmpUuid;
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final KeyType _tmpKeyType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfKeyType);
            _tmpKeyType = __converters.toKeyType(_tmp);
            final KeyState _tmpState;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfState);
            _tmpState = __converters.toKeyState(_tmp_1);
            final boolean _tmpIsActive;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsActive);
            // Any nonzero stored value reads as true. For example, 1 and 2 both give true, and
            // only 0 gives false.
            _tmpIsActive = _tmp_2 != 0;
            final long _tmpTimesStamp;
            _tmpTimesStamp = _cursor.getLong(_cursorIndexOfTimesStamp);
            final String _tmpEncryptedKeyContent;
            _tmpEncryptedKeyContent = _cursor.getString(_cursorIndexOfEncryptedKeyContent);
            // Arguments must follow the CryptoKey constructor order. Swapping two String fields
            // such as uuid and name would still compile but would put each value in the wrong
            // field.
            _item = new CryptoKey(_tmpUuid,_tmpName,_tmpKeyType,_tmpState,_tmpIsActive,_tmpTimesStamp,_tmpEncryptedKeyContent);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The same bound statement serves every re-query, so it goes back to Room's pool only when
        // this callable is finalized, not after each run.
        _statement.release();
      }
    });
  }

  @Override
  public Object getKeyIfExist(final String uuid,
      final Continuation<? super CryptoKey> $completion) {
    // limit 1 stops at the first match. A null uuid compares as NULL and matches nothing, so the
    // method resolves to null.
    final String _sql = "SELECT * FROM crypto_key where uuid == ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    // false keeps this one-shot read outside a transaction. The coroutine resumes with the key, or
    // with null.
    return CoroutinesRoom.execute(__db, false, new Callable<CryptoKey>() {
      @Override
      public CryptoKey call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfKeyType = CursorUtil.getColumnIndexOrThrow(_cursor, "keyType");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfTimesStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timesStamp");
          final int _cursorIndexOfEncryptedKeyContent = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptedKeyContent");
          final CryptoKey _result;
          // An empty cursor means no row with that uuid, and the result is then null rather than
          // an exception.
          if(_cursor.moveToFirst()) {
            final String _tmpUuid;
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final KeyType _tmpKeyType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfKeyType);
            _tmpKeyType = __converters.toKeyType(_tmp);
            final KeyState _tmpState;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfState);
            _tmpState = __converters.toKeyState(_tmp_1);
            final boolean _tmpIsActive;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp_2 != 0;
            final long _tmpTimesStamp;
            _tmpTimesStamp = _cursor.getLong(_cursorIndexOfTimesStamp);
            final String _tmpEncryptedKeyContent;
            _tmpEncryptedKeyContent = _cursor.getString(_cursorIndexOfEncryptedKeyContent);
            _result = new CryptoKey(_tmpUuid,_tmpName,_tmpKeyType,_tmpState,_tmpIsActive,_tmpTimesStamp,_tmpEncryptedKeyContent);
          } else {
            _result = null;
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

  @Override
  public LiveData<CryptoKey> getKeyActivelyIfExist(final String uuid) {
    // Same query as getKeyIfExist, but observed. The LiveData emits null while no row matches, and
    // emits a fresh CryptoKey after any write to crypto_key, including writes to other rows.
    final String _sql = "SELECT * FROM crypto_key where uuid == ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"crypto_key"}, false, new Callable<CryptoKey>() {
      @Override
      public CryptoKey call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfKeyType = CursorUtil.getColumnIndexOrThrow(_cursor, "keyType");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfTimesStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timesStamp");
          final int _cursorIndexOfEncryptedKeyContent = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptedKeyContent");
          final CryptoKey _result;
          if(_cursor.moveToFirst()) {
            final String _tmpUuid;
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final KeyType _tmpKeyType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfKeyType);
            _tmpKeyType = __converters.toKeyType(_tmp);
            final KeyState _tmpState;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfState);
            _tmpState = __converters.toKeyState(_tmp_1);
            final boolean _tmpIsActive;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp_2 != 0;
            final long _tmpTimesStamp;
            _tmpTimesStamp = _cursor.getLong(_cursorIndexOfTimesStamp);
            final String _tmpEncryptedKeyContent;
            _tmpEncryptedKeyContent = _cursor.getString(_cursorIndexOfEncryptedKeyContent);
            _result = new CryptoKey(_tmpUuid,_tmpName,_tmpKeyType,_tmpState,_tmpIsActive,_tmpTimesStamp,_tmpEncryptedKeyContent);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Released only on finalize, because the bound uuid statement is reused by every re-query.
        _statement.release();
      }
    });
  }

  @Override
  public Object deleteKey(final CryptoKey key, final Continuation<? super Unit> $completion) {
    // Same transaction pattern as updateKey: the delete commits only if handle returns without
    // throwing.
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
  public Object getSelectedKey(final Continuation<? super CryptoKey> $completion) {
    // Takes the first row with isActive set to 1. With no ORDER BY, which of several active rows
    // is returned is up to SQLite, and with no active row the method resolves to null.
    final String _sql = "SELECT * FROM crypto_key where isActive == 1 limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<CryptoKey>() {
      @Override
      public CryptoKey call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfKeyType = CursorUtil.getColumnIndexOrThrow(_cursor, "keyType");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfTimesStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timesStamp");
          final int _cursorIndexOfEncryptedKeyContent = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptedKeyContent");
          final CryptoKey _result;
          if(_cursor.moveToFirst()) {
            final String _tmpUuid;
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final KeyType _tmpKeyType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfKeyType);
            _tmpKeyType = __converters.toKeyType(_tmp);
            final KeyState _tmpState;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfState);
            _tmpState = __converters.toKeyState(_tmp_1);
            final boolean _tmpIsActive;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp_2 != 0;
            final long _tmpTimesStamp;
            _tmpTimesStamp = _cursor.getLong(_cursorIndexOfTimesStamp);
            final String _tmpEncryptedKeyContent;
            _tmpEncryptedKeyContent = _cursor.getString(_cursorIndexOfEncryptedKeyContent);
            _result = new CryptoKey(_tmpUuid,_tmpName,_tmpKeyType,_tmpState,_tmpIsActive,_tmpTimesStamp,_tmpEncryptedKeyContent);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<CryptoKey> getSelectedKeyLiveData() {
    // Observed form of getSelectedKey. It re-runs after any crypto_key write and emits null once
    // no row has isActive set to 1.
    final String _sql = "SELECT * FROM crypto_key where isActive == 1 limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"crypto_key"}, false, new Callable<CryptoKey>() {
      @Override
      public CryptoKey call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfKeyType = CursorUtil.getColumnIndexOrThrow(_cursor, "keyType");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfTimesStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timesStamp");
          final int _cursorIndexOfEncryptedKeyContent = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptedKeyContent");
          final CryptoKey _result;
          if(_cursor.moveToFirst()) {
            final String _tmpUuid;
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final KeyType _tmpKeyType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfKeyType);
            _tmpKeyType = __converters.toKeyType(_tmp);
            final KeyState _tmpState;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfState);
            _tmpState = __converters.toKeyState(_tmp_1);
            final boolean _tmpIsActive;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp_2 != 0;
            final long _tmpTimesStamp;
            _tmpTimesStamp = _cursor.getLong(_cursorIndexOfTimesStamp);
            final String _tmpEncryptedKeyContent;
            _tmpEncryptedKeyContent = _cursor.getString(_cursorIndexOfEncryptedKeyContent);
            _result = new CryptoKey(_tmpUuid,_tmpName,_tmpKeyType,_tmpState,_tmpIsActive,_tmpTimesStamp,_tmpEncryptedKeyContent);
          } else {
            _result = null;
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
}
