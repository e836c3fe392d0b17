/*
 * Joins the first column's blobs from every cursor row into one byte array, and also serves as a
 * failure listener that ignores the exception.
 */
package app.body;

import android.database.Cursor;

import com.google.android.gms.tasks.OnFailureListener;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import database.CursorOperations;
import persistence.EventStore;

public final class CursorBlobReader implements OnFailureListener, EventStore.Function, CursorOperations.Reader.Callback {
    public CursorBlobReader() {
    }

    @Override
    public void onFailure(Exception exc) {
        Intrinsics.checkNotNullParameter(exc, "e");
    }

    @Override
    public Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        ArrayList arrayList = new ArrayList();
        int totalLength = 0;
        // Two passes: collect chunks and sum their lengths, then allocate the exact size once.
        // Rows of 3 and 5 bytes give an 8-byte result with the second chunk at offset 3; an empty
        // cursor gives a zero-length array.
        while (cursor.moveToNext()) {
            byte[] blob = cursor.getBlob(0);
            arrayList.add(blob);
            totalLength += blob.length;
        }
        byte[] result = new byte[totalLength];
        int offset = 0;
        for (int index = 0; index < arrayList.size(); index++) {
            byte[] chunk = (byte[]) arrayList.get(index);
            System.arraycopy(chunk, 0, result, offset, chunk.length);
            offset += chunk.length;
        }
        return result;
    }
}
