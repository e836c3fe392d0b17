/*
 * Sets the editor bounds rectangle on an EditorBoundsInfo.Builder and returns that setter's result
 * for chaining.
 */
package app.inputmethod;

import android.graphics.RectF;
import android.view.inputmethod.EditorBoundsInfo;

public final class EditorBoundsSetter {
    public static EditorBoundsInfo.Builder setEditorBounds(EditorBoundsInfo.Builder builder, RectF rect) {
        return builder.setEditorBounds(rect);
    }
}
