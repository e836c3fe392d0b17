/*
 * Holds a RelativeLayout root, an icon, a second RelativeLayout panel and a label as final fields
 * set once in the constructor. It performs no view lookup, so each reference is exactly what the
 * caller passed.
 */
package app.binding;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public final class RowBinding {
    public final RelativeLayout root;

    public final AppCompatImageView icon;

    public final RelativeLayout panel;

    public final AppCompatTextView label;

    public RowBinding(RelativeLayout root, AppCompatImageView icon, RecyclerBinding recyclerBinding,
            ToolbarBinding toolbarBinding, RelativeLayout panel, AppCompatTextView label) {
        this.root = root;
        this.icon = icon;
        this.panel = panel;
        this.label = label;
    }
}
