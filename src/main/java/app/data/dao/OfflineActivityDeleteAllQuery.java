/*
 * A reusable statement that empties Offline_Activity_Table; it takes no arguments.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class OfflineActivityDeleteAllQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM Offline_Activity_Table";
    }

    protected OfflineActivityDeleteAllQuery(RoomDatabase database) {
        super(database);
    }
}
