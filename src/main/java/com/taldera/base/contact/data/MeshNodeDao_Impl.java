/*
 * Stores MeshNode objects as rows of the SQLite table mesh_nodes through a Room database and reads
 * them back as single objects, lists or observable LiveData. Four statement adapters built in the
 * constructor hold the SQL and binders for replace-insert, abort-insert, delete and update. Each
 * suspend-style write wraps its adapter call in its own transaction and hands it to
 * CoroutinesRoom.execute. Every read maps a cursor row to a MeshNode the same way: flags stored as
 * 0/1 integers, groupAckStatus passed through the shared Converters instance, and callSign left
 * nullable. getNodes and getContacts block the caller, the by-gid lookups suspend, and the
 * LiveData queries re-run whenever the invalidation tracker reports a write to mesh_nodes.
 */
package com.taldera.base.contact.data;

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

import com.taldera.base.contact.model.MeshNode;
import com.taldera.base.io.Converters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements MeshNodeDao against one RoomDatabase. All fields are final and assigned in the
 * constructor, and each query acquires its own statement and cursor rather than sharing one.
 */
@SuppressWarnings("unchecked")
public final class MeshNodeDao_Impl implements MeshNodeDao {
  /**
   * Database that every adapter and query runs against; it also supplies the transaction calls and
   * the invalidation tracker that drives the LiveData queries.
   */
  public final RoomDatabase __db;

  /**
   * Used only by insert(MeshNode). Its INSERT OR REPLACE makes a single insert act as an upsert,
   * so a node whose key already exists overwrites the stored row instead of failing.
   */
  public final EntityInsertionAdapter<MeshNode> __insertionAdapterOfMeshNode;

  /**
   * Used only by insert(List). INSERT OR ABORT makes a key conflict throw instead of overwriting.
   * Keep the two insert adapters apart: swapping them changes whether existing rows are replaced.
   */
  public final EntityInsertionAdapter<MeshNode> __insertionAdapterOfMeshNode_1;

  /**
   * Deletes by gid alone; no other field of the passed node affects which row is removed.
   */
  public final EntityDeletionOrUpdateAdapter<MeshNode> __deletionAdapterOfMeshNode;

  /**
   * Rewrites all eight columns of the row whose gid matches the node's gid.
   */
  public final EntityDeletionOrUpdateAdapter<MeshNode> __updateAdapterOfMeshNode;

  /**
   * Shared by the write binders and every read mapper to turn the group ack status into the
   * integer stored in groupAckStatus and back. Changing its mapping changes how rows already on
   * disk decode.
   */
  public final Converters __converters = new Converters();

