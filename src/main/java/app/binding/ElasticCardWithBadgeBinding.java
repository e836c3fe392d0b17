/*
 * Inflates a concern list item whose ElasticLayout root holds a card, a content layout and a title
 * text. bind resolves the three IDs in order, throws a NullPointerException naming the first one
 * absent, and then casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import level.game.R;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;
import com.skydoves.elasticviews.ElasticLayout;

public final class ElasticCardWithBadgeBinding {
  public final ElasticLayout root;
  public final MaterialCardView cvConcern;
  public final LinearLayout contentLayout;
  public final AppCompatTextView txtGoalName;

  /**
   * cardView is stored as cvConcern and titleView as txtGoalName. The other arguments keep their
   * names.
   */
  public ElasticCardWithBadgeBinding(ElasticLayout root, MaterialCardView cardView,
      LinearLayout contentLayout, AppCompatTextView titleView) {
    this.root = root;
    this.cvConcern = cardView;
    this.contentLayout = contentLayout;
    this.txtGoalName = titleView;
  }

  /**
   * Inflates without attaching, then adds the root to parent only on request. parent must be
   * non-null in that case, and bind always gets the item's own root.
   */
  public static ElasticCardWithBadgeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_item_concern, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child by ID and throws on the first one missing, naming its ID.
   */
  public static ElasticCardWithBadgeBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cvConcern;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.txtGoalName;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // The ElasticLayout cast comes last, so a wrong root type surfaces as ClassCastException
      // only after every child is found.
      return new ElasticCardWithBadgeBinding((ElasticLayout) rootView, cardView, contentLayout, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
