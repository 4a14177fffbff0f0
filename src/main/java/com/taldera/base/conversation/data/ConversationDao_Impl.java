/*
 * Implements the conversation data-access contract on a RoomDatabase. Writes go through entity
 * adapters and one shared statement bound to the `conversations` table, and reads map cursor rows
 * back into Conversation, Group and ConversationWithMessages objects. Writes and single-shot reads
 * run through CoroutinesRoom.execute and suspend the caller, while two reads return LiveData that
 * the invalidation tracker re-runs when `messages` or `conversations` change. Reads that return
 * ConversationWithMessages work in two passes: they collect each row's conversation_gid into a
 * LongSparseArray of empty lists, a shared helper fills those lists with one IN query over
 * `messages`, and the result objects are then built from the rewound cursor. One Converters and
 * one AttachmentConverter instance translate dates, enums, member lists and message content.
 */
package com.taldera.base.conversation.data;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.taldera.base.conversation.MessageContent;
import com.taldera.base.conversation.models.Conversation;
import com.taldera.base.conversation.models.ConversationType;
import com.taldera.base.conversation.models.ConversationWithMessages;
import com.taldera.base.conversation.models.Group;
import com.taldera.base.conversation.models.Message;
import com.taldera.base.conversation.models.MessageStatus;
import com.taldera.base.io.AttachmentConverter;
import com.taldera.base.io.Converters;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every read method maps the nine `conversations` columns by name through CursorUtil, so a renamed
 * column fails at getColumnIndexOrThrow rather than silently reading the wrong value.
 */
public final class ConversationDao_Impl implements ConversationDao {
  /**
   * The database that every adapter and query here is bound to; it also supplies the transactions
   * and the invalidation tracker used by the LiveData reads.
   */
  public final RoomDatabase __db;

  /**
   * Insert adapter using INSERT OR REPLACE, used only by the single-conversation insert: a row
   * that conflicts on a unique or primary key is removed and the new one written, instead of the
   * statement failing.
   */
  public final EntityInsertionAdapter<Conversation> __insertionAdapterOfConversation;

  /**
   * One converter instance is shared by all adapters and reads for dates, ConversationType,
   * MessageStatus, message type and the group member string, so both directions of each mapping
   * must stay in step.
   */
  public final Converters __converters = new Converters();

  /**
   * Turns the messages.content string into MessageContent when the relation helper builds Message
   * objects; no write path in this class calls it.
   */
  public final AttachmentConverter __attachmentConverter = new AttachmentConverter();

  /**
   * Insert adapter using INSERT OR ABORT, used by the list insert: a conflicting row makes the
   * statement throw, and because the list is written in one transaction that then never gets
   * marked successful, none of the list is kept.
   */
  public final EntityInsertionAdapter<Conversation> __insertAdapterOfConversation;

  /**
   * Deletes by conversation_gid alone, so only the gid of the passed Conversation matters.
   */
  public final EntityDeletionOrUpdateAdapter<Conversation> __deletionAdapterOfConversation;

  /**
   * Rewrites every column of the row whose conversation_gid matches the object's gid; OR ABORT
   * makes a constraint conflict throw rather than being skipped.
   */
  public final EntityDeletionOrUpdateAdapter<Conversation> __updateAdapterOfConversation;

