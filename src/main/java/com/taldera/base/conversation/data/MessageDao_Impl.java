/*
 * Maps Message objects to rows of the messages table and back, implementing MessageDao on top of a
 * RoomDatabase. The constructor prepares reusable statement adapters. Their bind methods write a
 * Message's fourteen fields into numbered placeholders in one fixed column order, turning enums
 * into integers through converters and the content into a string through attachmentConverter.
 * Write methods run those adapters inside a database transaction, suspending the caller through
 * CoroutinesRoom. Read methods run a SELECT, find each column by name and rebuild Message objects
 * from the constructor plus setters. The LiveData form of getMessages reruns its query when the
 * messages table changes instead of reading once.
 */
package com.taldera.base.conversation.data;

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

import com.taldera.base.conversation.MessageContent;
import com.taldera.base.conversation.models.Message;
import com.taldera.base.conversation.models.MessageStatus;
import com.taldera.base.io.AttachmentConverter;
import com.taldera.base.io.Converters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class MessageDao_Impl implements MessageDao {
    /**
     * Database that every query and transaction runs against; it also supplies the invalidation
     * tracker that drives the LiveData query.
     */
    public final RoomDatabase database;
    /**
     * Turns conversation type, message type and status into the integers stored in their columns
     * and back again; every bind and every read goes through it, so both directions must stay in
     * step.
     */
    public final Converters converters = new Converters();
    /**
     * Turns MessageContent into the string kept in the content column and parses it back when rows
     * are read; a null string from it is stored as SQL NULL.
     */
    public final AttachmentConverter attachmentConverter = new AttachmentConverter();
    /**
     * Used by insert(Message) and insertMessage: OR REPLACE means a row with a conflicting key is
     * removed and the new row is written in its place, rather than the statement failing.
     */
    public final EntityInsertionAdapter<Message> insertOrReplaceAdapter;
    /**
     * Used only by the list form of insert: OR ABORT makes a key conflict throw, so that method's
     * transaction rolls back the whole batch.
     */
    public final EntityInsertionAdapter<Message> insertAdapter;
    /**
     * Deletes by id alone; no other field of the passed Message is compared with the stored row.
     */
    public final EntityDeletionOrUpdateAdapter<Message> deleteAdapter;
    /**
     * Rewrites every column of the row whose id matches the passed Message; used by update.
     */
    public final EntityDeletionOrUpdateAdapter<Message> updateAdapter;
    /**
     * Single compiled statement shared across calls; deleteMessagesForConversation acquires it,
     * binds the conversation id and hands it back when done.
     */
    public final SharedSQLiteStatement deleteByConversationStatement;

    /**
     * No SQL runs here; each adapter only holds its query text and binding logic until a DAO
     * method uses it.
     */
    public MessageDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertOrReplaceAdapter = new EntityInsertionAdapter<Message>(database) {
            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so a Message whose id is 0 is written without
                // a key of its own and the table picks one; any other id is written as given and,
                // under OR REPLACE, overwrites the row holding that id.
                return "INSERT OR REPLACE INTO `messages` (`id`,`ackId`,`conversationId`,`senderGid`,`recipientGid`,`timestamp`,`callSign`,`isPeriodic`,`conversationType`,`type`,`timesSent`,`content`,`status`,`isMyMessage`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Message message) {
                supportSQLiteStatement.bindLong(1, message.getId());
                // A missing ackId is bound as SQL NULL rather than passed to bindString, and reads
                // return it as null again.
                if (message.getAckId() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, message.getAckId());
                }
                supportSQLiteStatement.bindLong(3, message.getConversationId());
                supportSQLiteStatement.bindLong(4, message.getSenderGid());
                supportSQLiteStatement.bindLong(5, message.getRecipientGid());
                // The timestamp is stored as a double and read back with getDouble, so fractional
                // values survive the round trip.
                supportSQLiteStatement.bindDouble(6, message.getTimestamp());
                if (message.getCallSign() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, message.getCallSign());
                }
                // Booleans are stored as 1 or 0; reads treat any nonzero value as true.
                supportSQLiteStatement.bindLong(8, message.isPeriodic() ? 1L : 0L);
                // Enum fields are stored as the integers the converter returns, so changing that
                // mapping changes how existing rows are read back.
                supportSQLiteStatement.bindLong(9, MessageDao_Impl.this.converters.fromConversationType(message.getConversationType()));
                supportSQLiteStatement.bindLong(10, MessageDao_Impl.this.converters.fromMessageType(message.getType()));
                supportSQLiteStatement.bindLong(11, message.getTimesSent());
                // The content is stored as one string produced by attachmentConverter; when the
                // converter yields null the column is NULL.
                String attachmentString = MessageDao_Impl.this.attachmentConverter.toAttachmentString(message.getContent());
                if (attachmentString == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, attachmentString);
                }
                supportSQLiteStatement.bindLong(13, MessageDao_Impl.this.converters.fromMessageStatus(message.getStatus()));
                supportSQLiteStatement.bindLong(14, message.isMyMessage() ? 1L : 0L);
            }
        };
        this.insertAdapter = new EntityInsertionAdapter<Message>(database) {
            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                // Same columns and same nullif on the id as insertOrReplaceAdapter; only the
                // conflict clause differs, so a duplicate key throws instead of replacing.
                return "INSERT OR ABORT INTO `messages` (`id`,`ackId`,`conversationId`,`senderGid`,`recipientGid`,`timestamp`,`callSign`,`isPeriodic`,`conversationType`,`type`,`timesSent`,`content`,`status`,`isMyMessage`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Message message) {
                supportSQLiteStatement.bindLong(1, message.getId());
                if (message.getAckId() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, message.getAckId());
                }
                supportSQLiteStatement.bindLong(3, message.getConversationId());
                supportSQLiteStatement.bindLong(4, message.getSenderGid());
                supportSQLiteStatement.bindLong(5, message.getRecipientGid());
                supportSQLiteStatement.bindDouble(6, message.getTimestamp());
                if (message.getCallSign() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, message.getCallSign());
                }
                supportSQLiteStatement.bindLong(8, message.isPeriodic() ? 1L : 0L);
                supportSQLiteStatement.bindLong(9, MessageDao_Impl.this.converters.fromConversationType(message.getConversationType()));
                supportSQLiteStatement.bindLong(10, MessageDao_Impl.this.converters.fromMessageType(message.getType()));
                supportSQLiteStatement.bindLong(11, message.getTimesSent());
                String attachmentString = MessageDao_Impl.this.attachmentConverter.toAttachmentString(message.getContent());
                if (attachmentString == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, attachmentString);
                }
                supportSQLiteStatement.bindLong(13, MessageDao_Impl.this.converters.fromMessageStatus(message.getStatus()));
                supportSQLiteStatement.bindLong(14, message.isMyMessage() ? 1L : 0L);
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Message>(database) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public String createQuery() {
                // Only the key is matched, so any Message carrying the stored id removes that row
                // even if its other fields differ.
                return "DELETE FROM `messages` WHERE `id` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Message message) {
                // Placeholder 1 is the WHERE id; a Message whose id matches no row deletes nothing
                // and raises no error.
                supportSQLiteStatement.bindLong(1, message.getId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Message>(database) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public String createQuery() {
                // Every column is overwritten, id included, and placeholder 15 selects the row;
                // both take getId(), so this path never changes a row's key. OR ABORT makes a
                // constraint conflict throw, which rolls back update's transaction.
                return "UPDATE OR ABORT `messages` SET `id` = ?,`ackId` = ?,`conversationId` = ?,`senderGid` = ?,`recipientGid` = ?,`timestamp` = ?,`callSign` = ?,`isPeriodic` = ?,`conversationType` = ?,`type` = ?,`timesSent` = ?,`content` = ?,`status` = ?,`isMyMessage` = ? WHERE `id` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Message message) {
                // Placeholders 1 to 14 repeat the insert binding order; placeholder 15 is the
                // extra WHERE value.
                supportSQLiteStatement.bindLong(1, message.getId());
                if (message.getAckId() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, message.getAckId());
                }
                supportSQLiteStatement.bindLong(3, message.getConversationId());
                supportSQLiteStatement.bindLong(4, message.getSenderGid());
                supportSQLiteStatement.bindLong(5, message.getRecipientGid());
                supportSQLiteStatement.bindDouble(6, message.getTimestamp());
                if (message.getCallSign() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, message.getCallSign());
                }
                supportSQLiteStatement.bindLong(8, message.isPeriodic() ? 1L : 0L);
                supportSQLiteStatement.bindLong(9, MessageDao_Impl.this.converters.fromConversationType(message.getConversationType()));
                supportSQLiteStatement.bindLong(10, MessageDao_Impl.this.converters.fromMessageType(message.getType()));
                supportSQLiteStatement.bindLong(11, message.getTimesSent());
                String attachmentString = MessageDao_Impl.this.attachmentConverter.toAttachmentString(message.getContent());
                if (attachmentString == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, attachmentString);
                }
                supportSQLiteStatement.bindLong(13, MessageDao_Impl.this.converters.fromMessageStatus(message.getStatus()));
                supportSQLiteStatement.bindLong(14, message.isMyMessage() ? 1L : 0L);
                // The id is bound a second time for the WHERE clause; a Message with no matching
                // row updates nothing and raises no error.
                supportSQLiteStatement.bindLong(15, message.getId());
            }
        };
        this.deleteByConversationStatement = new SharedSQLiteStatement(database) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // The conversation id is bound fresh on each use, and one run removes every
                // message in that conversation.
                return "DELETE FROM messages WHERE ? = conversationId";
            }
        };
    }

    @Override // com.taldera.base.conversation.data.MessageDao
    public Object getMessage(long senderGid, long conversationId, String callsignId, Continuation<? super Message> continuation) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM messages WHERE ? = senderGid AND ? = conversationId AND ? = callSign", 3);
        acquire.bindLong(1, senderGid);
        acquire.bindLong(2, conversationId);
        // A null callsignId binds SQL NULL, and NULL = callSign is never true in SQL, so a null
        // call sign finds no row and the method returns null even when rows with a NULL callSign
        // exist.
        if (callsignId == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, callsignId);
        }
        // The false argument marks a plain read, so no transaction is opened; the query runs off
        // the caller's thread while the coroutine suspends.
        return CoroutinesRoom.execute(this.database, false, new Callable<Message>() {
            @Override // java.util.concurrent.Callable
            public Message call() throws Exception {
                Message message;
                // Runs the bound query without a cancellation signal and returns a cursor over the
                // matching rows.
                Cursor query = DBUtil.query(MessageDao_Impl.this.database, acquire, false, null);
                try {
                    // Column positions are looked up by name once before any row is read, so the
                    // order of SELECT * does not matter; a missing column throws here.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "ackId");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "conversationId");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "senderGid");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "recipientGid");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "timestamp");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "callSign");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "isPeriodic");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "conversationType");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "type");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "timesSent");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "content");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "status");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "isMyMessage");
                    // Only the first row is read; if several rows match, which one comes first is
                    // not fixed because the query has no ORDER BY.
                    if (query.moveToFirst()) {
                        // Content, status and isMyMessage are decoded first because the Message
                        // constructor needs them.
                        MessageContent fromAttachmentString = MessageDao_Impl.this.attachmentConverter.fromAttachmentString(query.getString(columnIndexOrThrow12));
                        MessageStatus messageStatus = MessageDao_Impl.this.converters.toMessageStatus(query.getInt(columnIndexOrThrow13));
                        boolean z = query.getInt(columnIndexOrThrow14) != 0;
                        // The constructor takes three fields; the other eleven are filled by
                        // setters from their resolved columns.
                        message = new Message(fromAttachmentString, messageStatus, z);
                        message.setId(query.getLong(columnIndexOrThrow));
                        message.setAckId(query.getString(columnIndexOrThrow2));
                        message.setConversationId(query.getLong(columnIndexOrThrow3));
                        message.setSenderGid(query.getLong(columnIndexOrThrow4));
                        message.setRecipientGid(query.getLong(columnIndexOrThrow5));
                        message.setTimestamp(query.getDouble(columnIndexOrThrow6));
                        message.setCallSign(query.getString(columnIndexOrThrow7));
                        message.setPeriodic(query.getInt(columnIndexOrThrow8) != 0);
                        message.setConversationType(MessageDao_Impl.this.converters.toConversationType(query.getInt(columnIndexOrThrow9)));
                        message.setType(MessageDao_Impl.this.converters.toMessageType(query.getInt(columnIndexOrThrow10)));
                        message.setTimesSent(query.getInt(columnIndexOrThrow11));
                    } else {
                        message = null;
                    }
                    return message;
                } finally {
                    // The cursor is closed and the pooled query released even when a read or
                    // converter throws; the query is used only once, so it goes back to the pool
                    // here.
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override // com.taldera.base.conversation.data.MessageDao
    public LiveData<List<Message>> getMessages(long conversationId) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM messages WHERE ? = conversationId", 1);
        acquire.bindLong(1, conversationId);
        // The table name list tells the invalidation tracker which changes make the LiveData
        // recompute; false means no transaction wraps each run.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"messages"}, false, new Callable<List<Message>>() {
            // The query is reused on every invalidation, so it is released only when the callable is collected.
            @Override
            public void finalize() {
                acquire.release();
            }

            @Override // java.util.concurrent.Callable
            public List<Message> call() throws Exception {
                // The query is not released after use, unlike the suspending reads, because call
                // runs again with the same bound conversationId on each recompute.
                Cursor query = DBUtil.query(MessageDao_Impl.this.database, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "ackId");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "conversationId");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "senderGid");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "recipientGid");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "timestamp");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "callSign");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "isPeriodic");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "conversationType");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "type");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "timesSent");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "content");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "status");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "isMyMessage");
                    // Emits every row of the conversation, an empty list when it has none.
                    // The query reruns and emits again whenever the messages table is invalidated.
                    ArrayList<Message> messages = new ArrayList<>(query.getCount());
                    // The cursor starts before the first row, so moveToNext visits every row once
                    // and stops after the last.
                    while (query.moveToNext()) {
                        MessageContent fromAttachmentString = MessageDao_Impl.this.attachmentConverter.fromAttachmentString(query.getString(columnIndexOrThrow12));
                        MessageStatus messageStatus = MessageDao_Impl.this.converters.toMessageStatus(query.getInt(columnIndexOrThrow13));
                        boolean z = query.getInt(columnIndexOrThrow14) != 0;
                        // Each row builds a new Message, so the list emitted for one run shares no
                        // objects with the list from an earlier run.
                        Message message = new Message(fromAttachmentString, messageStatus, z);
                        message.setId(query.getLong(columnIndexOrThrow));
                        message.setAckId(query.getString(columnIndexOrThrow2));
                        message.setConversationId(query.getLong(columnIndexOrThrow3));
                        message.setSenderGid(query.getLong(columnIndexOrThrow4));
                        message.setRecipientGid(query.getLong(columnIndexOrThrow5));
                        message.setTimestamp(query.getDouble(columnIndexOrThrow6));
                        message.setCallSign(query.getString(columnIndexOrThrow7));
                        message.setPeriodic(query.getInt(columnIndexOrThrow8) != 0);
                        message.setConversationType(MessageDao_Impl.this.converters.toConversationType(query.getInt(columnIndexOrThrow9)));
                        message.setType(MessageDao_Impl.this.converters.toMessageType(query.getInt(columnIndexOrThrow10)));
                        message.setTimesSent(query.getInt(columnIndexOrThrow11));
                        messages.add(message);
                    }
                    return messages;
                } finally {
                    // Only the cursor is closed here; the query stays bound for later runs.
                    query.close();
                }
            }
        });
    }

    @Override // com.taldera.base.conversation.data.MessageDao
    public Object insertMessage(final Message message, Continuation<? super Long> continuation) {
        // The true argument marks a write, so Room runs it on its transaction executor and the
        // caller suspends until it ends.
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override // java.util.concurrent.Callable
            public Long call() throws Exception {
                // If the insert throws, setTransactionSuccessful is skipped and endTransaction
                // rolls the write back; the exception then reaches the suspended caller.
                MessageDao_Impl.this.database.beginTransaction();
                try {
                    long insertAndReturnId = MessageDao_Impl.this.insertOrReplaceAdapter.insertAndReturnId(message);
                    MessageDao_Impl.this.database.setTransactionSuccessful();
                    return Long.valueOf(insertAndReturnId);
                } finally {
                    MessageDao_Impl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // com.taldera.base.conversation.data.MessageDao
    public Object deleteMessagesForConversation(final long conversationId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // The shared statement is acquired and bound before the transaction starts and
                // released in finally after it ends, so it goes back to the shared slot whether or
                // not the delete succeeds.
                SupportSQLiteStatement acquire = MessageDao_Impl.this.deleteByConversationStatement.acquire();
                acquire.bindLong(1, conversationId);
                MessageDao_Impl.this.database.beginTransaction();
                try {
                    // The count of deleted rows is dropped; callers cannot tell whether anything
                    // was removed.
                    acquire.executeUpdateDelete();
                    MessageDao_Impl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    MessageDao_Impl.this.database.endTransaction();
                    MessageDao_Impl.this.deleteByConversationStatement.release(acquire);
                }
            }
        }, continuation);
    }

    @Override // com.taldera.base.conversation.data.MessageDao
    public Object delete(final Message message, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                MessageDao_Impl.this.database.beginTransaction();
                try {
                    MessageDao_Impl.this.deleteAdapter.handle(message);
                    MessageDao_Impl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    MessageDao_Impl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // com.taldera.base.conversation.data.MessageDao
    public Object insert(final Message message, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                MessageDao_Impl.this.database.beginTransaction();
                try {
                    MessageDao_Impl.this.insertOrReplaceAdapter.insert(message);
                    MessageDao_Impl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    MessageDao_Impl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // com.taldera.base.conversation.data.MessageDao
    public Object update(final Message message, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                MessageDao_Impl.this.database.beginTransaction();
                try {
                    MessageDao_Impl.this.updateAdapter.handle(message);
                    MessageDao_Impl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    MessageDao_Impl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // com.taldera.base.conversation.data.MessageDao
    public Object insert(final List<? extends Message> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                MessageDao_Impl.this.database.beginTransaction();
                try {
                    MessageDao_Impl.this.insertAdapter.insert(list);
                    MessageDao_Impl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    MessageDao_Impl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // com.taldera.base.conversation.data.MessageDao
    public Object getMessages(Continuation<? super List<Message>> continuation) {
        // No placeholders, so the query is acquired with zero arguments and nothing is bound.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM messages", 0);
        return CoroutinesRoom.execute(this.database, false, new Callable<List<Message>>() {
            @Override // java.util.concurrent.Callable
            public List<Message> call() throws Exception {
                Cursor query = DBUtil.query(MessageDao_Impl.this.database, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "ackId");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "conversationId");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "senderGid");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "recipientGid");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "timestamp");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "callSign");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "isPeriodic");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "conversationType");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "type");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "timesSent");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "content");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "status");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "isMyMessage");
                    // The list is sized from the cursor's row count up front, so adding rows does
                    // not grow it.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // Same decoding as the other reads: content, status and isMyMessage go to
                        // the constructor, the rest to setters.
                        Message message = new Message(MessageDao_Impl.this.attachmentConverter.fromAttachmentString(query.getString(columnIndexOrThrow12)), MessageDao_Impl.this.converters.toMessageStatus(query.getInt(columnIndexOrThrow13)), query.getInt(columnIndexOrThrow14) != 0);
                        message.setId(query.getLong(columnIndexOrThrow));
                        message.setAckId(query.getString(columnIndexOrThrow2));
                        message.setConversationId(query.getLong(columnIndexOrThrow3));
                        message.setSenderGid(query.getLong(columnIndexOrThrow4));
                        message.setRecipientGid(query.getLong(columnIndexOrThrow5));
                        message.setTimestamp(query.getDouble(columnIndexOrThrow6));
                        message.setCallSign(query.getString(columnIndexOrThrow7));
                        message.setPeriodic(query.getInt(columnIndexOrThrow8) != 0);
                        message.setConversationType(MessageDao_Impl.this.converters.toConversationType(query.getInt(columnIndexOrThrow9)));
                        message.setType(MessageDao_Impl.this.converters.toMessageType(query.getInt(columnIndexOrThrow10)));
                        message.setTimesSent(query.getInt(columnIndexOrThrow11));
                        arrayList.add(message);
                    }
                    return arrayList;
                } finally {
                    query.close();
                    // The query is used once, so it is released here even if decoding a row
                    // throws.
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override // com.taldera.base.conversation.data.MessageDao
    public Object getMessage(long id, Continuation<? super Message> continuation) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM messages WHERE ? = id", 1);
        acquire.bindLong(1, id);
        return CoroutinesRoom.execute(this.database, false, new Callable<Message>() {
            @Override // java.util.concurrent.Callable
            public Message call() throws Exception {
                Message message;
                Cursor query = DBUtil.query(MessageDao_Impl.this.database, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "ackId");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "conversationId");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "senderGid");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "recipientGid");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "timestamp");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "callSign");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "isPeriodic");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "conversationType");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "type");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "timesSent");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "content");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "status");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "isMyMessage");
                    // Only the first row is read; a null result means the id was not found.
                    if (query.moveToFirst()) {
                        MessageContent fromAttachmentString = MessageDao_Impl.this.attachmentConverter.fromAttachmentString(query.getString(columnIndexOrThrow12));
                        MessageStatus messageStatus = MessageDao_Impl.this.converters.toMessageStatus(query.getInt(columnIndexOrThrow13));
                        boolean z = query.getInt(columnIndexOrThrow14) != 0;
                        message = new Message(fromAttachmentString, messageStatus, z);
                        message.setId(query.getLong(columnIndexOrThrow));
                        message.setAckId(query.getString(columnIndexOrThrow2));
                        message.setConversationId(query.getLong(columnIndexOrThrow3));
                        message.setSenderGid(query.getLong(columnIndexOrThrow4));
                        message.setRecipientGid(query.getLong(columnIndexOrThrow5));
                        message.setTimestamp(query.getDouble(columnIndexOrThrow6));
                        message.setCallSign(query.getString(columnIndexOrThrow7));
                        message.setPeriodic(query.getInt(columnIndexOrThrow8) != 0);
                        message.setConversationType(MessageDao_Impl.this.converters.toConversationType(query.getInt(columnIndexOrThrow9)));
                        message.setType(MessageDao_Impl.this.converters.toMessageType(query.getInt(columnIndexOrThrow10)));
                        message.setTimesSent(query.getInt(columnIndexOrThrow11));
                    } else {
                        message = null;
                    }
                    return message;
                } finally {
                    query.close();
                    // The cursor is closed before the pooled query is released, on success and on
                    // failure alike.
                    acquire.release();
                }
            }
        }, continuation);
    }
}
