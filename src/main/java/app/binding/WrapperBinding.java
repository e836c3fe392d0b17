/*
 * Holds only a RelativeLayout root and does no lookups or inflation.
 */
package app.binding;

import android.widget.RelativeLayout;

public final class WrapperBinding {
    public final RelativeLayout root;

    public WrapperBinding(RelativeLayout root) {
        this.root = root;
    }
}
