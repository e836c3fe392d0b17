/*
 * Holds a RelativeLayout root, an image and a text view, assigned as given by the constructor. No
 * lookup or inflation happens here.
 */
package app.binding;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public final class RelativeImageTextBinding {
  public final RelativeLayout root;
  public final AppCompatImageView imageView;
  public final AppCompatTextView textView;

  public RelativeImageTextBinding(RelativeLayout root, AppCompatImageView imageView,
      AppCompatTextView textView) {
    this.root = root;
    this.imageView = imageView;
    this.textView = textView;
  }
}
