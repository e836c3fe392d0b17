/*
 * Adds the left, top, right and bottom bounds of one visible line to a CursorAnchorInfo.Builder,
 * returning nothing.
 */
package app.inputmethod;

import android.view.inputmethod.CursorAnchorInfo;

public final class LineBoundsAdder {
    public static void addVisibleLineBounds(CursorAnchorInfo.Builder builder, float left, float top, float right, float bottom) {
        builder.addVisibleLineBounds(left, top, right, bottom);
    }
}
