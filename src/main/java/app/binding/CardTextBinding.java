package app.binding;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;

/**
 * Holds a card and its text under a RelativeLayout root.
 */
public final class CardTextBinding {
    public final RelativeLayout root;

    public final MaterialCardView card;

    public final AppCompatTextView text;

    public CardTextBinding(RelativeLayout root, MaterialCardView card, AppCompatTextView text) {
        this.root = root;
        this.card = card;
        this.text = text;
    }
}
