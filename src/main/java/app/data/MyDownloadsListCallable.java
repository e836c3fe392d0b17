/*
 * Runs the stored downloads SELECT and maps each row to a MyDownloadsItem, with the JSON data item
 * parsed back into an object. Room calls it once for the first value of the live list and again
 * after each change to My_Downloads_Table. The prepared query is shared by all calls, so only the
 * cursor is closed each time.
 */
package app.data;

import android.database.Cursor;


import java.util.ArrayList;
import java.util.concurrent.Callable;

import level.game.model.MyDownloadsItem;
import level.game.utils.CustomDataTypeConverterMyDownloads;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

public final class MyDownloadsListCallable implements Callable {
    public final MyDownloadsDao2 dao;
    public final RoomSQLiteQuery statement;

    public MyDownloadsListCallable(MyDownloadsDao2 myDownloadsDao2, RoomSQLiteQuery query) {
        this.dao = myDownloadsDao2;
        this.statement = query;
    }

    @Override
    public final Object call() throws Exception {
        // The query runs straight on the DAO's database with no transaction of its own.
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false);
        try {
            int filePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_path");
            int thumbnailPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail_path");
            int dataItemIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data_item");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            // Each column index is found by name once; a missing column throws before any row is
            // read.
            int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String dataItemJson = null;
                String filePath = cursor.isNull(filePathIndex) ? null : cursor.getString(filePathIndex);
                String thumbnailPath = cursor.isNull(thumbnailPathIndex) ? null : cursor.getString(thumbnailPathIndex);
                // A NULL data_item stays null and is passed to parseActivityResponseItem as null.
                if (!cursor.isNull(dataItemIndex)) {
                    dataItemJson = cursor.getString(dataItemIndex);
                }
                MyDownloadsItem myDownloadsItem = new MyDownloadsItem(filePath, thumbnailPath, CustomDataTypeConverterMyDownloads.parseActivityResponseItem(dataItemJson));
                // The id and category_id are not constructor arguments, so both are set after the
                // item is built. Both are read as int.
                myDownloadsItem.setId(cursor.getInt(idIndex));
                myDownloadsItem.setCategory_id(cursor.getInt(categoryIdIndex));
                arrayList.add(myDownloadsItem);
            }
            return arrayList;
        } finally {
            // The cursor is closed even if mapping a row throws, but the query is kept for the
            // next refresh.
            cursor.close();
        }
    }

    // The query is reused on every refresh, so it is released only once this callable is collected.
    @Override
    public final void finalize() {
        this.statement.release();
    }
}
