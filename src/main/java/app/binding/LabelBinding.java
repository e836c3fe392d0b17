package app.binding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Holds a single text label and its root layout.
 */
public final class LabelBinding {
  public final LinearLayout rootView;

  public final AppCompatTextView txtText;

  public LabelBinding(LinearLayout rootView, AppCompatTextView txtText) {
    this.rootView = rootView;
    this.txtText = txtText;
  }
}
