/*
 * Binds an icon and title under a RelativeLayout root from a tree that is already inflated. bind
 * looks up the icon and then the title, and throws a NullPointerException naming the first one
 * missing.
 */
package app.binding;

import android.view.View;
import androidx.viewbinding.ViewBindings;
import level.game.R;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public final class RelativeImageTextBinding2 {
  public final RelativeLayout root;
  public final AppCompatImageView imgIcon;
  public final AppCompatTextView txtTitle;

  /**
   * imageView is stored as imgIcon and textView as txtTitle.
   */
  public RelativeImageTextBinding2(RelativeLayout root, AppCompatImageView imageView,
      AppCompatTextView textView) {
    this.root = root;
    this.imgIcon = imageView;
    this.txtTitle = textView;
  }

  /**
   * Looks up each child by ID and throws on the first one missing, naming its ID.
   */
  public static RelativeImageTextBinding2 bind(View rootView) {
    int id;
    missingId: {
      id = R.id.imgIcon;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      id = R.id.txtTitle;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }
      // The root cast comes after both lookups, so a wrong root type shows up as
      // ClassCastException only when both children exist.
      return new RelativeImageTextBinding2((RelativeLayout) rootView, imageView, textView);
    }
    // id names whichever of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
