/*
 * Wraps a card layout's root RelativeLayout, the only view this binding keeps as a field.
 */
package app.binding;

import android.widget.RelativeLayout;

import com.google.android.material.card.MaterialCardView;

public final class CardBinding {
  public final RelativeLayout rootView;

  public CardBinding(RelativeLayout rootView, MaterialCardView card) {
    this.rootView = rootView;
  }
}
