/*
 * Builds or wraps the activity_streak_recovery view tree and exposes a back image, a begin card
 * and a main layout under a RelativeLayout root. Both inflate overloads end in bind. bind checks
 * backButton, then btnBegin, then mainLayout, and throws on the first one that is absent.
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

public final class CardRowBinding {
    public final RelativeLayout mainLayout;
    public final MaterialCardView btnBegin;
    public final AppCompatImageView backButton;
    public final RelativeLayout root;

    /**
     * Parameter names differ from the fields: image becomes backButton, card becomes btnBegin and
     * bottomLayout becomes mainLayout. Arguments must follow this signature's order.
     */
    public CardRowBinding(RelativeLayout root, AppCompatImageView image, MaterialCardView card, RelativeLayout bottomLayout) {
        this.root = root;
        this.backButton = image;
        this.btnBegin = card;
        this.mainLayout = bottomLayout;
    }

    public static CardRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CardRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root. Attaching, when asked
        // for, is done by addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_streak_recovery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by ID and throws on the first one missing, naming its ID.
     */
    public static CardRowBinding bind(View rootView) {
        int id;
        missingId: {
            // Each step stores its ID before the lookup, so a failed check leaves id on exactly
            // that child. If btnBegin is absent, the message names btnBegin even when mainLayout
            // is absent too, because mainLayout is never looked up.
            id = R.id.backButton;
            AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.btnBegin;
            MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }
            id = R.id.mainLayout;
            RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }
            // The root must be a RelativeLayout, or this cast throws.
            return new CardRowBinding((RelativeLayout) rootView, image, card, bottomLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
