/*
 * Holds a RelativeLayout root and one inner RelativeLayout, both fixed by the constructor.
 */
package app.binding;

import android.widget.RelativeLayout;

public final class DualRelativeBinding {
  public final RelativeLayout root;
  public final RelativeLayout contentLayout;

  public DualRelativeBinding(RelativeLayout root, RelativeLayout contentLayout) {
    this.root = root;
    this.contentLayout = contentLayout;
  }
}
