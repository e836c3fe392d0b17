/*
 * Holds a single FrameLayout root, set once by the constructor.
 */
package app.binding;

import android.widget.FrameLayout;

public final class FrameBinding {
  public final FrameLayout root;

  public FrameBinding(FrameLayout root) {
    this.root = root;
  }
}
