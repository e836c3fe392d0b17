/*
 * Holds a RelativeLayout root, a nested LoaderBinding, a RecyclerBinding and a footer
 * RelativeLayout, all given by the caller and fixed once set.
 */
package app.binding;

import android.widget.RelativeLayout;

public final class SectionBinding {
    public final RelativeLayout root;

    public final LoaderBinding loader;

    public final RecyclerBinding recyclerHolder;

    public final RelativeLayout footer;

    public SectionBinding(RelativeLayout root, LoaderBinding loader, RecyclerBinding recyclerHolder,
            ToolbarBinding toolbarLayout, RelativeLayout footer) {
        this.root = root;
        this.loader = loader;
        this.recyclerHolder = recyclerHolder;
        this.footer = footer;
    }
}
