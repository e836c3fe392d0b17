/*
 * Wraps the adapter_item_setting layout, whose root is an ElasticLayout, in references to that
 * root, an icon and a title text. inflate creates the tree and forwards the root to bind. bind
 * requires both children and builds the binding from them, so a binding never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import level.game.R;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.skydoves.elasticviews.ElasticLayout;

public final class ElasticItemBinding {
    /**
     * The root passed to bind, cast to ElasticLayout; a root of another class throws
     * ClassCastException once both lookups succeed.
     */
    public final ElasticLayout root;

    public final AppCompatImageView imgIcon;

    public final AppCompatTextView txtTitle;

    public ElasticItemBinding(ElasticLayout root, AppCompatImageView image, AppCompatTextView text) {
        this.root = root;
        this.imgIcon = image;
        this.txtTitle = text;
    }

    public static ElasticItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so parent only supplies layout params. The row is
        // attached by the explicit addView, which needs a non-null parent whenever attachToParent
        // is true.
        View root = inflater.inflate(R.layout.adapter_item_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by ID and throws on the first one missing, naming its ID.
     */
    public static ElasticItemBinding bind(View rootView) {
        int id;
        missingId: {
            // imgIcon is checked before txtTitle, so a view missing both reports imgIcon.
            id = R.id.imgIcon;
            AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.txtTitle;
            AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }
            // Reached only when both children were found.
            return new ElasticItemBinding((ElasticLayout) rootView, image, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
