package app.binding;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Holds a panel and a text under a RelativeLayout root.
 */
public final class TwoPanelBinding {
    public final RelativeLayout root;

    public final RelativeLayout panel;

    public final AppCompatTextView text;

    public TwoPanelBinding(RelativeLayout root, RelativeLayout panel, AppCompatTextView text) {
        this.root = root;
        this.panel = panel;
        this.text = text;
    }
}
