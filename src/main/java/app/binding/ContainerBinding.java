package app.binding;

import android.widget.RelativeLayout;

/**
 * Wraps only a root RelativeLayout with no child views.
 */
public final class ContainerBinding {
    public final RelativeLayout root;

    public ContainerBinding(RelativeLayout root) {
        this.root = root;
    }
}
