/*
 * Holds a header layout's views: the root RelativeLayout, an image view and two text views named
 * title and subtitle. The constructor only stores the views it is given and looks nothing up.
 */
package app.binding;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public final class HeaderBinding {
  public final RelativeLayout rootView;

  public final AppCompatImageView image;

  public final AppCompatTextView subtitle;

  public final AppCompatTextView title;

  public HeaderBinding(RelativeLayout rootView, AppCompatImageView image,
      AppCompatTextView subtitle, AppCompatTextView title) {
    this.rootView = rootView;
    this.image = image;
    this.subtitle = subtitle;
    this.title = title;
  }
}
