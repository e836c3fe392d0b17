package app.binding;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;

/**
 * Holds a card and its image; the root layout passed to the constructor is not stored, so callers
 * that need it must keep their own reference.
 */
public final class CardImageBinding {
    public final MaterialCardView card;
    public final AppCompatImageView image;

    // The root layout is accepted but not kept.
    public CardImageBinding(RelativeLayout root, MaterialCardView card, AppCompatImageView image) {
        this.card = card;
        this.image = image;
    }
}
