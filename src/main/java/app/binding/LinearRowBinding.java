package app.binding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Holds the views of one row with a left layout, a right layout and a label under a LinearLayout
 * root.
 */
public final class LinearRowBinding {
    public final LinearLayout root;

    public final LinearLayout leftLayout;

    public final LinearLayout rightLayout;

    public final AppCompatTextView label;

    public LinearRowBinding(LinearLayout root, LinearLayout leftLayout, LinearLayout rightLayout,
            AppCompatTextView label) {
        this.root = root;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.label = label;
    }
}
