/*
 * Stores, replaces, updates, deletes and lists user rows in SQLite through Room, and each
 * operation is handed to CoroutinesRoom.execute so that it completes as a suspend call. The
 * constructor builds one statement object for each kind of write: two insertion adapters that
 * differ only in their conflict clause, a delete adapter and an update adapter keyed by id, and a
 * shared statement that empties the table. Each write opens a transaction, marks it successful
 * only after its statement has run, and ends it in finally, so a thrown exception rolls the write
 * back. getAll maps each cursor row back through the same Converters instance that was used when
 * binding.
 */
package com.taldera.base.user;

import android.database.Cursor;
import android.location.Location;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.taldera.base.io.Converters;
import com.taldera.modules.core.user.UserType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO implementation for the user table. lastConnectedTime, userType and lastLocation are
 * stored through Converters; the other columns are bound as they are.
 */
@SuppressWarnings("unchecked")
public final class UserDao_Impl implements UserDao {
  /**
   * All adapters, statements, transactions and queries in this class go through this database.
   */
  public final RoomDatabase __db;

  /**
   * Used by the single insert, which replaces a conflicting row.
   */
  public final EntityInsertionAdapter<UserEntity> __insertionAdapterOfUserEntity;

  /**
   * Used by the list insert, which aborts on conflict.
   */
  public final EntityInsertionAdapter<UserEntity> __insertionAdapterOfUserEntity_1;

  /**
   * Deletes one row matched on id. Only the id is bound, so the entity's other fields are ignored.
   */
  public final EntityDeletionOrUpdateAdapter<UserEntity> __deletionAdapterOfUserEntity;

  /**
   * Rewrites every column of the row whose id equals the entity's id. The id is bound twice: once
   * as a new value and once in the WHERE clause.
   */
  public final EntityDeletionOrUpdateAdapter<UserEntity> __updateAdapterOfUserEntity;

  /**
   * Clears the whole table. The statement is borrowed with acquire for each call and handed back
   * with release afterwards.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteUser;

  /**
   * Binding and reading share this one converter object, so a stored value is read back through
   * the matching method of the same instance.
   */
  public final Converters __converters = new Converters();

