package app.data;

import android.database.Cursor;

import androidx.glance.appwidget.protobuf.k1_2;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import level.game.model.ZaltaDex.ZaltaDexMessages;
import level.game.utils.CustomDataTypeConverterChatBot;

public final class ChatBotDao2 implements ChatBotDao {
    public final CustomDataTypeConverterChatBot chatBotConverter;
    public final c7.v_2 database;
    public final c7.h insertAdapter;

    public ChatBotDao2(c7.v_2 roomDatabase) {
        this.database = roomDatabase;
        this.chatBotConverter = new CustomDataTypeConverterChatBot();
        this.insertAdapter = new c7.h(roomDatabase) {
            @Override
            public final void e(h7.f_2 statement, Object entity) {
                ZaltaDexMessages zaltaDexMessages = (ZaltaDexMessages) entity;
                // Text columns bind NULL explicitly when the field is null, keeping the row shape
                // aligned with the four placeholders.
                if (zaltaDexMessages.getMessage_type() == null) {
                    statement.K0(1);
                } else {
                    statement.z(1, zaltaDexMessages.getMessage_type());
                }
                if (zaltaDexMessages.getSender_message() == null) {
                    statement.K0(2);
                } else {
                    statement.z(2, zaltaDexMessages.getSender_message());
                }
                // The AI reply is stored as JSON text; Gson.toJson writes a null reply as the text
                // "null", so this null branch is reached only if toJson itself yields null.
                String json = new Gson().toJson(zaltaDexMessages.getAi_message());
                if (json == null) {
                    statement.K0(3);
                } else {
                    statement.z(3, json);
                }
                // Index 4 is the id slot inside nullif, so an unsaved message with id 0 is stored
                // under a new key instead of row 0.
                statement.b0(4, zaltaDexMessages.getId());
            }

            @Override
            public final String c() {
                // nullif turns an id of 0 into NULL, so a message that was never saved gets a
                // fresh id from the table, while a nonzero id overwrites that row through OR
                // REPLACE.
                return "INSERT OR REPLACE INTO `Chat_Bot_Table` (`message_type`,`sender_message`,`ai_message`,`id`) VALUES (?,?,?,nullif(?, 0))";
            }
        };
    }

    @Override
    public final c7.a0_2 getAllMessages() {
        // The observed result is re-queried whenever Chat_Bot_Table changes, in ascending id order
        // so older messages come first.
        final c7.x_2 query = c7.x_2.f(0, "Select * from Chat_Bot_Table order by id ASC");
        return database.e.b(new String[]{"Chat_Bot_Table"}, new ChatBotListCallable(this, query));
    }

    @Override
    public final Object insertMessage(ZaltaDexMessages messages, br.d_2<? super xq.a0_2> continuation) {
        return androidx.navigation.compose.r_2.h(database, new Callable() {
            @Override
            public final Object call() throws Exception {
                c7.v_2 db = ChatBotDao2.this.database;
                // The insert runs inside a transaction that commits only when the adapter returns;
                // an exception skips the commit and the finally block ends the transaction,
                // rolling it back.
                db.c();
                try {
                    ChatBotDao2.this.insertAdapter.f(messages);
                    db.o();
                    return xq.a0_2.a;
                } finally {
                    db.k();
                }
            }
        }, continuation);
    }

    @Override
    public final ArrayList getMessagesInRange(int limit, int offset) {
        // Newest messages come first here, unlike getAllMessages; with limit 20 and offset 40 this
        // returns the third page of 20 counting back from the latest id.
        c7.x_2 query = c7.x_2.f(2, "SELECT * FROM chat_bot_table ORDER BY id DESC LIMIT ? OFFSET ?");
        query.b0(1, limit);
        query.b0(2, offset);
        c7.v_2 db = this.database;
        // Reading runs on the calling thread, so this must not be called from the main thread.
        db.b();
        Cursor cursor = k1_2.f(db, query, false);
        try {
            int messageTypeIndex = c1.u_2.g(cursor, "message_type");
            int senderMessageIndex = c1.u_2.g(cursor, "sender_message");
            int aiMessageIndex = c1.u_2.g(cursor, "ai_message");
            int idIndex = c1.u_2.g(cursor, "id");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String aiMessageJson = null;
                String messageType = cursor.isNull(messageTypeIndex) ? null : cursor.getString(messageTypeIndex);
                String senderMessage = cursor.isNull(senderMessageIndex) ? null : cursor.getString(senderMessageIndex);
                if (!cursor.isNull(aiMessageIndex)) {
                    aiMessageJson = cursor.getString(aiMessageIndex);
                }
                ZaltaDexMessages zaltaDexMessages = new ZaltaDexMessages(messageType, senderMessage, CustomDataTypeConverterChatBot.parseZaltaDexResponse(aiMessageJson));
                zaltaDexMessages.setId(cursor.getInt(idIndex));
                arrayList.add(zaltaDexMessages);
            }
            return arrayList;
        } finally {
            // The cursor and the one-shot query are both freed even if a row fails to parse.
            cursor.close();
            query.release();
        }
    }
}
