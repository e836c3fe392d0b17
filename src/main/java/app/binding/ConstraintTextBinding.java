package app.binding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds a constraint root and its text view. The toolbar binding passed in is dropped, so no
 * toolbar reference is reachable from here.
 */
public final class ConstraintTextBinding {
    public final AppCompatTextView text;
    public final ConstraintLayout root;

    // The toolbar binding is accepted but not kept.
    public ConstraintTextBinding(ConstraintLayout root, ToolbarBinding toolbar, AppCompatTextView text) {
        this.root = root;
        this.text = text;
    }
}
