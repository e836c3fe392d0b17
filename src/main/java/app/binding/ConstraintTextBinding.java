/*
 * Builds or wraps the activity_steps_tracking_history view tree. bind finds the included toolbar
 * view and passes it to ToolbarBinding.bind to get a nested binding, then finds the text view. A
 * missing child ends in a NullPointerException that names its ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import level.game.R;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds a constraint root, its toolbar binding and its text view.
 */
public final class ConstraintTextBinding {
    public final AppCompatTextView text;
    public final ConstraintLayout root;

    public final ToolbarBinding layoutToolbar;

    /**
     * Stores the arguments as given. The toolbar binding is expected to describe the layoutToolbar
     * child of root.
     */
    public ConstraintTextBinding(ConstraintLayout root, ToolbarBinding toolbar, AppCompatTextView text) {
        this.layoutToolbar = toolbar;
        this.root = root;
        this.text = text;
    }

    public static ConstraintTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ConstraintTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_steps_tracking_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by ID and throws on the first one missing, naming its ID.
     */
    public static ConstraintTextBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.layoutToolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            // ToolbarBinding.bind runs before the text lookup and throws on its own missing
            // children. So a broken toolbar is reported first, even when text is absent as well.
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
            id = R.id.text;
            AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }
            // Requires a ConstraintLayout root. Any other type throws ClassCastException.
            return new ConstraintTextBinding((ConstraintLayout) rootView, toolbar, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
