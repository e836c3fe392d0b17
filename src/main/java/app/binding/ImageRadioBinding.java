/*
 * Holds an image, a RelativeLayout container and a RadioGroup, all assigned by the constructor. It
 * has no root field and performs no lookup.
 */
package app.binding;

import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

public final class ImageRadioBinding {
  public final AppCompatImageView imageView;
  public final RelativeLayout container;
  public final RadioGroup radioGroup;

  public ImageRadioBinding(AppCompatImageView imageView, RelativeLayout container,
      RadioGroup radioGroup) {
    this.imageView = imageView;
    this.container = container;
    this.radioGroup = radioGroup;
  }
}
