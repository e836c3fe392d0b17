package app.binding;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;

/**
 * Holds a row's root, image, card and bottom layout.
 */
public final class CardRowBinding {
    public final RelativeLayout bottomLayout;
    public final MaterialCardView card;
    public final AppCompatImageView image;
    public final RelativeLayout root;

    /**
     * Constructor takes root, image, card, bottom layout, an order that does not match the field
     * declarations.
     */
    public CardRowBinding(RelativeLayout root, AppCompatImageView image, MaterialCardView card, RelativeLayout bottomLayout) {
        this.root = root;
        this.image = image;
        this.card = card;
        this.bottomLayout = bottomLayout;
    }
}
