/*
 * Implements GroupDao over Room for the groups table. The constructor builds one adapter or shared
 * statement for each kind of write, and each suspend method wraps its work in a Callable that
 * CoroutinesRoom.execute runs, resuming the continuation with the result or the exception. Writes
 * run in a transaction that is marked successful only if the statement did not throw, so a failure
 * leaves the table as it was. Reads turn each cursor row into a Group through its five-field
 * constructor, then setId and setActive.
 */
package com.taldera.base.conversation.data;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.taldera.base.conversation.models.Group;
import com.taldera.base.io.Converters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO implementation for the groups table. Writes bind the seven columns in the order the
 * table is created with; groupMembers is stored as one string through Converters.
 */
@SuppressWarnings("unchecked")
public final class GroupDao_Impl implements GroupDao {
  /**
   * The database every adapter and statement is bound to; also used to begin and end each write's
   * transaction.
   */
  public final RoomDatabase __db;

  /**
   * Used by the single insert, which replaces a conflicting row.
   */
  public final EntityInsertionAdapter<Group> __insertionAdapterOfGroup;

  /**
   * Used by the list insert, which aborts on conflict.
   */
  public final EntityInsertionAdapter<Group> __insertionAdapterOfGroup_1;

  /**
   * Deletes by id alone; the other fields of the Group are ignored.
   */
  public final EntityDeletionOrUpdateAdapter<Group> __deletionAdapterOfGroup;

  /**
   * Binds all seven columns and then the id a second time for the WHERE clause, so the row keeps
   * its id.
   */
  public final EntityDeletionOrUpdateAdapter<Group> __updateAdapterOfGroup;

  /**
   * Shared statements are acquired and released around each call, so one compiled statement is
   * reused.
   */
  public final SharedSQLiteStatement __preparedStmtOfLeaveAll;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * One converter for this DAO, used for groupMembers in both directions.
   */
  public final Converters __converters = new Converters();

