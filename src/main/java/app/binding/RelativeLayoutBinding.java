/*
 * Holds only a RelativeLayout root, set by the constructor.
 */
package app.binding;

import android.widget.RelativeLayout;

public final class RelativeLayoutBinding {
  public final RelativeLayout root;

  public RelativeLayoutBinding(RelativeLayout root, ToolbarBinding toolbarBinding) {
    this.root = root;
  }
}
