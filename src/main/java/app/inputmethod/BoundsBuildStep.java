/*
 * Calls build on an EditorBoundsInfo.Builder and returns the resulting EditorBoundsInfo.
 */
package app.inputmethod;

import android.view.inputmethod.EditorBoundsInfo;

public final class BoundsBuildStep {
    public static EditorBoundsInfo buildBounds(EditorBoundsInfo.Builder builder) {
        return builder.build();
    }
}