  public GroupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroup = new EntityInsertionAdapter<Group>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a Group whose id is still 0 is not stored
        // with 0; with REPLACE, a row that clashes on a unique key is replaced instead of failing.
        return "INSERT OR REPLACE INTO `groups` (`id`,`isActive`,`conversationGid`,`gidHash`,`sharedSecret`,`creator`,`groupMembers`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Group value) {
        stmt.bindLong(1, value.getId());
        final int _tmp;
        // isActive is stored as 1 or 0, which matches the reads' nonzero test and the isActive = 1
        // filters.
        _tmp = value.isActive() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        stmt.bindLong(3, value.getConversationGid());
        stmt.bindLong(4, value.getGidHash());
        // A null secret is stored as SQL NULL and read back as null.
        if (value.getSharedSecret() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindBlob(5, value.getSharedSecret());
        }
        stmt.bindLong(6, value.getCreator());
        final String _tmp_1;
        // If the converter returns null for the member list, column 7 is stored as NULL.
        _tmp_1 = __converters.fromListOfNumbers(value.getGroupMembers());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
      }
    };
    // The same bindings as the replacing insert; only the conflict clause differs. A clashing row
    // makes the insert throw, and insert(List) then rolls back the whole list.
    this.__insertionAdapterOfGroup_1 = new EntityInsertionAdapter<Group>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `groups` (`id`,`isActive`,`conversationGid`,`gidHash`,`sharedSecret`,`creator`,`groupMembers`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Group value) {
        stmt.bindLong(1, value.getId());
        final int _tmp;
        _tmp = value.isActive() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        stmt.bindLong(3, value.getConversationGid());
        stmt.bindLong(4, value.getGidHash());
        if (value.getSharedSecret() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindBlob(5, value.getSharedSecret());
        }
        stmt.bindLong(6, value.getCreator());
        final String _tmp_1;
        _tmp_1 = __converters.fromListOfNumbers(value.getGroupMembers());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfGroup = new EntityDeletionOrUpdateAdapter<Group>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `groups` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Group value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfGroup = new EntityDeletionOrUpdateAdapter<Group>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the update with an exception.
        return "UPDATE OR ABORT `groups` SET `id` = ?,`isActive` = ?,`conversationGid` = ?,`gidHash` = ?,`sharedSecret` = ?,`creator` = ?,`groupMembers` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Group value) {
        stmt.bindLong(1, value.getId());
        final int _tmp;
        _tmp = value.isActive() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        stmt.bindLong(3, value.getConversationGid());
        stmt.bindLong(4, value.getGidHash());
        if (value.getSharedSecret() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindBlob(5, value.getSharedSecret());
        }
        stmt.bindLong(6, value.getCreator());
        final String _tmp_1;
        _tmp_1 = __converters.fromListOfNumbers(value.getGroupMembers());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        // The eighth parameter is the WHERE id; a Group whose id matches no row changes nothing
        // and raises no error.
        stmt.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfLeaveAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Marks every group inactive without deleting it: getGroups and getGroupsByMember then
        // skip them, while both getGroup lookups still return them.
        final String _query = "UPDATE groups SET isActive = 0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM groups";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final Group value, final Continuation<? super Unit> $completion) {
    // The true flag runs the Callable as a transaction call; the read methods pass false.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Without setTransactionSuccessful, endTransaction rolls the write back; an exception from
        // the adapter reaches the caller through the continuation.
        __db.beginTransaction();
        try {
          __insertionAdapterOfGroup.insert(value);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final List<? extends Group> values,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Every element is inserted in one transaction, so one conflict keeps none of the list.
          __insertionAdapterOfGroup_1.insert(values);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final Group value, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The count of updated rows is discarded, so the caller cannot tell whether a row
          // matched.
          __updateAdapterOfGroup.handle(value);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final Group value, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Removes the row with this Group's id; no match is not an error.
          __deletionAdapterOfGroup.handle(value);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object leaveAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released after endTransaction in
        // finally, so it goes back to the shared slot even when the update throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfLeaveAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfLeaveAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // Removes inactive rows as well as active ones.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getGroups(final Continuation<? super List<Group>> $completion) {
    final String _sql = "SELECT * FROM groups WHERE isActive = 1";
    // The query object is acquired outside the Callable and released in finally once the cursor is
    // closed, so it is used by one call only.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<Group>>() {
      @Override
      public List<Group> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the reads do not depend on the column order of SELECT *;
          // a missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfConversationGid = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationGid");
          final int _cursorIndexOfGidHash = CursorUtil.getColumnIndexOrThrow(_cursor, "gidHash");
          final int _cursorIndexOfSharedSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedSecret");
          final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "creator");
          final int _cursorIndexOfGroupMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "groupMembers");
          // The list is sized to the row count; no rows gives an empty list, not null.
          final List<Group> _result = new ArrayList<Group>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Group _item;
            final long _tmpConversationGid;
            _tmpConversationGid = _cursor.getLong(_cursorIndexOfConversationGid);
            final short _tmpGidHash;
            // The hash is read as a short, the same type getGroup(short) looks it up by.
            _tmpGidHash = _cursor.getShort(_cursorIndexOfGidHash);
            final byte[] _tmpSharedSecret;
            _tmpSharedSecret = _cursor.getBlob(_cursorIndexOfSharedSecret);
            final long _tmpCreator;
            _tmpCreator = _cursor.getLong(_cursorIndexOfCreator);
            final List<Long> _tmpGroupMembers;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfGroupMembers);
            // The stored string becomes the List<Long> again; a NULL column hands null to the
            // converter.
            _tmpGroupMembers = __converters.toListOfNumbers(_tmp);
            // The constructor takes five fields; id and isActive are set afterwards from their own
            // columns.
            _item = new Group(_tmpConversationGid,_tmpGidHash,_tmpSharedSecret,_tmpCreator,_tmpGroupMembers);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final boolean _tmpIsActive;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
            // Any nonzero value counts as active, not only 1.
            _tmpIsActive = _tmp_1 != 0;
            _item.setActive(_tmpIsActive);
            _result.add(_item);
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
  public Object getGroupsByMember(final String memberGidQuery,
      final Continuation<? super List<Group>> $completion) {
    // The caller's string is the whole LIKE pattern: no % is added here, so without wildcards it
    // matches only a groupMembers string equal to it, ignoring ASCII case.
    final String _sql = "SELECT * FROM groups WHERE groupMembers LIKE ? AND isActive = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null pattern is bound as NULL; LIKE NULL is never true, so the result is empty.
    if (memberGidQuery == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, memberGidQuery);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<Group>>() {
      @Override
      public List<Group> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfConversationGid = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationGid");
          final int _cursorIndexOfGidHash = CursorUtil.getColumnIndexOrThrow(_cursor, "gidHash");
          final int _cursorIndexOfSharedSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedSecret");
          final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "creator");
          final int _cursorIndexOfGroupMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "groupMembers");
          // The rows are built the same way as in getGroups; an empty match gives an empty list.
          final List<Group> _result = new ArrayList<Group>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Group _item;
            final long _tmpConversationGid;
            _tmpConversationGid = _cursor.getLong(_cursorIndexOfConversationGid);
            final short _tmpGidHash;
            _tmpGidHash = _cursor.getShort(_cursorIndexOfGidHash);
            final byte[] _tmpSharedSecret;
            _tmpSharedSecret = _cursor.getBlob(_cursorIndexOfSharedSecret);
            final long _tmpCreator;
            _tmpCreator = _cursor.getLong(_cursorIndexOfCreator);
            final List<Long> _tmpGroupMembers;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfGroupMembers);
            _tmpGroupMembers = __converters.toListOfNumbers(_tmp);
            _item = new Group(_tmpConversationGid,_tmpGidHash,_tmpSharedSecret,_tmpCreator,_tmpGroupMembers);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final boolean _tmpIsActive;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp_1 != 0;
            _item.setActive(_tmpIsActive);
            _result.add(_item);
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
  public Object getGroup(final long gid, final Continuation<? super Group> $completion) {
    // Returns the first row with this gid, active or not, or null when there is none; if several
    // rows share the gid, the others are ignored.
    final String _sql = "SELECT * FROM groups WHERE conversationGid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, gid);
    return CoroutinesRoom.execute(__db, false, new Callable<Group>() {
      @Override
      public Group call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfConversationGid = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationGid");
          final int _cursorIndexOfGidHash = CursorUtil.getColumnIndexOrThrow(_cursor, "gidHash");
          final int _cursorIndexOfSharedSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedSecret");
          final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "creator");
          final int _cursorIndexOfGroupMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "groupMembers");
          final Group _result;
          // No row leaves the result null instead of throwing.
          if(_cursor.moveToFirst()) {
            final long _tmpConversationGid;
            _tmpConversationGid = _cursor.getLong(_cursorIndexOfConversationGid);
            final short _tmpGidHash;
            _tmpGidHash = _cursor.getShort(_cursorIndexOfGidHash);
            final byte[] _tmpSharedSecret;
            _tmpSharedSecret = _cursor.getBlob(_cursorIndexOfSharedSecret);
            final long _tmpCreator;
            _tmpCreator = _cursor.getLong(_cursorIndexOfCreator);
            final List<Long> _tmpGroupMembers;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfGroupMembers);
            _tmpGroupMembers = __converters.toListOfNumbers(_tmp);
            _result = new Group(_tmpConversationGid,_tmpGidHash,_tmpSharedSecret,_tmpCreator,_tmpGroupMembers);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final boolean _tmpIsActive;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp_1 != 0;
            _result.setActive(_tmpIsActive);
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
  public Object getGroup(final short hashGid, final Continuation<? super Group> $completion) {
    // Looks a group up by its short hash; only the first matching row is returned, inactive rows
    // included.
    final String _sql = "SELECT * FROM groups WHERE gidHash = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The short is widened to long for binding, so a negative hash such as -2 is bound as -2.
    _statement.bindLong(_argIndex, hashGid);
    return CoroutinesRoom.execute(__db, false, new Callable<Group>() {
      @Override
      public Group call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfConversationGid = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationGid");
          final int _cursorIndexOfGidHash = CursorUtil.getColumnIndexOrThrow(_cursor, "gidHash");
          final int _cursorIndexOfSharedSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedSecret");
          final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "creator");
          final int _cursorIndexOfGroupMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "groupMembers");
          final Group _result;
          if(_cursor.moveToFirst()) {
            final long _tmpConversationGid;
            _tmpConversationGid = _cursor.getLong(_cursorIndexOfConversationGid);
            final short _tmpGidHash;
            _tmpGidHash = _cursor.getShort(_cursorIndexOfGidHash);
            final byte[] _tmpSharedSecret;
            _tmpSharedSecret = _cursor.getBlob(_cursorIndexOfSharedSecret);
            final long _tmpCreator;
            _tmpCreator = _cursor.getLong(_cursorIndexOfCreator);
            final List<Long> _tmpGroupMembers;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfGroupMembers);
            _tmpGroupMembers = __converters.toListOfNumbers(_tmp);
            _result = new Group(_tmpConversationGid,_tmpGidHash,_tmpSharedSecret,_tmpCreator,_tmpGroupMembers);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final boolean _tmpIsActive;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp_1 != 0;
            _result.setActive(_tmpIsActive);
          } else {
            // No matching hash yields null.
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
}
