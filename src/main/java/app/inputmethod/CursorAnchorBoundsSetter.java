/*
 * Attaches an EditorBoundsInfo to a CursorAnchorInfo.Builder and returns whatever the builder's
 * setter returns, so calls can be chained.
 */
package app.inputmethod;

import android.view.inputmethod.CursorAnchorInfo;
import android.view.inputmethod.EditorBoundsInfo;

public final class CursorAnchorBoundsSetter {
    public static CursorAnchorInfo.Builder setEditorBoundsInfo(CursorAnchorInfo.Builder builder, EditorBoundsInfo editorBoundsInfo) {
        return builder.setEditorBoundsInfo(editorBoundsInfo);
    }
}
