package app.data;

import com.google.gson.Gson;

import java.util.concurrent.Callable;

import level.game.model.MyDownloadsItem;
import level.game.utils.CustomDataTypeConverterMyDownloads;

public final class MyDownloadsDao2 implements MyDownloadsDao {
    public final c7.v_2 database;
    public final c7.h insertAdapter;
    public final MyDownloadsDeleteStatement deleteStatement;
    public final CustomDataTypeConverterMyDownloads myDownloadsConverter;

    public MyDownloadsDao2(c7.v_2 roomDatabase) {
        this.database = roomDatabase;
        this.myDownloadsConverter = new CustomDataTypeConverterMyDownloads();
        this.insertAdapter = new c7.h(roomDatabase) {
            @Override
            public final void e(h7.f_2 statement, Object entity) {
                MyDownloadsItem myDownloadsItem = (MyDownloadsItem) entity;
                if (myDownloadsItem.getFile_path() == null) {
                    statement.K0(1);
                } else {
                    statement.z(1, myDownloadsItem.getFile_path());
                }
                if (myDownloadsItem.getThumbnail_path() == null) {
                    statement.K0(2);
                } else {
                    statement.z(2, myDownloadsItem.getThumbnail_path());
                }
                String json = new Gson().toJson(myDownloadsItem.getData_item());
                // data_item is always bound as text; toJson writes a null data item as "null",
                // which the parser is handed on read.
                statement.z(3, json);
                statement.b0(4, myDownloadsItem.getId());
                statement.b0(5, myDownloadsItem.getCategory_id());
            }

            @Override
            public final String c() {
                // No nullif on id here, so an id of 0 is stored as the key 0; inserting an item
                // with an existing id replaces that row.
                return "INSERT OR REPLACE INTO `My_Downloads_Table` (`file_path`,`thumbnail_path`,`data_item`,`id`,`category_id`) VALUES (?,?,?,?,?)";
            }
        };
        this.deleteStatement = new MyDownloadsDeleteStatement(roomDatabase);
    }

    @Override
    public final c7.a0_2 getAllDownloads() {
        // The observed list refreshes on every change to My_Downloads_Table, ordered by ascending
        // id.
        final c7.x_2 query = c7.x_2.f(0, "Select * from My_Downloads_Table order by id ASC");
        return database.e.b(new String[]{"My_Downloads_Table"}, new MyDownloadsListCallable(this, query));
    }

    @Override
    public final Object insertDownload(MyDownloadsItem myDownloadsItem, br.d_2<? super xq.a0_2> continuation) {
        return androidx.navigation.compose.r_2.h(database, new Callable() {
            @Override
            public final Object call() throws Exception {
                c7.v_2 db = MyDownloadsDao2.this.database;
                db.c();
                try {
                    MyDownloadsDao2.this.insertAdapter.f(myDownloadsItem);
                    db.o();
                    return xq.a0_2.a;
                } finally {
                    db.k();
                }
            }
        }, continuation);
    }

    @Override
    public final Object deleteDownload(int id, br.d_2<? super xq.a0_2> continuation) {
        return androidx.navigation.compose.r_2.h(database, new Callable() {
            @Override
            public final Object call() throws Exception {
                MyDownloadsDeleteStatement myDownloadsDeleteStatement = MyDownloadsDao2.this.deleteStatement;
                // The delete statement is taken from a shared pool and must be handed back in
                // finally, or it stays held after an error.
                h7.f_2 statement = myDownloadsDeleteStatement.a();
                statement.b0(1, id);
                c7.v_2 db = MyDownloadsDao2.this.database;
                // The delete runs in a transaction so that observers of My_Downloads_Table see the
                // change only after the commit.
                db.c();
                try {
                    // Deleting an id that has no row is no error; nothing changes.
                    statement.H();
                    db.o();
                    return xq.a0_2.a;
                } finally {
                    db.k();
                    // This returns the statement after the transaction ends, both on success and
                    // on failure.
                    myDownloadsDeleteStatement.d(statement);
                }
            }
        }, continuation);
    }
}
