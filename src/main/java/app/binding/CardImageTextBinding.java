package app.binding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;

/**
 * Holds a card with one image and one text.
 */
public final class CardImageTextBinding {
  public final MaterialCardView cardView;
  public final AppCompatImageView imageView;
  public final AppCompatTextView textView;

  public CardImageTextBinding(MaterialCardView cardView, AppCompatImageView imageView,
      AppCompatTextView textView) {
    this.cardView = cardView;
    this.imageView = imageView;
    this.textView = textView;
  }
}
