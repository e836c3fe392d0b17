/*
 * Supplies the delete-by-id query, which SharedSQLiteStatement compiles once and lends out through
 * acquire and release.
 */
package app.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;


public final class MyDownloadsDeleteStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM My_Downloads_Table WHERE id = ?";
    }

    protected MyDownloadsDeleteStatement(RoomDatabase database) {
        super(database);
    }
}
