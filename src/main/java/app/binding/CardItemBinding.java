package app.binding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;

/**
 * Holds the views of one card item: a card containing an icon and a title.
 */
public final class CardItemBinding {
    public final LinearLayout root;

    public final MaterialCardView card;

    public final AppCompatImageView icon;

    public final AppCompatTextView title;

    public CardItemBinding(LinearLayout root, MaterialCardView card, AppCompatImageView icon,
            AppCompatTextView title) {
        this.root = root;
        this.card = card;
        this.icon = icon;
        this.title = title;
    }
}
