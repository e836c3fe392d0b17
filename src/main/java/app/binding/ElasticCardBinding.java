package app.binding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.skydoves.elasticviews.ElasticLayout;

/**
 * Holds an elastic root with two linear sections and a title.
 */
public final class ElasticCardBinding {
  public final ElasticLayout root;
  public final LinearLayout leftLayout;
  public final LinearLayout rightLayout;
  public final AppCompatTextView titleView;

  public ElasticCardBinding(ElasticLayout root, LinearLayout leftLayout,
      LinearLayout rightLayout, AppCompatTextView titleView) {
    this.root = root;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.titleView = titleView;
  }
}
