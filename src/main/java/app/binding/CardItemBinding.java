/*
 * Wraps the adapter_item_streak_days layout in typed references to its root, a card, a tick image
 * and a days text. inflate creates the tree and hands the root to bind. bind finds the three
 * children in a fixed order and builds the binding only when all of them exist. Each field is
 * final, so one binding always refers to the same views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import level.game.R;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;

public final class CardItemBinding {
    /**
     * The view given to bind, cast to LinearLayout.
     */
    public final LinearLayout root;

    public final MaterialCardView crdStreak;

    public final AppCompatImageView imgTick;

    public final AppCompatTextView txtDays;

    public CardItemBinding(LinearLayout root, MaterialCardView card, AppCompatImageView icon,
            AppCompatTextView title) {
        this.root = root;
        this.crdStreak = card;
        this.imgTick = icon;
        this.txtDays = title;
    }

    public static CardItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that parent supplies layout params only. The root is added
        // afterwards when attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.adapter_item_streak_days, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by ID and throws on the first one missing, naming its ID.
     */
    public static CardItemBinding bind(View rootView) {
        int id;
        missingId: {
            // Lookups run crdStreak, imgTick, txtDays. If imgTick is missing, the break leaves id
            // at imgTick and the message names it, even when txtDays is missing as well.
            id = R.id.crdStreak;
            MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }
            id = R.id.imgTick;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.txtDays;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // The root cast runs only after all three children are found. A wrongly typed root
            // therefore surfaces as ClassCastException, not as the missing-ID
            // NullPointerException.
            return new CardItemBinding((LinearLayout) rootView, card, icon, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
