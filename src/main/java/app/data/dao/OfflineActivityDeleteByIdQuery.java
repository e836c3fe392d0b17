/*
 * A reusable statement that deletes the one Offline_Activity_Table row whose id equals its single
 * bound argument.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class OfflineActivityDeleteByIdQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM Offline_Activity_Table WHERE id = ?";
    }

    protected OfflineActivityDeleteByIdQuery(RoomDatabase database) {
        super(database);
    }
}
