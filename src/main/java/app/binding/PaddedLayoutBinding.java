/*
 * Holds only a RelativeLayout root, with nothing looked up or inflated.
 */
package app.binding;

import android.widget.RelativeLayout;

public final class PaddedLayoutBinding {
    public final RelativeLayout root;

    public PaddedLayoutBinding(RelativeLayout root) {
        this.root = root;
    }
}
