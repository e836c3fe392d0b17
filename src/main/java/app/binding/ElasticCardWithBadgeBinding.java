package app.binding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;
import com.skydoves.elasticviews.ElasticLayout;

/**
 * Holds an elastic root with a card, a content layout and a title.
 */
public final class ElasticCardWithBadgeBinding {
  public final ElasticLayout root;
  public final MaterialCardView cardView;
  public final LinearLayout contentLayout;
  public final AppCompatTextView titleView;

  public ElasticCardWithBadgeBinding(ElasticLayout root, MaterialCardView cardView,
      LinearLayout contentLayout, AppCompatTextView titleView) {
    this.root = root;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
  }
}
