package app.binding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.skydoves.elasticviews.ElasticLayout;

/**
 * Holds the views of an ElasticLayout item: the root, one image and one title.
 */
public final class ElasticLayoutBinding {
  public final ElasticLayout root;
  public final AppCompatImageView imageView;
  public final AppCompatTextView titleView;

  public ElasticLayoutBinding(ElasticLayout root, AppCompatImageView imageView,
      AppCompatTextView titleView) {
    this.root = root;
    this.imageView = imageView;
    this.titleView = titleView;
  }
}
