/*
 * Room data access for Journal_Tag_Table. insert and delete each pass one JournalTagArray to an
 * entity adapter inside a transaction, and updateTagName renames rows through a shared statement.
 * getAllTags returns LiveData that reruns a JournalTagQueryCallable whenever the table changes.
 * The three write adapters are built once in the constructor on the same database and then reused
 * by every call.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import level.game.model.JournalTagArray;

public final class JournalTagDaoImpl implements JournalTagDao {
    public final RoomDatabase __db;

    public final JournalTagDeleteAdapter deleteAdapter;
    public final JournalTagInsertAdapter insertAdapter;
    public final JournalTagUpdateAdapter updateAdapter;

    public JournalTagDaoImpl(RoomDatabase database) {
        this.__db = database;

        this.insertAdapter = new JournalTagInsertAdapter(database);
        this.deleteAdapter = new JournalTagDeleteAdapter(database);
        this.updateAdapter = new JournalTagUpdateAdapter(database);
    }

    @Override
    public final void insert(JournalTagArray tag) {
        // These writes block the calling thread, and Room checks here that they are not running
        // inside a coroutine transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.insertAdapter.insert(tag);
            this.__db.setTransactionSuccessful();
        } finally {
            // If insert throws, setTransactionSuccessful is skipped, and endTransaction rolls the
            // insert back.
            this.__db.endTransaction();
        }
    }

    @Override
    public final LiveData getAllTags() {
        final String _sql = "SELECT * FROM Journal_Tag_Table";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table-name array tells the invalidation tracker which table's changes should make
        // the LiveData query run again.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"Journal_Tag_Table"}, new JournalTagQueryCallable(this, _statement));
    }

    @Override
    public final void delete(JournalTagArray tag) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.deleteAdapter.handle(tag);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public final void updateTagName(final String oldTagName, final String newTagName) {
        this.__db.assertNotSuspendingTransaction();
        final SharedSQLiteStatement updateQuery = this.updateAdapter;
        // The shared compiled statement is acquired here and must be released in the finally
        // block, so later calls can reuse it.
        final SupportSQLiteStatement _stmt = updateQuery.acquire();
        // Placeholder 1 is the SET value and placeholder 2 is the WHERE value. Renaming "work" to
        // "job" binds 1="job" and 2="work", which changes every row named "work". A null
        // oldTagName binds NULL, and because "= NULL" is never true in SQL, no row changes.
        int _argIndex = 1;
        if (newTagName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, newTagName);
        }
        _argIndex = 2;
        if (oldTagName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, oldTagName);
        }
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            updateQuery.release(_stmt);
        }
    }
}
