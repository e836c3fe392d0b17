/*
 * Holds final references to an ElasticLayout root, two linear layouts and a title text, assigned
 * by the constructor. Unlike ElasticLinearBinding2, it has no inflate or bind.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.skydoves.elasticviews.ElasticLayout;

public final class ElasticLinearBinding {
  public final ElasticLayout root;
  public final LinearLayout mainLayout;
  public final LinearLayout parent;
  public final AppCompatTextView txtGoalName;

  /**
   * leftLayout goes to mainLayout, rightLayout to parent and titleView to txtGoalName.
   */
  public ElasticLinearBinding(ElasticLayout root, LinearLayout leftLayout,
      LinearLayout rightLayout, AppCompatTextView titleView) {
    this.root = root;
    this.mainLayout = leftLayout;
    this.parent = rightLayout;
    this.txtGoalName = titleView;
  }
}
