/*
 * Returns a newly constructed EditorBoundsInfo.Builder on every call, for callers to fill in.
 */
package app.inputmethod;

import android.view.inputmethod.EditorBoundsInfo;

public final class BoundsBuilderFactory {
    public static EditorBoundsInfo.Builder newBoundsBuilder() {
        return new EditorBoundsInfo.Builder();
    }
}
