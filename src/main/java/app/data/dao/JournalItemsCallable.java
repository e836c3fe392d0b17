/*
 * Runs a prepared Room query and turns each row into a JournalResponseItem, returning them all in
 * an ArrayList. The database and the JSON converter both come from the JournalDaoHolder passed in.
 * Plain text columns are copied as they are, but the "data" column holds JSON that Gson parses
 * into the question list. call() never releases the statement, so the same instance can run the
 * query more than once; the statement is handed back to Room only in finalize().
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import converter.CustomDataTypeConverterJournalData;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

import level.game.model.JournalResponseItem;
import level.game.utils.CustomDataTypeConverterJournalDataQtnAnsArrayType;

public final class JournalItemsCallable implements Callable {
    public final JournalDaoHolder dao;
    public final RoomSQLiteQuery statement;

    public JournalItemsCallable(JournalDaoHolder dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase __db = this.dao.__db;
        RoomSQLiteQuery _statement = this.statement;
        // The false flag tells Room not to copy the cursor into memory first, so rows are read
        // straight from the database cursor.
        Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // Each column index is looked up once by name before the loop. A missing column throws
            // here, before any row is built.
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            int _cursorIndexOfMoodId = CursorUtil.getColumnIndexOrThrow(_cursor, "moodId");
            int _cursorIndexOfPriorityId = CursorUtil.getColumnIndexOrThrow(_cursor, "priorityId");
            int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            int _cursorIndexOfEditDate = CursorUtil.getColumnIndexOrThrow(_cursor, "editDate");
            int _cursorIndexOfEditTime = CursorUtil.getColumnIndexOrThrow(_cursor, "editTime");
            int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
            int _cursorIndexOfTagName = CursorUtil.getColumnIndexOrThrow(_cursor, "tagName");
            int _cursorIndexOfJournalId = CursorUtil.getColumnIndexOrThrow(_cursor, "journalId");
            // Presizing to the row count avoids growing the list while rows are added; an empty
            // result gives an empty list, not null.
            ArrayList<JournalResponseItem> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Each text column is null-checked so that an SQL NULL reaches the item as a Java
                // null rather than through getString.
                String _tmpUserId = _cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId);
                String _tmpMoodId = _cursor.isNull(_cursorIndexOfMoodId) ? null : _cursor.getString(_cursorIndexOfMoodId);
                String _tmpPriorityId = _cursor.isNull(_cursorIndexOfPriorityId) ? null : _cursor.getString(_cursorIndexOfPriorityId);
                String _tmpDate = _cursor.isNull(_cursorIndexOfDate) ? null : _cursor.getString(_cursorIndexOfDate);
                String _tmpTime = _cursor.isNull(_cursorIndexOfTime) ? null : _cursor.getString(_cursorIndexOfTime);
                String _tmpType = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
                String _tmp = _cursor.isNull(_cursorIndexOfData) ? null : _cursor.getString(_cursorIndexOfData);
                // The question/answer list is stored as JSON and parsed with the converter's Gson
                CustomDataTypeConverterJournalData customDataTypeConverterJournalData = this.dao.converter;
                customDataTypeConverterJournalData.getClass();
                // A NULL "data" column fails this check and throws, which aborts the whole query
                // rather than skipping the row.
                Intrinsics.checkNotNullParameter(_tmp, "qtnAnsArrayString");
                // The TypeToken subclass carries the generic list type that Gson needs to build
                // the list's elements.
                TypeToken type = new CustomDataTypeConverterJournalDataQtnAnsArrayType();
                Gson gson = customDataTypeConverterJournalData.gson;
                gson.getClass();
                Object obj = gson.fromJson(_tmp, TypeToken.get(type.getType()));
                // If Gson returns null, for example for an empty JSON string, this check throws as
                // well.
                Intrinsics.checkNotNullExpressionValue(obj, "gson.fromJson(qtnAnsArrayString, type)");
                ArrayList _tmpQuestion = (ArrayList) obj;
                String _tmpEditDate = _cursor.isNull(_cursorIndexOfEditDate) ? null : _cursor.getString(_cursorIndexOfEditDate);
                String _tmpEditTime = _cursor.isNull(_cursorIndexOfEditTime) ? null : _cursor.getString(_cursorIndexOfEditTime);
                String _tmpDateTime = _cursor.isNull(_cursorIndexOfDateTime) ? null : _cursor.getString(_cursorIndexOfDateTime);
                String _tmpTag = _cursor.isNull(_cursorIndexOfTagName) ? null : _cursor.getString(_cursorIndexOfTagName);
                JournalResponseItem _item_1 = new JournalResponseItem(_tmpUserId, _tmpMoodId, _tmpPriorityId, _tmpDate, _tmpTime, _tmpType, _tmpQuestion, _tmpEditDate, _tmpEditTime, _tmpDateTime, _tmpTag);
                // journalId is not a constructor argument, so it is set on the item after
                // construction.
                long _tmpJournalId = _cursor.getLong(_cursorIndexOfJournalId);
                _item_1.setJournalId(_tmpJournalId);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            // Closing in finally frees the cursor even when a parse or a column lookup throws
            // partway through.
            _cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // Returns the query object to Room's shared pool; after this the statement must not be
        // used again.
        this.statement.release();
    }
}
