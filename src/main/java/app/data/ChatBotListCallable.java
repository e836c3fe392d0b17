/*
 * Runs the stored chat SELECT against the DAO's database and turns each row into a message object.
 * Every call builds a new list, and the one prepared query is shared by all calls.
 */
package app.data;

import android.database.Cursor;


import java.util.ArrayList;
import java.util.concurrent.Callable;

import level.game.model.ZaltaDex.ZaltaDexMessages;
import level.game.utils.CustomDataTypeConverterChatBot;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

/**
 * Maps every Chat_Bot_Table row to a ZaltaDexMessages, and runs again on each table change.
 */
public final class ChatBotListCallable implements Callable {
    public final ChatBotDao2 dao;
    public final RoomSQLiteQuery statement;

    public ChatBotListCallable(ChatBotDao2 chatBotDao2, RoomSQLiteQuery query) {
        this.dao = chatBotDao2;
        this.statement = query;
    }

    @Override
    public final Object call() throws Exception {
        // No transaction is opened here; the query runs directly on the DAO's database.
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false);
        try {
            int messageTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "message_type");
            int senderMessageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sender_message");
            int aiMessageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ai_message");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            // The row count only sizes the list up front; the loop still reads every row.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String aiMessageJson = null;
                String messageType = cursor.isNull(messageTypeIndex) ? null : cursor.getString(messageTypeIndex);
                String senderMessage = cursor.isNull(senderMessageIndex) ? null : cursor.getString(senderMessageIndex);
                // A NULL ai_message stays null and is passed to the parser as null.
                if (!cursor.isNull(aiMessageIndex)) {
                    aiMessageJson = cursor.getString(aiMessageIndex);
                }
                ZaltaDexMessages zaltaDexMessages = new ZaltaDexMessages(messageType, senderMessage, CustomDataTypeConverterChatBot.parseZaltaDexResponse(aiMessageJson));
                zaltaDexMessages.setId(cursor.getInt(idIndex));
                arrayList.add(zaltaDexMessages);
            }
            return arrayList;
        } finally {
            // Only the cursor is closed, because the query must stay bound for the next refresh.
            cursor.close();
        }
    }

    // The query is reused on every refresh, so it is released only once this callable is collected.
    @Override
    public final void finalize() {
        this.statement.release();
    }
}
