/*
 * Builds or wraps the view tree of the activity_onb_promise_trial layout and exposes its root, a
 * card and an image as final fields. Both inflate overloads end in bind, and callers can also call
 * bind on a tree they already have. bind fails fast with a NullPointerException that names the
 * first child it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import level.game.R;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;

/**
 * Holds a card and its image under a RelativeLayout root.
 */
public final class CardImageBinding {
    /**
     * Found under R.id.card. It is never null in a binding that bind returns.
     */
    public final MaterialCardView card;
    public final AppCompatImageView image;

    public final RelativeLayout root;

    public CardImageBinding(RelativeLayout root, MaterialCardView card, AppCompatImageView image) {
        this.root = root;
        this.card = card;
        this.image = image;
    }

    public static CardImageBinding inflate(LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    public static CardImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching. This keeps the returned View as
        // the layout root rather than the parent, while the parent is still used to build the
        // root's layout params.
        View root = inflater.inflate(R.layout.activity_onb_promise_trial, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by ID and throws on the first one missing, naming its ID.
     */
    public static CardImageBinding bind(View rootView) {
        // Holds the ID of the lookup in progress, so after a break it names the child that was not
        // found.
        int id;
        missingId: {
            id = R.id.card;
            MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                // Jumps past the return to the throw. For example, a card that is found with no
                // image leaves id as R.id.image, so the message ends with the full resource name
                // of that ID.
                break missingId;
            }
            id = R.id.image;
            AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
            return new CardImageBinding((RelativeLayout) rootView, card, image);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
