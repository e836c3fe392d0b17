/*
 * Implements the journal DAO over a RoomDatabase. insert and delete are suspend calls run through
 * CoroutinesRoom inside transactions. getAll returns LiveData that re-queries whenever
 * Journal_Table is invalidated. updateContent and getByType run synchronously on the calling
 * thread. Both queries share JournalItemsCallable to turn rows into items. The insertion and
 * deletion adapters and the update statement are built once in the constructor and reused by every
 * call.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import converter.CustomDataTypeConverterJournalData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import level.game.model.JournalResponseItem;

/**
 * Room DAO for journal entries (Journal_Table); the question/answer list goes through the
 * converter as JSON text.
 */
public final class JournalDaoHolder implements JournalDao {
    /**
     * Every method uses this database for its transactions, and getAll also uses its invalidation
     * tracker.
     */
    public final RoomDatabase __db;
    public final CustomDataTypeConverterJournalData converter = new CustomDataTypeConverterJournalData();
    /**
     * OR ABORT makes a conflicting row fail the insert with an exception instead of replacing the
     * existing row.
     */
    public final EntityInsertionAdapter<JournalResponseItem> insertAdapter;
    public final EntityDeletionOrUpdateAdapter<JournalResponseItem> deleteAdapter;
    public final SharedSQLiteStatement updateContentQuery;

    public JournalDaoHolder(RoomDatabase database) {
        this.__db = database;
        this.insertAdapter = new EntityInsertionAdapter<JournalResponseItem>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `Journal_Table` (`userId`,`moodId`,`priorityId`,`date`,`time`,`type`,`data`,`editDate`,`editTime`,`dateTime`,`tagName`,`journalId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, JournalResponseItem entity) {
                // Placeholder indexes follow the column order in the INSERT text. Each string is
                // bound with bindString, which does not take null, so every string field must be
                // set.
                statement.bindString(1, entity.getUserId());
                statement.bindString(2, entity.getMoodId());
                statement.bindString(3, entity.getPriorityId());
                statement.bindString(4, entity.getDate());
                statement.bindString(5, entity.getTime());
                statement.bindString(6, entity.getType());
                // The question and answer list is bound as the single text value produced by the
                // converter.
                statement.bindString(7, converter.fromQtnAnsArray(entity.getData()));
                statement.bindString(8, entity.getEditDate());
                statement.bindString(9, entity.getEditTime());
                statement.bindString(10, entity.getDateTime());
                statement.bindString(11, entity.getTagName());
                // journalId is bound last, at placeholder 12, as a long.
                statement.bindLong(12, entity.getJournalId());
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<JournalResponseItem>(database) {
            @Override
            public String createQuery() {
                // Rows are matched on journalId only; the passed item's other fields play no part
                // in the delete.
                return "DELETE FROM `Journal_Table` WHERE `journalId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, JournalResponseItem entity) {
                statement.bindLong(1, entity.getJournalId());
            }
        };
        this.updateContentQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Matches on type alone, so every row of that type gets the same data. For
                // example, three entries sharing a type all receive one content value.
                return "UPDATE Journal_Table SET data = ? where type = ?";
            }
        };
    }

    @Override
    public LiveData<List<JournalResponseItem>> getAll() {
        // Rows come back newest first by the dateTime column.
        final String _sql = "SELECT * FROM Journal_Table ORDER BY dateTime DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // false means the query runs outside a transaction. It runs when the LiveData becomes
        // active and again after each change to Journal_Table.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"Journal_Table"}, false, new JournalItemsCallable(this, _statement));
    }

    @Override
    public Object insert(final JournalResponseItem item, Continuation<? super Unit> continuation) {
        // The true flag has Room run the callable as a transaction on its own executor, resuming
        // the continuation when the call completes.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // endTransaction in finally rolls the write back unless setTransactionSuccessful
                // was reached, so a failed insert leaves no row.
                __db.beginTransaction();
                try {
                    insertAdapter.insert(item);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final JournalResponseItem item, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    // handle affects only rows whose journalId matches; when none match it changes
                    // nothing and does not throw.
                    deleteAdapter.handle(item);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public void updateContent(String type, String content) {
        // Room's check that this blocking call is not made from inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.updateContentQuery.acquire();
        // A null content value writes SQL NULL into data.
        if (content == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, content);
        }
        _stmt.bindString(2, type);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // The shared statement is released in finally, so it is returned for reuse even when
            // the update throws.
            this.updateContentQuery.release(_stmt);
        }
    }

    @Override
    public ArrayList<JournalResponseItem> getByType(String type) {
        // The 1 is the number of arguments, matching the single placeholder for type.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from Journal_Table where type = ?", 1);
        _statement.bindString(1, type);
        this.__db.assertNotSuspendingTransaction();
        try {
            // The callable runs the query on the calling thread. Its list is cast to ArrayList, so
            // the callable must produce that type.
            return (ArrayList<JournalResponseItem>) new JournalItemsCallable(this, _statement).call();
        } catch (Exception e) {
            // Checked exceptions from call are rethrown unchecked, so callers do not handle a
            // checked exception.
            throw new RuntimeException(e);
        }
    }
}
