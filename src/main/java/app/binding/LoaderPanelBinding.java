package app.binding;

import android.widget.RelativeLayout;

/**
 * Groups a panel and a nested loader binding under one root.
 */
public final class LoaderPanelBinding {
    public final RelativeLayout root;

    public final RelativeLayout panel;

    public final LoaderBinding loader;

    public LoaderPanelBinding(RelativeLayout root, RelativeLayout panel, LoaderBinding loader) {
        this.root = root;
        this.panel = panel;
        this.loader = loader;
    }
}
