/*
 * Data access for saved downloads in My_Downloads_Table. Inserts bind each item's paths, ids and
 * its data item, serialised with Gson to JSON. Deletes by id borrow a shared compiled statement
 * from MyDownloadsDeleteStatement. Reads return live data rebuilt by MyDownloadsListCallable
 * whenever the table changes. Both writes are suspend calls, each run in its own transaction.
 */
package app.data;

import com.google.gson.Gson;

import java.util.concurrent.Callable;

import level.game.model.MyDownloadsItem;
import level.game.utils.CustomDataTypeConverterMyDownloads;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.CoroutinesRoom;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class MyDownloadsDao2 implements MyDownloadsDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertAdapter;
    /**
     * One compiled DELETE is shared across calls; each use must acquire it and then release it.
     */
    public final MyDownloadsDeleteStatement deleteStatement;
    public final CustomDataTypeConverterMyDownloads myDownloadsConverter;

    public MyDownloadsDao2(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.myDownloadsConverter = CustomDataTypeConverterMyDownloads.INSTANCE;
        this.insertAdapter = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public final void bind(SupportSQLiteStatement statement, Object entity) {
                MyDownloadsItem myDownloadsItem = (MyDownloadsItem) entity;
                if (myDownloadsItem.getFile_path() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, myDownloadsItem.getFile_path());
                }
                if (myDownloadsItem.getThumbnail_path() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, myDownloadsItem.getThumbnail_path());
                }
                // The data item is stored as JSON text; MyDownloadsListCallable parses it back on
                // read.
                String json = new Gson().toJson(myDownloadsItem.getData_item());
                statement.bindString(3, json);
                // Unlike the chat insert, the id is bound as it is. An item with id 0 is stored
                // under key 0, and OR REPLACE overwrites any row that already has that id.
                statement.bindLong(4, myDownloadsItem.getId());
                statement.bindLong(5, myDownloadsItem.getCategory_id());
            }

            @Override
            public final String createQuery() {
                return "INSERT OR REPLACE INTO `My_Downloads_Table` (`file_path`,`thumbnail_path`,`data_item`,`id`,`category_id`) VALUES (?,?,?,?,?)";
            }
        };
        this.deleteStatement = new MyDownloadsDeleteStatement(roomDatabase);
    }

    @Override
    public final LiveData getAllDownloads() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * from My_Downloads_Table order by id ASC", 0);
        // The callable keeps this query for every refresh and releases it only from its own
        // finalize.
        return database.getInvalidationTracker().createLiveData(new String[]{"My_Downloads_Table"}, new MyDownloadsListCallable(this, query));
    }

    @Override
    public final Object insertDownload(MyDownloadsItem myDownloadsItem, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public final Object call() throws Exception {
                RoomDatabase db = MyDownloadsDao2.this.database;
                // The item commits only if insert returns normally; otherwise endTransaction in
                // the finally block rolls it back.
                db.beginTransaction();
                try {
                    MyDownloadsDao2.this.insertAdapter.insert(myDownloadsItem);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object deleteDownload(int id, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public final Object call() throws Exception {
                MyDownloadsDeleteStatement myDownloadsDeleteStatement = MyDownloadsDao2.this.deleteStatement;
                // The id is bound before the transaction opens. An id that matches no row deletes
                // nothing, and the row count returned by executeUpdateDelete is ignored.
                SupportSQLiteStatement statement = myDownloadsDeleteStatement.acquire();
                statement.bindLong(1, id);
                RoomDatabase db = MyDownloadsDao2.this.database;
                db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                    // The statement is released after the transaction ends, and even when the
                    // delete throws, so it is always returned for the next caller.
                    myDownloadsDeleteStatement.release(statement);
                }
            }
        }, continuation);
    }
}
