/*
 * Holds a card view and a RelativeLayout passed in by the caller; it has no inflate or bind of its
 * own.
 */
package app.binding;

import android.widget.RelativeLayout;

import com.google.android.material.card.MaterialCardView;

public final class CardPanelBinding {
    public final MaterialCardView card;

    public final RelativeLayout root;

    public CardPanelBinding(MaterialCardView card, RelativeLayout root) {
        this.card = card;
        this.root = root;
    }
}
