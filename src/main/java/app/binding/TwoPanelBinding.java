/*
 * Wraps the adapter_item_language_card layout in references to its root, an inner cardLayout panel
 * and a language text. inflate builds the tree and forwards the root to bind. bind requires both
 * children before building the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import level.game.R;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

public final class TwoPanelBinding {
    public final RelativeLayout root;

    /**
     * The inner RelativeLayout found under cardLayout, distinct from root.
     */
    public final RelativeLayout cardLayout;

    public final AppCompatTextView txtLanguage;

    public TwoPanelBinding(RelativeLayout root, RelativeLayout panel, AppCompatTextView text) {
        this.root = root;
        this.cardLayout = panel;
        this.txtLanguage = text;
    }

    public static TwoPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so parent supplies layout params only. The view is added below
        // when asked, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.adapter_item_language_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by ID and throws on the first one missing, naming its ID.
     */
    public static TwoPanelBinding bind(View rootView) {
        int id;
        missingId: {
            // cardLayout is checked first, so with both children missing the message reports
            // cardLayout.
            id = R.id.cardLayout;
            RelativeLayout panel = ViewBindings.findChildViewById(rootView, id);
            if (panel == null) {
                break missingId;
            }
            id = R.id.txtLanguage;
            AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }
            // The root cast runs only after both lookups succeed, so a wrong root class shows up
            // as ClassCastException, not as a missing ID.
            return new TwoPanelBinding((RelativeLayout) rootView, panel, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
