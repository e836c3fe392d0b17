/*
 * Inflates a feedback option list item and binds two linear layouts and a title. bind finds each
 * child by ID in order and throws naming the first missing one. It then casts the root to
 * ElasticLayout.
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

public final class ElasticCardBinding {
  public final ElasticLayout root;
  public final LinearLayout mainLayout;
  public final LinearLayout parent;
  public final AppCompatTextView txtGoalName;

  /**
   * Arguments map by position: leftLayout goes to mainLayout, rightLayout to parent and titleView
   * to txtGoalName.
   */
  public ElasticCardBinding(ElasticLayout root, LinearLayout leftLayout,
      LinearLayout rightLayout, AppCompatTextView titleView) {
    this.root = root;
    this.mainLayout = leftLayout;
    this.parent = rightLayout;
    this.txtGoalName = titleView;
  }

  /**
   * Only a three-argument form exists. Inflation never attaches by itself, and parent must be
   * non-null when attachToParent is true.
   */
  public static ElasticCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_item_feedback_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child by ID and throws on the first one missing, naming its ID.
   */
  public static ElasticCardBinding bind(View rootView) {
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
      // The root cast runs after all three lookups succeed. A root of another type therefore
      // throws ClassCastException rather than the missing-ID error.
      return new ElasticCardBinding((ElasticLayout) rootView, leftLayout, rightLayout, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
