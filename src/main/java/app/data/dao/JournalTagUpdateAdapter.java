/*
 * A reusable statement that renames tags: every row whose tagName equals the second argument gets
 * the first argument as its new name.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class JournalTagUpdateAdapter extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE Journal_Tag_Table SET tagName = ? WHERE tagName = ?";
    }

    protected JournalTagUpdateAdapter(RoomDatabase database) {
        super(database);
    }
}
