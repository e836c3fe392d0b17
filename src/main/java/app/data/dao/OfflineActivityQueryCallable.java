/*
 * Turns each row of the prepared offline-activity query into an OfflineActivityItem and returns
 * the items in cursor order, which for getAllActivities is ascending id. Column indexes are looked
 * up once by name, and the cursor is closed after every run. The statement is kept across calls
 * and released only in finalize().
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import level.game.model.OfflineActivityItem;

public final class OfflineActivityQueryCallable implements Callable {
    public final OfflineActivityDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public OfflineActivityQueryCallable(OfflineActivityDaoImpl offlineActivityDaoImpl, RoomSQLiteQuery statement) {
        this.dao = offlineActivityDaoImpl;
        this.statement = statement;
    }

    @Override
    public final Object call() throws Exception {
        Cursor cursor = DBUtil.query(this.dao.__db, this.statement, false);
        try {
            // The lookups use the stored snake_case column names. A renamed or missing column
            // throws here, before any row is read.
            int xpPointsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "xp_points");
            int meditationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "meditation_id");
            int activityTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "activity_type");
            int completedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completed_at");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // xp_points and activity_type are read with getInt and have no null check.
                // meditation_id and completed_at are null-checked strings.
                int xpPoints = cursor.getInt(xpPointsIndex);
                String string = cursor.isNull(meditationIdIndex) ? null : cursor.getString(meditationIdIndex);
                int activityType = cursor.getInt(activityTypeIndex);
                String string2 = cursor.isNull(completedAtIndex) ? null : cursor.getString(completedAtIndex);
                OfflineActivityItem offlineActivityItem = new OfflineActivityItem(xpPoints, string, activityType, string2);
                // id is read as a nullable string and set after construction, because the
                // constructor does not take it.
                String string3 = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                offlineActivityItem.setId(string3);
                arrayList.add(offlineActivityItem);
            }
            return arrayList;
        } finally {
            // The cursor is closed in finally, so an exception partway through still frees it.
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // Gives the statement back to Room's pool when the callable is finalized, after which it
        // must not run again.
        this.statement.release();
    }
}
