/*
 * Sets the handwriting bounds rectangle on an EditorBoundsInfo.Builder and returns that setter's
 * result for chaining.
 */
package app.inputmethod;

import android.graphics.RectF;
import android.view.inputmethod.EditorBoundsInfo;

public final class HandwritingBoundsSetter {
    public static EditorBoundsInfo.Builder setHandwritingBounds(EditorBoundsInfo.Builder builder, RectF rect) {
        return builder.setHandwritingBounds(rect);
    }
}
