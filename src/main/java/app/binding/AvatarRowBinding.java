/*
 * Wraps a row layout, adapter_item_group_meditation_user, in typed references. inflate builds the
 * view tree and passes its root to bind. bind finds the round image and the name text under that
 * root and stores them with it. Callers that already hold a view call bind directly, and a binding
 * is returned only when both children exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import level.game.R;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AvatarRowBinding {
    /**
     * Holds the view given to bind, cast to RelativeLayout. A layout whose root is another class
     * fails with ClassCastException, but only after both child lookups have passed.
     */
    public final RelativeLayout root;

    public final CircleImageView image;

    public final AppCompatTextView txtUserName;

    public AvatarRowBinding(RelativeLayout root, CircleImageView avatar, AppCompatTextView nameText) {
        this.root = root;
        this.image = avatar;
        this.txtUserName = nameText;
    }

    public static AvatarRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout params without adding the
        // row. The row is added by hand only when asked, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.adapter_item_group_meditation_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
   * Looks up each child by ID and throws on the first one missing, naming its ID.
   */
    public static AvatarRowBinding bind(View rootView) {
        int id;
        missingId: {
            // id is reassigned before each lookup, so after a break it still holds the ID that
            // failed, which the message below reports.
            id = R.id.image;
            CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.txtUserName;
            AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            return new AvatarRowBinding((RelativeLayout) rootView, avatar, nameText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
