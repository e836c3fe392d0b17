/*
 * Data access for chat messages in Chat_Bot_Table, written against Room's runtime classes. Writes
 * go through an insertion adapter that binds each message's fields and stores the AI reply as Gson
 * JSON text. Reads take one of two paths: a live list rebuilt by ChatBotListCallable whenever the
 * invalidation tracker reports a table change, or a blocking, paged list returned newest first.
 * The insert runs as a suspend call inside its own transaction.
 */
package app.data;

import android.database.Cursor;


import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import level.game.model.ZaltaDex.ZaltaDexMessages;
import level.game.utils.CustomDataTypeConverterChatBot;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.CoroutinesRoom;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

public final class ChatBotDao2 implements ChatBotDao {
    public final CustomDataTypeConverterChatBot chatBotConverter;
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertAdapter;

    public ChatBotDao2(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.chatBotConverter = CustomDataTypeConverterChatBot.INSTANCE;
        // The adapter compiles the INSERT from createQuery and calls bind once per entity, with
        // columns numbered from 1 in the query's column order.
        this.insertAdapter = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public final void bind(SupportSQLiteStatement statement, Object entity) {
                ZaltaDexMessages zaltaDexMessages = (ZaltaDexMessages) entity;
                if (zaltaDexMessages.getMessage_type() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, zaltaDexMessages.getMessage_type());
                }
                if (zaltaDexMessages.getSender_message() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, zaltaDexMessages.getSender_message());
                }
                // The AI reply is kept as a JSON string in one column and turned back into an
                // object by parseZaltaDexResponse on read.
                String json = new Gson().toJson(zaltaDexMessages.getAi_message());
                if (json == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, json);
                }
                statement.bindLong(4, zaltaDexMessages.getId());
            }

            @Override
            public final String createQuery() {
                // An id of 0 is sent as NULL, so a new message whose id is still 0 is not stored
                // under key 0. Any other id, with OR REPLACE, overwrites the row that already has
                // it.
                return "INSERT OR REPLACE INTO `Chat_Bot_Table` (`message_type`,`sender_message`,`ai_message`,`id`) VALUES (?,?,?,nullif(?, 0))";
            }
        };
    }

    @Override
    public final LiveData getAllMessages() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * from Chat_Bot_Table order by id ASC", 0);
        // The query object is handed to the callable, which reuses it on every refresh, so it is
        // not released here.
        return database.getInvalidationTracker().createLiveData(new String[]{"Chat_Bot_Table"}, new ChatBotListCallable(this, query));
    }

    @Override
    public final Object insertMessage(ZaltaDexMessages messages, Continuation<? super Unit> continuation) {
        // The true flag asks CoroutinesRoom to run the callable in a transaction; Unit is the
        // suspend result.
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public final Object call() throws Exception {
                RoomDatabase db = ChatBotDao2.this.database;
                db.beginTransaction();
                // setTransactionSuccessful must run before endTransaction for the insert to
                // commit. If insert throws, the finally block ends the transaction without it, and
                // the row is rolled back.
                try {
                    ChatBotDao2.this.insertAdapter.insert(messages);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final ArrayList getMessagesInRange(int limit, int offset) {
        // Rows are sorted by descending id, so offset 0 is the newest message. For example, limit
        // 20 with offset 40 returns the 41st to 60th newest, unlike the ascending live list.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM chat_bot_table ORDER BY id DESC LIMIT ? OFFSET ?", 2);
        query.bindLong(1, limit);
        query.bindLong(2, offset);
        RoomDatabase db = this.database;
        // This call blocks the thread, so it is refused while a suspending transaction is open.
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false);
        try {
            // Columns are found by name once, before the loop; a missing column throws here rather
            // than on a later row.
            int messageTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "message_type");
            int senderMessageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sender_message");
            int aiMessageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ai_message");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String aiMessageJson = null;
                String messageType = cursor.isNull(messageTypeIndex) ? null : cursor.getString(messageTypeIndex);
                String senderMessage = cursor.isNull(senderMessageIndex) ? null : cursor.getString(senderMessageIndex);
                if (!cursor.isNull(aiMessageIndex)) {
                    aiMessageJson = cursor.getString(aiMessageIndex);
                }
                ZaltaDexMessages zaltaDexMessages = new ZaltaDexMessages(messageType, senderMessage, CustomDataTypeConverterChatBot.parseZaltaDexResponse(aiMessageJson));
                // The id is not a constructor argument, so it is set after the object is built.
                zaltaDexMessages.setId(cursor.getInt(idIndex));
                arrayList.add(zaltaDexMessages);
            }
            return arrayList;
        } finally {
            // This query is used once, so it goes back to the pool as soon as the cursor is
            // closed.
            cursor.close();
            query.release();
        }
    }
}
