/*
 * Deletes the Journal_Tag_Table row whose tagId matches the given JournalTagArray, by binding that
 * id to the single placeholder.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import level.game.model.JournalTagArray;

public final class JournalTagDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    @Override
    public final String createQuery() {
        return "DELETE FROM `Journal_Tag_Table` WHERE `tagId` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        JournalTagArray tag = (JournalTagArray) obj;
        // The int id is widened to long for binding; rows with any other id are left alone.
        statement.bindLong(1, (long) tag.getTagId());
    }

    protected JournalTagDeleteAdapter(RoomDatabase database) {
        super(database);
    }
}
