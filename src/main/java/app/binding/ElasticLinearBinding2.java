/*
 * Inflates a language list item and binds two linear layouts and a title text under an
 * ElasticLayout root. bind checks the three IDs in a fixed order, throws a NullPointerException
 * with the name of the first one absent, and casts the root last.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import level.game.R;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.skydoves.elasticviews.ElasticLayout;

public final class ElasticLinearBinding2 {
  public final ElasticLayout root;
  public final LinearLayout mainLayout;
  public final LinearLayout parent;
  public final AppCompatTextView txtGoalName;

  /**
   * Arguments map by position: leftLayout to mainLayout, rightLayout to parent and titleView to
   * txtGoalName.
   */
  public ElasticLinearBinding2(ElasticLayout root, LinearLayout leftLayout,
      LinearLayout rightLayout, AppCompatTextView titleView) {
    this.root = root;
    this.mainLayout = leftLayout;
    this.parent = rightLayout;
    this.txtGoalName = titleView;
  }

  /**
   * Inflation never attaches by itself, so bind receives the item root. A true attachToParent
   * needs a non-null parent.
   */
  public static ElasticLinearBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child by ID and throws on the first one missing, naming its ID.
   */
  public static ElasticLinearBinding2 bind(View rootView) {
    // id tracks the lookup in progress, so the break path below reports the exact child that was
    // missing.
    int id;
    missingId: {
      id = R.id.mainLayout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }
      id = R.id.parent;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }
      id = R.id.txtGoalName;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // A non-ElasticLayout root throws ClassCastException here, after all three children are
      // found.
      return new ElasticLinearBinding2((ElasticLayout) rootView, leftLayout, rightLayout, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
