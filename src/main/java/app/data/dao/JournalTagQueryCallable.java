/*
 * Reads every row of the prepared tag query into a list of JournalTagArray objects. Each object is
 * built from its tagName and then given its tagId. The cursor is closed after every run, but the
 * statement is released only in finalize(), so one instance can serve repeated LiveData refreshes.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import level.game.model.JournalTagArray;

public final class JournalTagQueryCallable implements Callable {
    public final JournalTagDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public JournalTagQueryCallable(JournalTagDaoImpl journalTagDaoImpl, RoomSQLiteQuery statement) {
        this.dao = journalTagDaoImpl;
        this.statement = statement;
    }

    @Override
    public final Object call() throws Exception {
        Cursor cursor = DBUtil.query(this.dao.__db, this.statement, false);
        try {
            int tagNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tagName");
            int tagIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tagId");
            // The list is presized to the row count; with no rows it is returned empty.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String string = cursor.isNull(tagNameIndex) ? null : cursor.getString(tagNameIndex);
                JournalTagArray journalTagArray = new JournalTagArray(string);
                // tagId is not a constructor argument, so it is set after the object is created.
                journalTagArray.setTagId(cursor.getInt(tagIdIndex));
                arrayList.add(journalTagArray);
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // Returns the query to Room's pool once this callable is no longer reachable.
        this.statement.release();
    }
}