  /**
   * Prepared DELETE without arguments, reused across calls; each use must acquire it and release
   * it again.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteGroupConversations;

  /**
   * Builds the four adapters and the shared statement once per DAO; each supplies its SQL through
   * createQuery and binds values through its own bind method.
   */
  public ConversationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConversation = new EntityInsertionAdapter<Conversation>(__db) {
      @Override
      public String createQuery() {
        // The column order in this list fixes the placeholder numbers used in bind below, so
        // adding or reordering a column means changing both together.
        return "INSERT OR REPLACE INTO `conversations` (`title`,`modified_date`,`lastActiveTime`,`lastPliSender`,`isStaledOut`,`priority`,`has_unread_messages`,`conversation_gid`,`conversation_type`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Conversation value) {
        // A null title is bound explicitly as NULL, so bindString is never handed a null value.
        if (value.getTitle() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTitle());
        }
        final Long _tmp;
        // dateToTimestamp returns a boxed Long that may be null; that case is stored as NULL,
        // because unboxing it for bindLong would throw.
        _tmp = __converters.dateToTimestamp(value.getModifiedDate());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        stmt.bindLong(3, value.getLastActiveTime());
        stmt.bindLong(4, value.getLastPliSender());
        final int _tmp_1;
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the readers decode
        // any non-zero value as true.
        _tmp_1 = value.isStaledOut() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        stmt.bindLong(6, value.getPriority());
        final int _tmp_2;
        _tmp_2 = value.getHasUnreadMessages() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        stmt.bindLong(8, value.getConversationGid());
        final int _tmp_3;
        // The type enum is stored as the int from fromConversationType; toConversationType on the
        // read side must map that int back to the same constant.
        _tmp_3 = __converters.fromConversationType(value.getConversationType());
        stmt.bindLong(9, _tmp_3);
      }
    };
    this.__insertAdapterOfConversation = new EntityInsertionAdapter<Conversation>(__db) {
      @Override
      public String createQuery() {
        // Same column list and placeholder order as the REPLACE adapter; only the conflict clause
        // differs, so bind below mirrors the other adapter line for line.
        return "INSERT OR ABORT INTO `conversations` (`title`,`modified_date`,`lastActiveTime`,`lastPliSender`,`isStaledOut`,`priority`,`has_unread_messages`,`conversation_gid`,`conversation_type`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Conversation value) {
        if (value.getTitle() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTitle());
        }
        final Long _tmp;
        _tmp = __converters.dateToTimestamp(value.getModifiedDate());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        stmt.bindLong(3, value.getLastActiveTime());
        stmt.bindLong(4, value.getLastPliSender());
        final int _tmp_1;
        _tmp_1 = value.isStaledOut() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        stmt.bindLong(6, value.getPriority());
        final int _tmp_2;
        _tmp_2 = value.getHasUnreadMessages() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        stmt.bindLong(8, value.getConversationGid());
        final int _tmp_3;
        _tmp_3 = __converters.fromConversationType(value.getConversationType());
        stmt.bindLong(9, _tmp_3);
      }
    };
    this.__deletionAdapterOfConversation = new EntityDeletionOrUpdateAdapter<Conversation>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause is the only placeholder, so a Conversation carrying just its gid is
        // enough to delete a row.
        return "DELETE FROM `conversations` WHERE `conversation_gid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Conversation value) {
        // handle binds this key and executes the DELETE; a gid with no matching row deletes
        // nothing and raises no error.
        stmt.bindLong(1, value.getConversationGid());
      }
    };
    this.__updateAdapterOfConversation = new EntityDeletionOrUpdateAdapter<Conversation>(__db) {
      @Override
      public String createQuery() {
        // The gid appears twice: placeholder 8 sets the key column and placeholder 10 selects the
        // row, so the key is rewritten to its own value and a gid not in the table updates
        // nothing.
        return "UPDATE OR ABORT `conversations` SET `title` = ?,`modified_date` = ?,`lastActiveTime` = ?,`lastPliSender` = ?,`isStaledOut` = ?,`priority` = ?,`has_unread_messages` = ?,`conversation_gid` = ?,`conversation_type` = ? WHERE `conversation_gid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Conversation value) {
        if (value.getTitle() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTitle());
        }
        final Long _tmp;
        _tmp = __converters.dateToTimestamp(value.getModifiedDate());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        stmt.bindLong(3, value.getLastActiveTime());
        stmt.bindLong(4, value.getLastPliSender());
        final int _tmp_1;
        _tmp_1 = value.isStaledOut() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        stmt.bindLong(6, value.getPriority());
        final int _tmp_2;
        _tmp_2 = value.getHasUnreadMessages() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        stmt.bindLong(8, value.getConversationGid());
        final int _tmp_3;
        _tmp_3 = __converters.fromConversationType(value.getConversationType());
        stmt.bindLong(9, _tmp_3);
        // Placeholder 10 repeats the gid bound at 8, selecting the row to overwrite.
        stmt.bindLong(10, value.getConversationGid());
      }
    };
    this.__preparedStmtOfDeleteGroupConversations = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The type value 1 is a literal in the SQL, so the statement has no arguments and one
        // compiled instance can be shared between calls.
        final String _query = "DELETE FROM conversations WHERE conversation_type = 1";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list in one write transaction with ABORT on conflict. If any row fails, the
   * exception escapes before setTransactionSuccessful and endTransaction rolls back every row
   * already written; an empty list commits an empty transaction.
   */
  @Override
  public Object insert(final List<? extends Conversation> conversations,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertAdapterOfConversation.insert(conversations);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction commits only when setTransactionSuccessful ran and rolls back
          // otherwise; it sits in finally so the transaction is closed even when the insert
          // throws.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Single insert uses the REPLACE adapter, so an existing row with the same key is overwritten
   * rather than making the call fail, unlike the list insert above.
   */
  @Override
  public Object insert(final Conversation conversation, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfConversation.insert(conversation);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Removes the row matching the conversation's gid inside its own transaction; rows in other
   * tables that refer to that gid are left as they are by this code.
   */
  @Override
  public Object delete(final Conversation conversation, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the gid and executes the DELETE; the affected-row count it returns is not
          // used.
          __deletionAdapterOfConversation.handle(conversation);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Overwrites the stored row with the object's current field values; an object whose gid has no
   * row changes nothing and still resumes normally.
   */
  @Override
  public Object update(final Conversation conversation, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The returned row count is discarded, so callers cannot tell from this method whether a
          // row was updated.
          __updateAdapterOfConversation.handle(conversation);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Deletes every conversation whose conversation_type column holds 1, leaving all other rows in
   * place.
   */
  @Override
  public Object deleteGroupConversations(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction begins and released in finally after
        // endTransaction, so it returns to the shared slot whether the delete succeeds or throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGroupConversations.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Releasing lets the next call reuse the same compiled statement instead of compiling a
          // new one.
          __preparedStmtOfDeleteGroupConversations.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Returns a LiveData that re-runs this lookup whenever `messages` or `conversations` is
   * invalidated and emits null when no row has the gid. The query is bound once here and reused by
   * every re-run, so it is released only in finalize.
   */
  @Override
  public LiveData<ConversationWithMessages> getConversationLiveDataById(long conversationGid) {
    final String _sql = "SELECT * FROM conversations WHERE conversation_gid =? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, conversationGid);
    // `messages` is in the watched table list because the result embeds the conversation's
    // messages, so a new or changed message also refreshes observers; true makes each re-run
    // transactional.
    return __db.getInvalidationTracker().createLiveData(new String[]{"messages","conversations"}, true, new Callable<ConversationWithMessages>() {
      @Override
      public ConversationWithMessages call() throws Exception {
        // The transaction covers both the conversation query and the message query in the helper,
        // so the two reads see the same database state.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
            final int _cursorIndexOfLastActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActiveTime");
            final int _cursorIndexOfLastPliSender = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPliSender");
            final int _cursorIndexOfIsStaledOut = CursorUtil.getColumnIndexOrThrow(_cursor, "isStaledOut");
            final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
            final int _cursorIndexOfHasUnreadMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "has_unread_messages");
            final int _cursorIndexOfConversationGid = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_gid");
            final int _cursorIndexOfConversationType = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_type");
            // Keys are the conversation gids from the result rows, each mapped to an empty list
            // that the relation helper fills; a gid seen twice shares one list.
            final LongSparseArray<ArrayList<Message>> _map = new LongSparseArray<ArrayList<Message>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfConversationGid);
              ArrayList<Message> _tmpRelation = _map.get(_tmpKey);
              if (_tmpRelation == null) {
                _tmpRelation = new ArrayList<Message>();
                _map.put(_tmpKey, _tmpRelation);
              }
            }
            // Rewinds after the key-collecting pass so the rows can be read again once the
            // messages are loaded.
            _cursor.moveToPosition(-1);
            // Fills each list in _map in place with the messages whose conversationId equals its
            // key; the same list objects are then attached to the results below.
            __fetchRelationshipmessagesAscomTalderaBaseConversationModelsMessage(_map);
            final ConversationWithMessages _result;
            if(_cursor.moveToFirst()) {
              final Conversation _tmpConversation;
              // A Conversation is built unless all nine of its columns are NULL; in that case the
              // embedded Conversation is null but a ConversationWithMessages is still returned.
              if (! (_cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfModifiedDate) && _cursor.isNull(_cursorIndexOfLastActiveTime) && _cursor.isNull(_cursorIndexOfLastPliSender) && _cursor.isNull(_cursorIndexOfIsStaledOut) && _cursor.isNull(_cursorIndexOfPriority) && _cursor.isNull(_cursorIndexOfHasUnreadMessages) && _cursor.isNull(_cursorIndexOfConversationGid) && _cursor.isNull(_cursorIndexOfConversationType))) {
                final long _tmpConversationGid;
                _tmpConversationGid = _cursor.getLong(_cursorIndexOfConversationGid);
                final ConversationType _tmpConversationType;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfConversationType);
                _tmpConversationType = __converters.toConversationType(_tmp);
                // The gid and type go through the constructor; the remaining fields are applied
                // afterwards through setters.
                _tmpConversation = new Conversation(_tmpConversationGid,_tmpConversationType);
                _tmpConversation.setTitle(_cursor.getString(_cursorIndexOfTitle));
                final Long _tmpModifiedDate;
                if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                  _tmpModifiedDate = null;
                } else {
                  _tmpModifiedDate = _cursor.getLong(_cursorIndexOfModifiedDate);
                }
                // A NULL column becomes a null Long, which is passed to fromTimestamp as it is.
                _tmpConversation.setModifiedDate(__converters.fromTimestamp(_tmpModifiedDate));
                _tmpConversation.setLastActiveTime(_cursor.getLong(_cursorIndexOfLastActiveTime));
                _tmpConversation.setLastPliSender(_cursor.getLong(_cursorIndexOfLastPliSender));
                final boolean _tmpIsStaledOut;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsStaledOut);
                // Any non-zero value reads as true: 1 gives true and 0 gives false.
                _tmpIsStaledOut = _tmp_1 != 0;
                _tmpConversation.setStaledOut(_tmpIsStaledOut);
                _tmpConversation.setPriority(_cursor.getInt(_cursorIndexOfPriority));
                final boolean _tmpHasUnreadMessages;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfHasUnreadMessages);
                _tmpHasUnreadMessages = _tmp_2 != 0;
                _tmpConversation.setHasUnreadMessages(_tmpHasUnreadMessages);
              } else {
                _tmpConversation = null;
              }
              final ArrayList<Message> _tmpMessages;
              // Reads the gid again to find the list the helper filled; a missing entry falls back
              // to a new empty list, so the message list passed on is not null.
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfConversationGid);
              final ArrayList<Message> _tmpRelation_1 = _map.get(_tmpKey_1);
              if (_tmpRelation_1 != null) {
                _tmpMessages = _tmpRelation_1;
              } else {
                _tmpMessages = new ArrayList<Message>();
              }
              _result = new ConversationWithMessages(_tmpConversation,_tmpMessages);
            } else {
              // No row has this gid, so the LiveData emits null.
              _result = null;
            }
            // Marked successful only after every read finished; nothing was written, so this just
            // lets endTransaction close the transaction normally.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed on every exit, including when a column lookup throws.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Suspending read of every conversation row without messages, in the order SQLite returns them;
   * an empty table gives an empty list. false means no transaction is opened, since there is only
   * one query.
   */
  @Override
  public Object getConversations(Continuation<? super List<Conversation>> continuation) {
    final String _sql = "SELECT * FROM conversations";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<Conversation>>() {
      @Override
      public List<Conversation> call() throws Exception {
        // Plain column reads are enough here because no relation is loaded, so there is no
        // key-collecting pass or rewind.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
          final int _cursorIndexOfLastActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActiveTime");
          final int _cursorIndexOfLastPliSender = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPliSender");
          final int _cursorIndexOfIsStaledOut = CursorUtil.getColumnIndexOrThrow(_cursor, "isStaledOut");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfHasUnreadMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "has_unread_messages");
          final int _cursorIndexOfConversationGid = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_gid");
          final int _cursorIndexOfConversationType = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_type");
          // Sized to the row count so the list does not have to grow while rows are added.
          final List<Conversation> _result = new ArrayList<Conversation>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Conversation _item;
            final long _tmpConversationGid;
            _tmpConversationGid = _cursor.getLong(_cursorIndexOfConversationGid);
            final ConversationType _tmpConversationType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfConversationType);
            _tmpConversationType = __converters.toConversationType(_tmp);
            // Field mapping matches the relation reads above, minus the all-NULL check, so every
            // row yields a non-null Conversation.
            _item = new Conversation(_tmpConversationGid,_tmpConversationType);
            _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
            final Long _tmpModifiedDate;
            if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
              _tmpModifiedDate = null;
            } else {
              _tmpModifiedDate = _cursor.getLong(_cursorIndexOfModifiedDate);
            }
            _item.setModifiedDate(__converters.fromTimestamp(_tmpModifiedDate));
            _item.setLastActiveTime(_cursor.getLong(_cursorIndexOfLastActiveTime));
            _item.setLastPliSender(_cursor.getLong(_cursorIndexOfLastPliSender));
            final boolean _tmpIsStaledOut;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsStaledOut);
            _tmpIsStaledOut = _tmp_1 != 0;
            _item.setStaledOut(_tmpIsStaledOut);
            _item.setPriority(_cursor.getInt(_cursorIndexOfPriority));
            final boolean _tmpHasUnreadMessages;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHasUnreadMessages);
            _tmpHasUnreadMessages = _tmp_2 != 0;
            _item.setHasUnreadMessages(_tmpHasUnreadMessages);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement is released right after this single run, so this callable must not be
          // executed a second time.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Suspending form of the LiveData lookup: the same two-pass read inside one transaction,
   * resuming with null when no row has this gid.
   */
  @Override
  public Object getConversationById(long conversationGid,
      Continuation<? super ConversationWithMessages> continuation) {
    final String _sql = "SELECT * FROM conversations WHERE conversation_gid =? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, conversationGid);
    return CoroutinesRoom.execute(__db, true, new Callable<ConversationWithMessages>() {
      @Override
      public ConversationWithMessages call() throws Exception {
        // The explicit transaction keeps the conversation row and its messages consistent with
        // each other, as in the LiveData version.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
            final int _cursorIndexOfLastActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActiveTime");
            final int _cursorIndexOfLastPliSender = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPliSender");
            final int _cursorIndexOfIsStaledOut = CursorUtil.getColumnIndexOrThrow(_cursor, "isStaledOut");
            final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
            final int _cursorIndexOfHasUnreadMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "has_unread_messages");
            final int _cursorIndexOfConversationGid = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_gid");
            final int _cursorIndexOfConversationType = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_type");
            final LongSparseArray<ArrayList<Message>> _map = new LongSparseArray<ArrayList<Message>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfConversationGid);
              ArrayList<Message> _tmpRelation = _map.get(_tmpKey);
              if (_tmpRelation == null) {
                _tmpRelation = new ArrayList<Message>();
                _map.put(_tmpKey, _tmpRelation);
              }
            }
            _cursor.moveToPosition(-1);
            // Loads messages for the at most one gid collected above, since the query carries
            // LIMIT 1.
            __fetchRelationshipmessagesAscomTalderaBaseConversationModelsMessage(_map);
            final ConversationWithMessages _result;
            if(_cursor.moveToFirst()) {
              final Conversation _tmpConversation;
              if (! (_cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfModifiedDate) && _cursor.isNull(_cursorIndexOfLastActiveTime) && _cursor.isNull(_cursorIndexOfLastPliSender) && _cursor.isNull(_cursorIndexOfIsStaledOut) && _cursor.isNull(_cursorIndexOfPriority) && _cursor.isNull(_cursorIndexOfHasUnreadMessages) && _cursor.isNull(_cursorIndexOfConversationGid) && _cursor.isNull(_cursorIndexOfConversationType))) {
                final long _tmpConversationGid;
                _tmpConversationGid = _cursor.getLong(_cursorIndexOfConversationGid);
                final ConversationType _tmpConversationType;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfConversationType);
                _tmpConversationType = __converters.toConversationType(_tmp);
                _tmpConversation = new Conversation(_tmpConversationGid,_tmpConversationType);
                _tmpConversation.setTitle(_cursor.getString(_cursorIndexOfTitle));
                final Long _tmpModifiedDate;
                if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                  _tmpModifiedDate = null;
                } else {
                  _tmpModifiedDate = _cursor.getLong(_cursorIndexOfModifiedDate);
                }
                _tmpConversation.setModifiedDate(__converters.fromTimestamp(_tmpModifiedDate));
                _tmpConversation.setLastActiveTime(_cursor.getLong(_cursorIndexOfLastActiveTime));
                _tmpConversation.setLastPliSender(_cursor.getLong(_cursorIndexOfLastPliSender));
                final boolean _tmpIsStaledOut;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsStaledOut);
                _tmpIsStaledOut = _tmp_1 != 0;
                _tmpConversation.setStaledOut(_tmpIsStaledOut);
                _tmpConversation.setPriority(_cursor.getInt(_cursorIndexOfPriority));
                final boolean _tmpHasUnreadMessages;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfHasUnreadMessages);
                _tmpHasUnreadMessages = _tmp_2 != 0;
                _tmpConversation.setHasUnreadMessages(_tmpHasUnreadMessages);
              } else {
                _tmpConversation = null;
              }
              final ArrayList<Message> _tmpMessages;
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfConversationGid);
              final ArrayList<Message> _tmpRelation_1 = _map.get(_tmpKey_1);
              if (_tmpRelation_1 != null) {
                _tmpMessages = _tmpRelation_1;
              } else {
                _tmpMessages = new ArrayList<Message>();
              }
              // The conversation may be null when all its columns are NULL, but the message list
              // is never null here.
              _result = new ConversationWithMessages(_tmpConversation,_tmpMessages);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            // Released inside the transaction block, before endTransaction runs, because this
            // callable runs only once.
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Returns every conversation whose lastPliSender equals the argument, each with its messages; no
   * match gives an empty list. false means no transaction surrounds the callable, so the
   * conversation query and the helper's message query run as separate reads.
   */
  @Override
  public Object getConversationsByPliSender(long lastPliSender,
      Continuation<? super List<ConversationWithMessages>> continuation) {
    final String _sql = "SELECT * FROM conversations WHERE lastPliSender = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, lastPliSender);
    return CoroutinesRoom.execute(__db, false, new Callable<List<ConversationWithMessages>>() {
      @Override
      public List<ConversationWithMessages> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
          final int _cursorIndexOfLastActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActiveTime");
          final int _cursorIndexOfLastPliSender = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPliSender");
          final int _cursorIndexOfIsStaledOut = CursorUtil.getColumnIndexOrThrow(_cursor, "isStaledOut");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfHasUnreadMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "has_unread_messages");
          final int _cursorIndexOfConversationGid = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_gid");
          final int _cursorIndexOfConversationType = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_type");
          // Several matching conversations each add their own gid here, so the helper loads all
          // their messages with one IN query.
          final LongSparseArray<ArrayList<Message>> _map = new LongSparseArray<ArrayList<Message>>();
          while (_cursor.moveToNext()) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfConversationGid);
            ArrayList<Message> _tmpRelation = _map.get(_tmpKey);
            if (_tmpRelation == null) {
              _tmpRelation = new ArrayList<Message>();
              _map.put(_tmpKey, _tmpRelation);
            }
          }
          _cursor.moveToPosition(-1);
          __fetchRelationshipmessagesAscomTalderaBaseConversationModelsMessage(_map);
          // Second pass over the rewound cursor builds one ConversationWithMessages per row,
          // keeping the query's row order.
          final List<ConversationWithMessages> _result = new ArrayList<ConversationWithMessages>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ConversationWithMessages _item;
            final Conversation _tmpConversation;
            if (! (_cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfModifiedDate) && _cursor.isNull(_cursorIndexOfLastActiveTime) && _cursor.isNull(_cursorIndexOfLastPliSender) && _cursor.isNull(_cursorIndexOfIsStaledOut) && _cursor.isNull(_cursorIndexOfPriority) && _cursor.isNull(_cursorIndexOfHasUnreadMessages) && _cursor.isNull(_cursorIndexOfConversationGid) && _cursor.isNull(_cursorIndexOfConversationType))) {
              final long _tmpConversationGid;
              _tmpConversationGid = _cursor.getLong(_cursorIndexOfConversationGid);
              final ConversationType _tmpConversationType;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfConversationType);
              _tmpConversationType = __converters.toConversationType(_tmp);
              _tmpConversation = new Conversation(_tmpConversationGid,_tmpConversationType);
              _tmpConversation.setTitle(_cursor.getString(_cursorIndexOfTitle));
              final Long _tmpModifiedDate;
              if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                _tmpModifiedDate = null;
              } else {
                _tmpModifiedDate = _cursor.getLong(_cursorIndexOfModifiedDate);
              }
              _tmpConversation.setModifiedDate(__converters.fromTimestamp(_tmpModifiedDate));
              _tmpConversation.setLastActiveTime(_cursor.getLong(_cursorIndexOfLastActiveTime));
              _tmpConversation.setLastPliSender(_cursor.getLong(_cursorIndexOfLastPliSender));
              final boolean _tmpIsStaledOut;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsStaledOut);
              _tmpIsStaledOut = _tmp_1 != 0;
              _tmpConversation.setStaledOut(_tmpIsStaledOut);
              _tmpConversation.setPriority(_cursor.getInt(_cursorIndexOfPriority));
              final boolean _tmpHasUnreadMessages;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasUnreadMessages);
              _tmpHasUnreadMessages = _tmp_2 != 0;
              _tmpConversation.setHasUnreadMessages(_tmpHasUnreadMessages);
            } else {
              _tmpConversation = null;
            }
            final ArrayList<Message> _tmpMessages;
            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfConversationGid);
            // Each row looks up its own gid, so two rows with the same gid would receive the same
            // list object.
            final ArrayList<Message> _tmpRelation_1 = _map.get(_tmpKey_1);
            if (_tmpRelation_1 != null) {
              _tmpMessages = _tmpRelation_1;
            } else {
              _tmpMessages = new ArrayList<Message>();
            }
            _item = new ConversationWithMessages(_tmpConversation,_tmpMessages);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * LiveData list of every conversation with its messages in two blocks: rows whose priority is
   * neither 30 nor 40, by priority then newest modified_date, followed by rows with priority 30 or
   * 40, by priority then title. For example, rows (10, modified 5), (10, modified 9), (30, "b"),
   * (30, "a"), (40) come out as 10/9, 10/5, 30 "a", 30 "b", 40.
   */
  @Override
  public LiveData<List<ConversationWithMessages>> getConversationsWithMessages() {
    // UNION ALL keeps duplicates and puts the first subquery's rows ahead of the second's; the two
    // priority conditions are complementary for non-NULL priorities, so each such row appears
    // once.
    final String _sql = "SELECT * FROM (SELECT * FROM conversations WHERE priority NOT IN (30, 40) ORDER BY priority ASC, modified_date DESC) UNION ALL SELECT * FROM (SELECT * FROM conversations WHERE priority IN (30, 40) ORDER BY priority ASC, title ASC)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches both tables because the emitted list embeds messages, and runs each re-evaluation in
    // a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"messages","conversations"}, true, new Callable<List<ConversationWithMessages>>() {
      @Override
      public List<ConversationWithMessages> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
            final int _cursorIndexOfLastActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActiveTime");
            final int _cursorIndexOfLastPliSender = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPliSender");
            final int _cursorIndexOfIsStaledOut = CursorUtil.getColumnIndexOrThrow(_cursor, "isStaledOut");
            final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
            final int _cursorIndexOfHasUnreadMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "has_unread_messages");
            final int _cursorIndexOfConversationGid = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_gid");
            final int _cursorIndexOfConversationType = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_type");
            final LongSparseArray<ArrayList<Message>> _map = new LongSparseArray<ArrayList<Message>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfConversationGid);
              ArrayList<Message> _tmpRelation = _map.get(_tmpKey);
              if (_tmpRelation == null) {
                _tmpRelation = new ArrayList<Message>();
                _map.put(_tmpKey, _tmpRelation);
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipmessagesAscomTalderaBaseConversationModelsMessage(_map);
            // The result list follows the cursor order produced by the UNION ALL query, which is
            // the order observers receive.
            final List<ConversationWithMessages> _result = new ArrayList<ConversationWithMessages>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final ConversationWithMessages _item;
              final Conversation _tmpConversation;
              if (! (_cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfModifiedDate) && _cursor.isNull(_cursorIndexOfLastActiveTime) && _cursor.isNull(_cursorIndexOfLastPliSender) && _cursor.isNull(_cursorIndexOfIsStaledOut) && _cursor.isNull(_cursorIndexOfPriority) && _cursor.isNull(_cursorIndexOfHasUnreadMessages) && _cursor.isNull(_cursorIndexOfConversationGid) && _cursor.isNull(_cursorIndexOfConversationType))) {
                final long _tmpConversationGid;
                _tmpConversationGid = _cursor.getLong(_cursorIndexOfConversationGid);
                final ConversationType _tmpConversationType;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfConversationType);
                _tmpConversationType = __converters.toConversationType(_tmp);
                _tmpConversation = new Conversation(_tmpConversationGid,_tmpConversationType);
                _tmpConversation.setTitle(_cursor.getString(_cursorIndexOfTitle));
                final Long _tmpModifiedDate;
                if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                  _tmpModifiedDate = null;
                } else {
                  _tmpModifiedDate = _cursor.getLong(_cursorIndexOfModifiedDate);
                }
                _tmpConversation.setModifiedDate(__converters.fromTimestamp(_tmpModifiedDate));
                _tmpConversation.setLastActiveTime(_cursor.getLong(_cursorIndexOfLastActiveTime));
                _tmpConversation.setLastPliSender(_cursor.getLong(_cursorIndexOfLastPliSender));
                final boolean _tmpIsStaledOut;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsStaledOut);
                _tmpIsStaledOut = _tmp_1 != 0;
                _tmpConversation.setStaledOut(_tmpIsStaledOut);
                _tmpConversation.setPriority(_cursor.getInt(_cursorIndexOfPriority));
                final boolean _tmpHasUnreadMessages;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfHasUnreadMessages);
                _tmpHasUnreadMessages = _tmp_2 != 0;
                _tmpConversation.setHasUnreadMessages(_tmpHasUnreadMessages);
              } else {
                _tmpConversation = null;
              }
              final ArrayList<Message> _tmpMessages;
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfConversationGid);
              final ArrayList<Message> _tmpRelation_1 = _map.get(_tmpKey_1);
              if (_tmpRelation_1 != null) {
                _tmpMessages = _tmpRelation_1;
              } else {
                _tmpMessages = new ArrayList<Message>();
              }
              _item = new ConversationWithMessages(_tmpConversation,_tmpMessages);
              _result.add(_item);
            }
            // Marked successful only after every row is built, letting endTransaction close the
            // read transaction normally.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      public void finalize() {
        // The query is shared by all re-runs of the LiveData, so it is released only when the
        // callable is finalized.
        _statement.release();
      }
    });
  }

  /**
   * Reads every row of `groups`, building each Group through its five-argument constructor and
   * then setting its id and active flag; an empty table gives an empty list.
   */
  @Override
  public Object getGroups(Continuation<? super List<Group>> continuation) {
    final String _sql = "SELECT * FROM groups";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<Group>>() {
      @Override
      public List<Group> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfGid = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationGid");
          final int _cursorIndexOfGidHash = CursorUtil.getColumnIndexOrThrow(_cursor, "gidHash");
          final int _cursorIndexOfSharedSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedSecret");
          final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "creator");
          final int _cursorIndexOfMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "groupMembers");
          // Sized to the row count so adding items does not regrow the list.
          final List<Group> _result = new ArrayList<Group>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Group _item;
            final long _tmpGid;
            _tmpGid = _cursor.getLong(_cursorIndexOfGid);
            final short _tmpGidHash;
            // gidHash is read as a short, so the stored value is expected to fit in 16 bits.
            _tmpGidHash = _cursor.getShort(_cursorIndexOfGidHash);
            final byte[] _tmpSecret;
            _tmpSecret = _cursor.getBlob(_cursorIndexOfSharedSecret);
            final long _tmpCreator;
            _tmpCreator = _cursor.getLong(_cursorIndexOfCreator);
            final List<Long> _tmpGroupMembers;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfMembers);
            // Group members are stored as one string column; toListOfNumbers parses it into a List
            // of Long.
            _tmpGroupMembers = __converters.toListOfNumbers(_tmp);
            // Constructor takes the gid, hash, secret, creator and members; id and isActive are
            // set afterwards through setters.
            _item = new Group(_tmpGid,_tmpGidHash,_tmpSecret,_tmpCreator,_tmpGroupMembers);
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            final boolean _tmpActive;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfActive);
            // Non-zero isActive reads as true, zero as false.
            _tmpActive = _tmp_1 != 0;
            _item.setActive(_tmpActive);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Finds the group whose conversationGid matches, resuming with null when there is none; LIMIT 1
   * keeps only the first row if several share the gid.
   */
  @Override
  public Object getGroupByConversationId(long gid, Continuation<? super Group> continuation) {
    final String _sql = "SELECT * FROM groups WHERE conversationGid =? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, gid);
    return CoroutinesRoom.execute(__db, false, new Callable<Group>() {
      @Override
      public Group call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfGid = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationGid");
          final int _cursorIndexOfGidHash = CursorUtil.getColumnIndexOrThrow(_cursor, "gidHash");
          final int _cursorIndexOfSharedSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedSecret");
          final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "creator");
          final int _cursorIndexOfMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "groupMembers");
          final Group _result;
          // moveToFirst is false for an empty result, which selects the null branch.
          if(_cursor.moveToFirst()) {
            final Group _tmpGroup;
            final long _tmpGid;
            _tmpGid = _cursor.getLong(_cursorIndexOfGid);
            final short _tmpGidHash;
            _tmpGidHash = _cursor.getShort(_cursorIndexOfGidHash);
            final byte[] _tmpSecret;
            _tmpSecret = _cursor.getBlob(_cursorIndexOfSharedSecret);
            final long _tmpCreator;
            _tmpCreator = _cursor.getLong(_cursorIndexOfCreator);
            final List<Long> _tmpGroupMembers;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfMembers);
            _tmpGroupMembers = __converters.toListOfNumbers(_tmp);
            _tmpGroup = new Group(_tmpGid,_tmpGidHash,_tmpSecret,_tmpCreator,_tmpGroupMembers);
            _tmpGroup.setId(_cursor.getLong(_cursorIndexOfId));
            final boolean _tmpActive;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_1 != 0;
            _tmpGroup.setActive(_tmpActive);
            _result = _tmpGroup;
          } else {
            _result = null;
          }
          // Cursor and statement are released in finally, so this callable runs only once.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Adds to the lists already in _map the messages whose conversationId is one of its keys; it
   * returns nothing, so callers read the results through the same list objects they placed in the
   * map. An empty map returns at once without a query.
   */
  public final void __fetchRelationshipmessagesAscomTalderaBaseConversationModelsMessage(
      final LongSparseArray<ArrayList<Message>> _map) throws IOException, ClassNotFoundException {
    if (_map.isEmpty()) {
      return;
    }
    // With 2,500 keys, for example, the loop makes chunks of 999, 999 and 502, each a recursive
    // call small enough to take the query path; the inner maps hold the caller's list objects, so
    // the messages land in the caller's lists.
    if (_map.size() > 999) {
      // A query takes at most 999 bound arguments, so fetch in chunks sharing the same lists
      LongSparseArray<ArrayList<Message>> _tmpInnerMap = new LongSparseArray<ArrayList<Message>>(999);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        // Copies the key and a reference to its list, not a new list, so filling the chunk fills
        // the original entry.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipmessagesAscomTalderaBaseConversationModelsMessage(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<Message>>(999);
          _tmpIndex = 0;
        }
      }
      // Flushes the last partial chunk; when the size is an exact multiple of 999 the counter is
      // already 0 and no empty call is made.
      if (_tmpIndex > 0) {
        __fetchRelationshipmessagesAscomTalderaBaseConversationModelsMessage(_tmpInnerMap);
      }
      return;
    }
    // Builds `... IN (?,?,?)` with one placeholder per key; three keys, for instance, give three
    // placeholders bound to the three gids in key order.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`ackId`,`conversationId`,`senderGid`,`recipientGid`,`timestamp`,`callSign`,`isPeriodic`,`conversationType`,`type`,`timesSent`,`content`,`status`,`isMyMessage` FROM `messages` WHERE `conversationId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The fixed part of the SQL has no parameters, so the argument count equals the number of
    // keys.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds keys in the map's index order, starting at placeholder 1 to match the placeholders
    // appended above.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // Opens no transaction of its own, so it runs inside whatever transaction the caller holds;
    // the LiveData and getConversationById paths call it inside one.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 instead of throwing; without the key column no message can be
      // matched to a list, so the method returns with the lists unchanged.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "conversationId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Every other column is optional: a -1 index below leaves that Message field at the value
      // the constructor gives it.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfAckId = CursorUtil.getColumnIndex(_cursor, "ackId");
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndex(_cursor, "conversationId");
      final int _cursorIndexOfSenderGid = CursorUtil.getColumnIndex(_cursor, "senderGid");
      final int _cursorIndexOfRecipientGid = CursorUtil.getColumnIndex(_cursor, "recipientGid");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndex(_cursor, "timestamp");
      final int _cursorIndexOfCallSign = CursorUtil.getColumnIndex(_cursor, "callSign");
      final int _cursorIndexOfIsPeriodic = CursorUtil.getColumnIndex(_cursor, "isPeriodic");
      final int _cursorIndexOfConversationType = CursorUtil.getColumnIndex(_cursor, "conversationType");
      final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
      final int _cursorIndexOfTimesSent = CursorUtil.getColumnIndex(_cursor, "timesSent");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndex(_cursor, "content");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(_cursor, "status");
      final int _cursorIndexOfIsMyMessage = CursorUtil.getColumnIndex(_cursor, "isMyMessage");
      while (_cursor.moveToNext()) {
        // Finds the target list by the row's conversationId; a row whose id has no list in this
        // map is skipped.
        final ArrayList<Message> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
        if (_tmpRelation != null) {
          final Message _item_1;
          final MessageContent _tmpContent;
          // content, status and isMyMessage are constructor arguments, so a missing column gives
          // null, null or false instead of skipping a setter.
          if (_cursorIndexOfContent == -1) {
            _tmpContent = null;
          } else {
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfContent);
            // The stored content string is parsed into MessageContent by the attachment converter
            // for each matched row.
            _tmpContent = __attachmentConverter.fromAttachmentString(_tmp);
          }
          final MessageStatus _tmpStatus;
          if (_cursorIndexOfStatus == -1) {
            _tmpStatus = null;
          } else {
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfStatus);
            // Status is stored as an int and mapped back through the shared converter.
            _tmpStatus = __converters.toMessageStatus(_tmp_1);
          }
          final boolean _tmpIsMyMessage;
          if (_cursorIndexOfIsMyMessage == -1) {
            _tmpIsMyMessage = false;
          } else {
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsMyMessage);
            _tmpIsMyMessage = _tmp_2 != 0;
          }
          // Content, status and ownership go through the constructor; every remaining column is
          // applied through a setter only when its index is present.
          _item_1 = new Message(_tmpContent,_tmpStatus,_tmpIsMyMessage);
          if (_cursorIndexOfId != -1) {
            final long _tmp_3;
            _tmp_3 = _cursor.getLong(_cursorIndexOfId);
            _item_1.setId(_tmp_3);
          }
          if (_cursorIndexOfAckId != -1) {
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfAckId);
            _item_1.setAckId(_tmp_4);
          }
          if (_cursorIndexOfConversationId != -1) {
            final long _tmp_5;
            _tmp_5 = _cursor.getLong(_cursorIndexOfConversationId);
            _item_1.setConversationId(_tmp_5);
          }
          if (_cursorIndexOfSenderGid != -1) {
            final long _tmp_6;
            _tmp_6 = _cursor.getLong(_cursorIndexOfSenderGid);
            _item_1.setSenderGid(_tmp_6);
          }
          if (_cursorIndexOfRecipientGid != -1) {
            final long _tmp_7;
            _tmp_7 = _cursor.getLong(_cursorIndexOfRecipientGid);
            _item_1.setRecipientGid(_tmp_7);
          }
          if (_cursorIndexOfTimestamp != -1) {
            final double _tmp_8;
            // Timestamp is read as a double, so fractional values in the column are kept.
            _tmp_8 = _cursor.getDouble(_cursorIndexOfTimestamp);
            _item_1.setTimestamp(_tmp_8);
          }
          if (_cursorIndexOfCallSign != -1) {
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfCallSign);
            _item_1.setCallSign(_tmp_9);
          }
          if (_cursorIndexOfIsPeriodic != -1) {
            final boolean _tmp_10;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsPeriodic);
            _tmp_10 = _tmp_11 != 0;
            _item_1.setPeriodic(_tmp_10);
          }
          if (_cursorIndexOfConversationType != -1) {
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfConversationType);
            final ConversationType _tmp_13;
            // Uses the same int-to-enum mapping as the conversation_type column of
            // `conversations`.
            _tmp_13 = __converters.toConversationType(_tmp_12);
            _item_1.setConversationType(_tmp_13);
          }
          if (_cursorIndexOfType != -1) {
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfType);
            // Message type is stored as an int and mapped back through toMessageType.
            _item_1.setType(__converters.toMessageType(_tmp_14));
          }
          if (_cursorIndexOfTimesSent != -1) {
            final int _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfTimesSent);
            _item_1.setTimesSent(_tmp_16);
          }
          // Appends in cursor order; the SELECT has no ORDER BY, so the order within a list is the
          // order SQLite returns the rows.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closed in finally, so the cursor is released even if a converter throws while parsing a
      // row.
      _cursor.close();
    }
  }
}
