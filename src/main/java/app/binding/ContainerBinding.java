/*
 * Wraps one RelativeLayout, and root and skeletonLoader always refer to that same view.
 */
package app.binding;

import android.widget.RelativeLayout;

public final class ContainerBinding {
    public final RelativeLayout root;
    public final RelativeLayout skeletonLoader;

    public ContainerBinding(RelativeLayout root) {
        this.root = root;
        this.skeletonLoader = root;
    }
}