  /**
   * No SQL runs here. The adapters only hold query text and binders until a write method calls
   * them.
   */
  public MeshNodeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMeshNode = new EntityInsertionAdapter<MeshNode>(__db) {
      @Override
      public String createQuery() {
        // This column order fixes the placeholder indexes used by bind below: gid is 1 and
        // groupAckStatus is 8.
        return "INSERT OR REPLACE INTO `mesh_nodes` (`gid`,`countryCode`,`callSign`,`isContact`,`isStaledOut`,`lastActiveTime`,`isBlocked`,`groupAckStatus`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MeshNode value) {
        stmt.bindLong(1, value.getGid());
        stmt.bindLong(2, value.getCountryCode());
        // A null callSign is stored as SQL NULL rather than as a string, so the reads get null
        // back from getString.
        if (value.getCallSign() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCallSign());
        }
        final int _tmp;
        // Flags go in as 1 or 0. For a node with isContact true, isStaledOut false and isBlocked
        // true, columns 4, 5 and 7 receive 1, 0 and 1.
        _tmp = value.isContact() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isStaledOut() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        // lastActiveTime is stored and read back as a long with no conversion, so whatever unit
        // the node uses is kept unchanged.
        stmt.bindLong(6, value.getLastActiveTime());
        final int _tmp_2;
        _tmp_2 = value.isBlocked() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        // The ack status is stored as the integer the converter returns; toAckStatus reverses it
        // when rows are read.
        stmt.bindLong(8, __converters.fromAckStatus(value.getGroupAckStatus()));
      }
    };
    this.__insertionAdapterOfMeshNode_1 = new EntityInsertionAdapter<MeshNode>(__db) {
      @Override
      public String createQuery() {
        // Same columns and binding as the replace adapter; only the conflict clause differs.
        return "INSERT OR ABORT INTO `mesh_nodes` (`gid`,`countryCode`,`callSign`,`isContact`,`isStaledOut`,`lastActiveTime`,`isBlocked`,`groupAckStatus`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MeshNode value) {
        stmt.bindLong(1, value.getGid());
        stmt.bindLong(2, value.getCountryCode());
        if (value.getCallSign() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCallSign());
        }
        final int _tmp;
        _tmp = value.isContact() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isStaledOut() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        stmt.bindLong(6, value.getLastActiveTime());
        final int _tmp_2;
        _tmp_2 = value.isBlocked() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        stmt.bindLong(8, __converters.fromAckStatus(value.getGroupAckStatus()));
      }
    };
    this.__deletionAdapterOfMeshNode = new EntityDeletionOrUpdateAdapter<MeshNode>(__db) {
      @Override
      public String createQuery() {
        // Room matches deletes on the entity key, here gid. A node whose gid is not stored deletes
        // nothing and raises no error.
        return "DELETE FROM `mesh_nodes` WHERE `gid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MeshNode value) {
        stmt.bindLong(1, value.getGid());
      }
    };
    this.__updateAdapterOfMeshNode = new EntityDeletionOrUpdateAdapter<MeshNode>(__db) {
      @Override
      public String createQuery() {
        // The nine placeholders are the eight SET columns followed by the WHERE key, so the binder
        // fills gid twice. Because gid is also in SET, it is rewritten to the same value it is
        // matched on.
        return "UPDATE OR ABORT `mesh_nodes` SET `gid` = ?,`countryCode` = ?,`callSign` = ?,`isContact` = ?,`isStaledOut` = ?,`lastActiveTime` = ?,`isBlocked` = ?,`groupAckStatus` = ? WHERE `gid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MeshNode value) {
        stmt.bindLong(1, value.getGid());
        stmt.bindLong(2, value.getCountryCode());
        if (value.getCallSign() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCallSign());
        }
        final int _tmp;
        _tmp = value.isContact() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isStaledOut() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        stmt.bindLong(6, value.getLastActiveTime());
        final int _tmp_2;
        _tmp_2 = value.isBlocked() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        stmt.bindLong(8, __converters.fromAckStatus(value.getGroupAckStatus()));
        // Index 9 is the WHERE gid. For gid 42, both index 1 and index 9 get 42, so the row keyed
        // 42 is rewritten in place. If no row has that gid, the update touches zero rows and
        // inserts nothing.
        stmt.bindLong(9, value.getGid());
      }
    };
  }

  /**
   * Suspending upsert of one node. It returns Object because under the Kotlin continuation
   * convention it can return either the suspension marker or Unit. The true flag tells
   * CoroutinesRoom to run the callable on Room's transaction executor.
   */
  @Override
  public Object insert(final MeshNode node, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit transaction brackets the adapter call. setTransactionSuccessful must follow
        // the insert, so that an exception skips it and endTransaction in finally rolls the insert
        // back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfMeshNode.insert(node);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Inserts the whole list in one transaction using the abort adapter. If any node's key already
   * exists, the insert throws before setTransactionSuccessful and endTransaction rolls back. None
   * of the list is then stored, including nodes written earlier in the batch. An empty list
   * commits an empty transaction.
   */
  @Override
  public Object insert(final List<? extends MeshNode> contacts,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMeshNode_1.insert(contacts);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Suspending delete of the row matching the node's gid, in its own transaction on Room's
   * transaction executor.
   */
  @Override
  public Object delete(final MeshNode node, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds only the node's gid and runs the DELETE. Its affected-row count is
          // discarded, so the caller cannot tell whether a row existed.
          __deletionAdapterOfMeshNode.handle(node);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Suspending update of the row matching the node's gid, bracketed the same way as delete.
   */
  @Override
  public Object update(final MeshNode node, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The row count from handle is dropped, so updating a gid that is not stored completes
          // normally with nothing changed.
          __updateAdapterOfMeshNode.handle(node);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Blocking read of every row on the caller's thread. Rows come in whatever order SQLite returns
   * them, since the query has no ORDER BY.
   */
  @Override
  public List<MeshNode> getNodes() {
    final String _sql = "SELECT * FROM mesh_nodes";
    // Zero bind arguments. The statement comes from Room's shared pool and must be released in the
    // finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws if called inside a suspending Room transaction, where a blocking query on this thread
    // could deadlock against the transaction's own thread.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is used as returned rather than copied into memory first; null means
    // the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once per query, so the column order of SELECT * does
      // not matter. A missing column throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfGid = CursorUtil.getColumnIndexOrThrow(_cursor, "gid");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfCallSign = CursorUtil.getColumnIndexOrThrow(_cursor, "callSign");
      final int _cursorIndexOfIsContact = CursorUtil.getColumnIndexOrThrow(_cursor, "isContact");
      final int _cursorIndexOfIsStaledOut = CursorUtil.getColumnIndexOrThrow(_cursor, "isStaledOut");
      final int _cursorIndexOfLastActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActiveTime");
      final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlocked");
      final int _cursorIndexOfGroupAckStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "groupAckStatus");
      // Presized to the row count; an empty table yields an empty list, never null.
      final List<MeshNode> _result = new ArrayList<MeshNode>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MeshNode _item;
        final long _tmpGid;
        _tmpGid = _cursor.getLong(_cursorIndexOfGid);
        final int _tmpCountryCode;
        _tmpCountryCode = _cursor.getInt(_cursorIndexOfCountryCode);
        final String _tmpCallSign;
        _tmpCallSign = _cursor.getString(_cursorIndexOfCallSign);
        // MeshNode is filled through its no-argument constructor and setters, so every persisted
        // field needs a setter here.
        _item = new MeshNode();
        _item.setGid(_tmpGid);
        _item.setCountryCode(_tmpCountryCode);
        _item.setCallSign(_tmpCallSign);
        final boolean _tmpIsContact;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsContact);
        // Any nonzero integer reads as true: a stored 2 gives true and 0 gives false.
        _tmpIsContact = _tmp != 0;
        _item.setContact(_tmpIsContact);
        final boolean _tmpIsStaledOut;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsStaledOut);
        _tmpIsStaledOut = _tmp_1 != 0;
        _item.setStaledOut(_tmpIsStaledOut);
        final long _tmpLastActiveTime;
        _tmpLastActiveTime = _cursor.getLong(_cursorIndexOfLastActiveTime);
        _item.setLastActiveTime(_tmpLastActiveTime);
        final boolean _tmpIsBlocked;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlocked);
        _tmpIsBlocked = _tmp_2 != 0;
        _item.setBlocked(_tmpIsBlocked);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfGroupAckStatus);
        // Converts the stored integer back through the same Converters instance used for writing.
        _item.setGroupAckStatus(__converters.toAckStatus(_tmp_3));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally returns the pooled statement
      // even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Blocking read of the rows flagged as contacts, sorted by callSign.
   */
  @Override
  public List<MeshNode> getContacts() {
    // Only rows whose isContact is exactly 1 match; the binders only ever write 0 or 1. ORDER BY
    // callSign ASC uses SQLite's default binary ordering, so NULL call signs come first and
    // uppercase sorts before lowercase: null, "Bravo", "alpha".
    final String _sql = "SELECT * FROM mesh_nodes WHERE isContact = 1 ORDER BY callSign ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGid = CursorUtil.getColumnIndexOrThrow(_cursor, "gid");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfCallSign = CursorUtil.getColumnIndexOrThrow(_cursor, "callSign");
      final int _cursorIndexOfIsContact = CursorUtil.getColumnIndexOrThrow(_cursor, "isContact");
      final int _cursorIndexOfIsStaledOut = CursorUtil.getColumnIndexOrThrow(_cursor, "isStaledOut");
      final int _cursorIndexOfLastActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActiveTime");
      final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlocked");
      final int _cursorIndexOfGroupAckStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "groupAckStatus");
      final List<MeshNode> _result = new ArrayList<MeshNode>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MeshNode _item;
        final long _tmpGid;
        _tmpGid = _cursor.getLong(_cursorIndexOfGid);
        final int _tmpCountryCode;
        _tmpCountryCode = _cursor.getInt(_cursorIndexOfCountryCode);
        final String _tmpCallSign;
        _tmpCallSign = _cursor.getString(_cursorIndexOfCallSign);
        _item = new MeshNode();
        _item.setGid(_tmpGid);
        _item.setCountryCode(_tmpCountryCode);
        _item.setCallSign(_tmpCallSign);
        final boolean _tmpIsContact;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsContact);
        _tmpIsContact = _tmp != 0;
        _item.setContact(_tmpIsContact);
        final boolean _tmpIsStaledOut;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsStaledOut);
        _tmpIsStaledOut = _tmp_1 != 0;
        _item.setStaledOut(_tmpIsStaledOut);
        final long _tmpLastActiveTime;
        _tmpLastActiveTime = _cursor.getLong(_cursorIndexOfLastActiveTime);
        _item.setLastActiveTime(_tmpLastActiveTime);
        final boolean _tmpIsBlocked;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlocked);
        _tmpIsBlocked = _tmp_2 != 0;
        _item.setBlocked(_tmpIsBlocked);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfGroupAckStatus);
        _item.setGroupAckStatus(__converters.toAckStatus(_tmp_3));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Observable form of getContacts. The LiveData re-runs the callable on a background executor
   * whenever the invalidation tracker reports a write to mesh_nodes while it has active observers.
   */
  @Override
  public LiveData<List<MeshNode>> getLiveContacts() {
    final String _sql = "SELECT * FROM mesh_nodes WHERE isContact = 1 ORDER BY callSign ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array lists what to watch; the false flag runs each re-query outside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"mesh_nodes"}, false, new Callable<List<MeshNode>>() {
      @Override
      public List<MeshNode> call() throws Exception {
        // The same statement object is reused for every re-query, so it is not released in this
        // finally; only the cursor is closed on each run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGid = CursorUtil.getColumnIndexOrThrow(_cursor, "gid");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfCallSign = CursorUtil.getColumnIndexOrThrow(_cursor, "callSign");
          final int _cursorIndexOfIsContact = CursorUtil.getColumnIndexOrThrow(_cursor, "isContact");
          final int _cursorIndexOfIsStaledOut = CursorUtil.getColumnIndexOrThrow(_cursor, "isStaledOut");
          final int _cursorIndexOfLastActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActiveTime");
          final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlocked");
          final int _cursorIndexOfGroupAckStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "groupAckStatus");
          final List<MeshNode> _result = new ArrayList<MeshNode>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MeshNode _item;
            final long _tmpGid;
            _tmpGid = _cursor.getLong(_cursorIndexOfGid);
            final int _tmpCountryCode;
            _tmpCountryCode = _cursor.getInt(_cursorIndexOfCountryCode);
            final String _tmpCallSign;
            _tmpCallSign = _cursor.getString(_cursorIndexOfCallSign);
            _item = new MeshNode();
            _item.setGid(_tmpGid);
            _item.setCountryCode(_tmpCountryCode);
            _item.setCallSign(_tmpCallSign);
            final boolean _tmpIsContact;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsContact);
            _tmpIsContact = _tmp != 0;
            _item.setContact(_tmpIsContact);
            final boolean _tmpIsStaledOut;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsStaledOut);
            _tmpIsStaledOut = _tmp_1 != 0;
            _item.setStaledOut(_tmpIsStaledOut);
            final long _tmpLastActiveTime;
            _tmpLastActiveTime = _cursor.getLong(_cursorIndexOfLastActiveTime);
            _item.setLastActiveTime(_tmpLastActiveTime);
            final boolean _tmpIsBlocked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlocked);
            _tmpIsBlocked = _tmp_2 != 0;
            _item.setBlocked(_tmpIsBlocked);
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfGroupAckStatus);
            _item.setGroupAckStatus(__converters.toAckStatus(_tmp_3));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled statement only when the callable itself is garbage collected, since
      // the LiveData may re-run it any number of times before then.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Suspending lookup of one row by gid, whether or not it is a contact; it resolves to null when
   * no row has that gid.
   */
  @Override
  public Object getNodeByGid(final long gid,
      final Continuation<? super MeshNode> $completion) {
    final String _sql = "SELECT * FROM mesh_nodes WHERE gid = ? LIMIT 1";
    // One bind argument. gid is bound here on the calling thread, before the callable is
    // scheduled.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, gid);
    // false means this read does not need Room's transaction executor.
    return CoroutinesRoom.execute(__db, false, new Callable<MeshNode>() {
      @Override
      public MeshNode call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGid = CursorUtil.getColumnIndexOrThrow(_cursor, "gid");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfCallSign = CursorUtil.getColumnIndexOrThrow(_cursor, "callSign");
          final int _cursorIndexOfIsContact = CursorUtil.getColumnIndexOrThrow(_cursor, "isContact");
          final int _cursorIndexOfIsStaledOut = CursorUtil.getColumnIndexOrThrow(_cursor, "isStaledOut");
          final int _cursorIndexOfLastActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActiveTime");
          final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlocked");
          final int _cursorIndexOfGroupAckStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "groupAckStatus");
          final MeshNode _result;
          // LIMIT 1 caps the cursor at one row, so moveToFirst either lands on it or reports an
          // empty result.
          if(_cursor.moveToFirst()) {
            final long _tmpGid;
            _tmpGid = _cursor.getLong(_cursorIndexOfGid);
            final int _tmpCountryCode;
            _tmpCountryCode = _cursor.getInt(_cursorIndexOfCountryCode);
            final String _tmpCallSign;
            _tmpCallSign = _cursor.getString(_cursorIndexOfCallSign);
            _result = new MeshNode();
            _result.setGid(_tmpGid);
            _result.setCountryCode(_tmpCountryCode);
            _result.setCallSign(_tmpCallSign);
            final boolean _tmpIsContact;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsContact);
            _tmpIsContact = _tmp != 0;
            _result.setContact(_tmpIsContact);
            final boolean _tmpIsStaledOut;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsStaledOut);
            _tmpIsStaledOut = _tmp_1 != 0;
            _result.setStaledOut(_tmpIsStaledOut);
            final long _tmpLastActiveTime;
            _tmpLastActiveTime = _cursor.getLong(_cursorIndexOfLastActiveTime);
            _result.setLastActiveTime(_tmpLastActiveTime);
            final boolean _tmpIsBlocked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlocked);
            _tmpIsBlocked = _tmp_2 != 0;
            _result.setBlocked(_tmpIsBlocked);
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfGroupAckStatus);
            _result.setGroupAckStatus(__converters.toAckStatus(_tmp_3));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike the LiveData queries, this callable runs once, so the statement is released
          // right after its single use.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Like getNodeByGid, but the row must also have isContact = 1.
   */
  @Override
  public Object getContactByGid(final long gid,
      final Continuation<? super MeshNode> $completion) {
    // A stored node with isContact 0 and a gid with no row both give null, so the result alone
    // cannot tell the two cases apart.
    final String _sql = "SELECT * FROM mesh_nodes WHERE gid = ? AND isContact = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, gid);
    return CoroutinesRoom.execute(__db, false, new Callable<MeshNode>() {
      @Override
      public MeshNode call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGid = CursorUtil.getColumnIndexOrThrow(_cursor, "gid");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfCallSign = CursorUtil.getColumnIndexOrThrow(_cursor, "callSign");
          final int _cursorIndexOfIsContact = CursorUtil.getColumnIndexOrThrow(_cursor, "isContact");
          final int _cursorIndexOfIsStaledOut = CursorUtil.getColumnIndexOrThrow(_cursor, "isStaledOut");
          final int _cursorIndexOfLastActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActiveTime");
          final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlocked");
          final int _cursorIndexOfGroupAckStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "groupAckStatus");
          final MeshNode _result;
          if(_cursor.moveToFirst()) {
            final long _tmpGid;
            _tmpGid = _cursor.getLong(_cursorIndexOfGid);
            final int _tmpCountryCode;
            _tmpCountryCode = _cursor.getInt(_cursorIndexOfCountryCode);
            final String _tmpCallSign;
            _tmpCallSign = _cursor.getString(_cursorIndexOfCallSign);
            _result = new MeshNode();
            _result.setGid(_tmpGid);
            _result.setCountryCode(_tmpCountryCode);
            _result.setCallSign(_tmpCallSign);
            final boolean _tmpIsContact;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsContact);
            _tmpIsContact = _tmp != 0;
            _result.setContact(_tmpIsContact);
            final boolean _tmpIsStaledOut;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsStaledOut);
            _tmpIsStaledOut = _tmp_1 != 0;
            _result.setStaledOut(_tmpIsStaledOut);
            final long _tmpLastActiveTime;
            _tmpLastActiveTime = _cursor.getLong(_cursorIndexOfLastActiveTime);
            _result.setLastActiveTime(_tmpLastActiveTime);
            final boolean _tmpIsBlocked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlocked);
            _tmpIsBlocked = _tmp_2 != 0;
            _result.setBlocked(_tmpIsBlocked);
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfGroupAckStatus);
            _result.setGroupAckStatus(__converters.toAckStatus(_tmp_3));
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

  /**
   * Observes one contact by gid. The bound gid is fixed for the life of the returned LiveData;
   * watching a different gid needs a new call.
   */
  @Override
  public LiveData<MeshNode> getLiveContactByGid(final long gid) {
    final String _sql = "SELECT * FROM mesh_nodes WHERE gid = ? AND isContact = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, gid);
    // Watching the whole table means a write to any gid re-runs this query, even though the result
    // is still only this gid's row.
    return __db.getInvalidationTracker().createLiveData(new String[]{"mesh_nodes"}, false, new Callable<MeshNode>() {
      @Override
      public MeshNode call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGid = CursorUtil.getColumnIndexOrThrow(_cursor, "gid");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfCallSign = CursorUtil.getColumnIndexOrThrow(_cursor, "callSign");
          final int _cursorIndexOfIsContact = CursorUtil.getColumnIndexOrThrow(_cursor, "isContact");
          final int _cursorIndexOfIsStaledOut = CursorUtil.getColumnIndexOrThrow(_cursor, "isStaledOut");
          final int _cursorIndexOfLastActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActiveTime");
          final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlocked");
          final int _cursorIndexOfGroupAckStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "groupAckStatus");
          final MeshNode _result;
          if(_cursor.moveToFirst()) {
            final long _tmpGid;
            _tmpGid = _cursor.getLong(_cursorIndexOfGid);
            final int _tmpCountryCode;
            _tmpCountryCode = _cursor.getInt(_cursorIndexOfCountryCode);
            final String _tmpCallSign;
            _tmpCallSign = _cursor.getString(_cursorIndexOfCallSign);
            _result = new MeshNode();
            _result.setGid(_tmpGid);
            _result.setCountryCode(_tmpCountryCode);
            _result.setCallSign(_tmpCallSign);
            final boolean _tmpIsContact;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsContact);
            _tmpIsContact = _tmp != 0;
            _result.setContact(_tmpIsContact);
            final boolean _tmpIsStaledOut;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsStaledOut);
            _tmpIsStaledOut = _tmp_1 != 0;
            _result.setStaledOut(_tmpIsStaledOut);
            final long _tmpLastActiveTime;
            _tmpLastActiveTime = _cursor.getLong(_cursorIndexOfLastActiveTime);
            _result.setLastActiveTime(_tmpLastActiveTime);
            final boolean _tmpIsBlocked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlocked);
            _tmpIsBlocked = _tmp_2 != 0;
            _result.setBlocked(_tmpIsBlocked);
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfGroupAckStatus);
            _result.setGroupAckStatus(__converters.toAckStatus(_tmp_3));
          } else {
            // Emits null whenever the row is missing or its isContact is not 1, so the value can
            // switch between a node and null as the row changes.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released on finalization for the same reason as in getLiveContacts.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Observable list of rows whose isBlocked is exactly 1, in no guaranteed order because the query
   * has no ORDER BY.
   */
  @Override
  public LiveData<List<MeshNode>> getBlockedNodes() {
    final String _sql = "SELECT * FROM mesh_nodes WHERE isBlocked = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Any write to mesh_nodes, not only changes to isBlocked, triggers a re-query and delivers a
    // new list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"mesh_nodes"}, false, new Callable<List<MeshNode>>() {
      @Override
      public List<MeshNode> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGid = CursorUtil.getColumnIndexOrThrow(_cursor, "gid");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfCallSign = CursorUtil.getColumnIndexOrThrow(_cursor, "callSign");
          final int _cursorIndexOfIsContact = CursorUtil.getColumnIndexOrThrow(_cursor, "isContact");
          final int _cursorIndexOfIsStaledOut = CursorUtil.getColumnIndexOrThrow(_cursor, "isStaledOut");
          final int _cursorIndexOfLastActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActiveTime");
          final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlocked");
          final int _cursorIndexOfGroupAckStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "groupAckStatus");
          final List<MeshNode> _result = new ArrayList<MeshNode>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MeshNode _item;
            final long _tmpGid;
            _tmpGid = _cursor.getLong(_cursorIndexOfGid);
            final int _tmpCountryCode;
            _tmpCountryCode = _cursor.getInt(_cursorIndexOfCountryCode);
            final String _tmpCallSign;
            _tmpCallSign = _cursor.getString(_cursorIndexOfCallSign);
            _item = new MeshNode();
            _item.setGid(_tmpGid);
            _item.setCountryCode(_tmpCountryCode);
            _item.setCallSign(_tmpCallSign);
            final boolean _tmpIsContact;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsContact);
            _tmpIsContact = _tmp != 0;
            _item.setContact(_tmpIsContact);
            final boolean _tmpIsStaledOut;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsStaledOut);
            _tmpIsStaledOut = _tmp_1 != 0;
            _item.setStaledOut(_tmpIsStaledOut);
            final long _tmpLastActiveTime;
            _tmpLastActiveTime = _cursor.getLong(_cursorIndexOfLastActiveTime);
            _item.setLastActiveTime(_tmpLastActiveTime);
            final boolean _tmpIsBlocked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlocked);
            _tmpIsBlocked = _tmp_2 != 0;
            _item.setBlocked(_tmpIsBlocked);
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfGroupAckStatus);
            _item.setGroupAckStatus(__converters.toAckStatus(_tmp_3));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement lives until finalize below.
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
