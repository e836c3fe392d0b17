/*
 * Pairs a RelativeLayout root with one text view, both given by the caller.
 */
package app.binding;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

public final class TextRowBinding {
    public final RelativeLayout root;

    public final AppCompatTextView text;

    public TextRowBinding(RelativeLayout root, AppCompatTextView text) {
        this.root = root;
        this.text = text;
    }
}
