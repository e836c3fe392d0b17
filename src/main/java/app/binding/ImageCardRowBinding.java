/*
 * Stores an image, its RelativeLayout root and a card, with no lookup or inflation.
 * HomeScreenBinding keeps one as profileBinding.
 */
package app.binding;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;

public final class ImageCardRowBinding {
    public final MaterialCardView card;
    public final AppCompatImageView image;
    public final RelativeLayout root;

    /**
     * Arguments come in image, root, card order, which differs from the field order.
     */
    public ImageCardRowBinding(AppCompatImageView image, RelativeLayout root, MaterialCardView card) {
        this.image = image;
        this.root = root;
        this.card = card;
    }
}
