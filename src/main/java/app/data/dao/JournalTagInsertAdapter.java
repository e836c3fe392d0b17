/*
 * Writes a JournalTagArray into Journal_Tag_Table, binding its name first and its id second.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import level.game.model.JournalTagArray;

public final class JournalTagInsertAdapter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // nullif(?, 0) stores a tagId of 0 as NULL. For a nonzero id that conflicts with an
        // existing row, OR REPLACE replaces that row instead of failing.
        return "INSERT OR REPLACE INTO `Journal_Tag_Table` (`tagName`,`tagId`) VALUES (?,nullif(?, 0))";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        JournalTagArray tag = (JournalTagArray) obj;
        // A null tag name is bound as SQL NULL, not as a string.
        if (tag.getTagName() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, tag.getTagName());
        }
        statement.bindLong(2, (long) tag.getTagId());
    }

    protected JournalTagInsertAdapter(RoomDatabase database) {
        super(database);
    }
}
