/*
 * Room data access for Offline_Activity_Table. insert and deleteAll are suspend-style calls: each
 * wraps its work in a Callable and hands it to CoroutinesRoom.execute, along with the caller's
 * Continuation. getAllActivities returns LiveData, ordered by id, that reruns whenever the table
 * changes. Both write statements are created once in the constructor on the shared database and
 * reused by each call.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import level.game.model.OfflineActivityItem;

public final class OfflineActivityDaoImpl implements OfflineActivityDao {

    public final RoomDatabase __db;

    public final OfflineActivityInsertAdapter insertAdapter;

    public final OfflineActivityDeleteAllQuery deleteAllQuery;

    public OfflineActivityDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.insertAdapter = new OfflineActivityInsertAdapter(database);
        // The delete-by-id statement is created but not kept
        new OfflineActivityDeleteByIdQuery(database);
        this.deleteAllQuery = new OfflineActivityDeleteAllQuery(database);
    }

    @Override
    public final Object insert(final OfflineActivityItem activity, Continuation<? super Unit> continuation) {
        // The work is deferred into a Callable, so nothing touches the database until
        // CoroutinesRoom runs it.
        Callable<Unit> insertCall = new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                RoomDatabase db = OfflineActivityDaoImpl.this.__db;
                db.beginTransaction();
                try {
                    OfflineActivityDaoImpl.this.insertAdapter.insert(activity);
                    // Only after the insert succeeds is the transaction marked successful;
                    // otherwise endTransaction rolls it back.
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        };
        // The true flag marks the work as a transaction. The returned Object is the coroutine
        // result for the given continuation, which may be the suspension marker rather than Unit.
        return CoroutinesRoom.execute(this.__db, true, insertCall, continuation);
    }

    @Override
    public final Object deleteAll(Continuation<? super Unit> continuation) {
        Callable<Unit> deleteAllCall = new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                SharedSQLiteStatement query = OfflineActivityDaoImpl.this.deleteAllQuery;
                // The shared statement is acquired before the transaction and released in finally,
                // even when the delete throws.
                SupportSQLiteStatement _stmt = query.acquire();
                RoomDatabase db = OfflineActivityDaoImpl.this.__db;
                db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                    query.release(_stmt);
                }
            }
        };
        return CoroutinesRoom.execute(this.__db, true, deleteAllCall, continuation);
    }

    @Override
    public final LiveData getAllActivities() {
        final String _sql = "Select * from Offline_Activity_Table order by id ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table-name array ties the LiveData to changes in Offline_Activity_Table, so any
        // insert or deleteAll triggers a new query.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"Offline_Activity_Table"}, new OfflineActivityQueryCallable(this, _statement));
    }
}