  /**
   * Builds every adapter and statement once for each DAO, and all of them share the given
   * database.
   */
  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserEntity = new EntityInsertionAdapter<UserEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `user` (`id`,`gid`,`callSign`,`name`,`organization`,`lastConnectedTime`,`userType`,`lastLocation`) VALUES (?,?,?,?,?,?,?,?)";
      }

      // Fills the eight placeholders in column order: 1 id, 2 gid, 3 callSign, 4 name, 5
      // organization, 6 lastConnectedTime, 7 userType and 8 lastLocation. A null string or a null
      // converter result becomes SQL NULL, while gid and the converted user type are primitives
      // and are always bound as numbers.
      @Override
      public void bind(SupportSQLiteStatement stmt, UserEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getGid());
        if (value.getCallSign() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCallSign());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getOrganization() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOrganization());
        }
        final Long _tmp;
        _tmp = __converters.dateToTimestamp(value.getLastConnectedTime());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        final int _tmp_1;
        // fromUserType yields a primitive int, so this path never writes NULL to column 7.
        _tmp_1 = __converters.fromUserType(value.getUserType());
        stmt.bindLong(7, _tmp_1);
        final String _tmp_2;
        _tmp_2 = __converters.fromLocation(value.getLastLocation());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
      }
    };
    // The bindings are the same as in the replacing adapter above; only the conflict clause in the
    // SQL differs.
    this.__insertionAdapterOfUserEntity_1 = new EntityInsertionAdapter<UserEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `user` (`id`,`gid`,`callSign`,`name`,`organization`,`lastConnectedTime`,`userType`,`lastLocation`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getGid());
        if (value.getCallSign() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCallSign());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getOrganization() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOrganization());
        }
        final Long _tmp;
        _tmp = __converters.dateToTimestamp(value.getLastConnectedTime());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        final int _tmp_1;
        _tmp_1 = __converters.fromUserType(value.getUserType());
        stmt.bindLong(7, _tmp_1);
        final String _tmp_2;
        _tmp_2 = __converters.fromLocation(value.getLastLocation());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
      }
    };
    this.__deletionAdapterOfUserEntity = new EntityDeletionOrUpdateAdapter<UserEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `user` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserEntity value) {
        // A null id binds NULL, and `id = NULL` is never true in SQL, so such an entity deletes
        // nothing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfUserEntity = new EntityDeletionOrUpdateAdapter<UserEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, new values that break a constraint make the statement throw, and the
        // transaction in update then rolls back.
        return "UPDATE OR ABORT `user` SET `id` = ?,`gid` = ?,`callSign` = ?,`name` = ?,`organization` = ?,`lastConnectedTime` = ?,`userType` = ?,`lastLocation` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getGid());
        if (value.getCallSign() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCallSign());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getOrganization() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOrganization());
        }
        final Long _tmp;
        _tmp = __converters.dateToTimestamp(value.getLastConnectedTime());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        final int _tmp_1;
        _tmp_1 = __converters.fromUserType(value.getUserType());
        stmt.bindLong(7, _tmp_1);
        final String _tmp_2;
        _tmp_2 = __converters.fromLocation(value.getLastLocation());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        // Placeholder 9 is the WHERE id and placeholder 1 sets id to the same value, so an update
        // never changes a row's id. It only finds the row that already has this id.
        if (value.getId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getId());
        }
      }
    };
    // Shared by every deleteUser call.
    this.__preparedStmtOfDeleteUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user";
        return _query;
      }
    };
  }

  /**
   * Runs the replacing insert inside a transaction, and the call resumes with Unit once the
   * transaction ends. If insert throws, setTransactionSuccessful is skipped and endTransaction
   * rolls the write back.
   */
  @Override
  public Object insert(final UserEntity value, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserEntity.insert(value);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Inserts the whole list in one transaction with the aborting adapter. Example: with three
   * entities where the second conflicts with an existing row, the insert of the second throws and
   * setTransactionSuccessful is never reached. endTransaction then discards the first insert too,
   * so nothing is written. An empty list commits an empty transaction.
   */
  @Override
  public Object insert(final List<? extends UserEntity> values,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserEntity_1.insert(values);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * The count of removed rows is dropped, so deleting a row that is not stored still completes
   * normally.
   */
  @Override
  public Object delete(final UserEntity value, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfUserEntity.handle(value);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * An entity with no stored row changes nothing and raises no error. A constraint violation
   * throws and rolls back.
   */
  @Override
  public Object update(final UserEntity value, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfUserEntity.handle(value);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Empties the whole user table rather than removing a single user. The statement is acquired
   * before the transaction and released in finally after endTransaction, so it goes back to the
   * shared statement even when the delete throws.
   */
  @Override
  public Object deleteUser(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUser.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteUser.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * The query is acquired here, outside the callable, and released in finally after the cursor
   * closes. The false flag runs this read without the transaction path that the writes use.
   */
  @Override
  public Object getAll(final Continuation<? super List<UserEntity>> $completion) {
    final String _sql = "SELECT * FROM user";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<UserEntity>>() {
      @Override
      public List<UserEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop. A missing column throws
          // instead of being read from a wrong position.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGid = CursorUtil.getColumnIndexOrThrow(_cursor, "gid");
          final int _cursorIndexOfCallSign = CursorUtil.getColumnIndexOrThrow(_cursor, "callSign");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfOrganization = CursorUtil.getColumnIndexOrThrow(_cursor, "organization");
          final int _cursorIndexOfLastConnectedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastConnectedTime");
          final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
          final int _cursorIndexOfLastLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLocation");
          // The list is sized from the row count, so an empty table gives an empty list, never
          // null.
          final List<UserEntity> _result = new ArrayList<UserEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserEntity _item;
            _item = new UserEntity();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpGid;
            _tmpGid = _cursor.getLong(_cursorIndexOfGid);
            _item.setGid(_tmpGid);
            final String _tmpCallSign;
            _tmpCallSign = _cursor.getString(_cursorIndexOfCallSign);
            _item.setCallSign(_tmpCallSign);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpOrganization;
            _tmpOrganization = _cursor.getString(_cursorIndexOfOrganization);
            _item.setOrganization(_tmpOrganization);
            final Date _tmpLastConnectedTime;
            final Long _tmp;
            // isNull is checked first so that a NULL timestamp reaches fromTimestamp as null
            // instead of as a number read from the NULL column.
            if (_cursor.isNull(_cursorIndexOfLastConnectedTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfLastConnectedTime);
            }
            _tmpLastConnectedTime = __converters.fromTimestamp(_tmp);
            _item.setLastConnectedTime(_tmpLastConnectedTime);
            final UserType _tmpUserType;
            final int _tmp_1;
            // The type is read as a plain int with no NULL check, which matches the insert and
            // update paths that always bind a number here.
            _tmp_1 = _cursor.getInt(_cursorIndexOfUserType);
            _tmpUserType = __converters.toUserType(_tmp_1);
            _item.setUserType(_tmpUserType);
            final Location _tmpLastLocation;
            final String _tmp_2;
            // getString gives null for a NULL column, and that null is passed to toLocation
            // unchanged.
            _tmp_2 = _cursor.getString(_cursorIndexOfLastLocation);
            _tmpLastLocation = __converters.toLocation(_tmp_2);
            _item.setLastLocation(_tmpLastLocation);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor and the statement are both given back even when mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
