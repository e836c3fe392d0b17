package app.binding;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;

/**
 * Holds the views of a card-based form: two cards, an input field, a header and a footer.
 */
public final class CardFormBinding {
  public final RelativeLayout root;
  public final AppCompatTextView titleView;
  public final AppCompatTextView subtitleView;
  public final MaterialCardView firstCard;
  public final MaterialCardView secondCard;
  public final AppCompatEditText inputField;
  /**
   * Despite its name, this field is typed ui.ListAdapter, not a progress widget.
   */
  public final ui.ListAdapter progressView;
  /**
   * Nested binding for an included header layout.
   */
  public final ToolbarBinding headerBinding;
  public final RelativeLayout footerLayout;
  public final AppCompatTextView footerText;

  public CardFormBinding(RelativeLayout root, AppCompatTextView titleView,
      AppCompatTextView subtitleView, MaterialCardView firstCard, MaterialCardView secondCard,
      AppCompatEditText inputField, ui.ListAdapter progressView, ToolbarBinding headerBinding,
      RelativeLayout footerLayout, AppCompatTextView footerText) {
    this.root = root;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.inputField = inputField;
    this.progressView = progressView;
    this.headerBinding = headerBinding;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
  }
}
