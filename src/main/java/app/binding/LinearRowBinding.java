/*
 * Wraps a view with two LinearLayout sides and a name text. bind finds leftLayout, rightLayout and
 * txtGoalName in that order and returns a binding only when each exists. The view passed in
 * becomes the LinearLayout root. There is no inflate, so callers inflate the layout themselves.
 */
package app.binding;

import android.view.View;
import androidx.viewbinding.ViewBindings;
import level.game.R;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

public final class LinearRowBinding {
    /**
     * The view given to bind, cast to LinearLayout once all three children are found.
     */
    public final LinearLayout root;

    public final LinearLayout leftLayout;

    public final LinearLayout rightLayout;

    public final AppCompatTextView txtGoalName;

    public LinearRowBinding(LinearLayout root, LinearLayout leftLayout, LinearLayout rightLayout,
            AppCompatTextView label) {
        this.root = root;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        // The label parameter is stored here under the field name txtGoalName.
        this.txtGoalName = label;
    }

    /**
     * Looks up each child by ID and throws on the first one missing, naming its ID.
     */
    public static LinearRowBinding bind(View rootView) {
        int id;
        missingId: {
            // Each assignment to id comes before its lookup, so a break always leaves id at the
            // first child that was not found.
            id = R.id.leftLayout;
            LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
            if (leftLayout == null) {
                break missingId;
            }
            id = R.id.rightLayout;
            LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
            if (rightLayout == null) {
                break missingId;
            }
            id = R.id.txtGoalName;
            AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }
            // The root is cast only here, so a root of another class throws ClassCastException
            // only after every child lookup has passed.
            return new LinearRowBinding((LinearLayout) rootView, leftLayout, rightLayout, label);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
