/*
 * Holds final references to a card view, an image and a text view, assigned as given by the
 * constructor. No lookup or inflation happens here.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;

public final class CardImageTextBinding {
  public final MaterialCardView rootView;
  public final AppCompatImageView checkbox;
  public final AppCompatTextView txtAnswer;

  public CardImageTextBinding(MaterialCardView cardView, AppCompatImageView imageView,
      AppCompatTextView textView) {
    this.rootView = cardView;
    this.checkbox = imageView;
    this.txtAnswer = textView;
  }
}
