package app.binding;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Same shape as RelativeImageTextBinding: root, image and text.
 */
public final class RelativeImageTextBinding2 {
  public final RelativeLayout root;
  public final AppCompatImageView imageView;
  public final AppCompatTextView textView;

  public RelativeImageTextBinding2(RelativeLayout root, AppCompatImageView imageView,
      AppCompatTextView textView) {
    this.root = root;
    this.imageView = imageView;
    this.textView = textView;
  }
}
