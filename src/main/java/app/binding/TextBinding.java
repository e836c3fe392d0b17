/*
 * Holds a single text view, set once by the constructor.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatTextView;

public final class TextBinding {
  public final AppCompatTextView textView;

  public TextBinding(AppCompatTextView textView) {
    this.textView = textView;
  }
}
