/*
 * Pairs a label layout's root LinearLayout with its text view, storing them under the names root
 * and text.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

public final class LabelBinding {
  public final LinearLayout root;

  public final AppCompatTextView text;

  public LabelBinding(LinearLayout rootView, AppCompatTextView txtText) {
    this.root = rootView;
    this.text = txtText;
  }
}
