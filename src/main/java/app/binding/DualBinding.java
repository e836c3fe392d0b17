package app.binding;

import android.widget.RelativeLayout;

/**
 * Keeps only the root and the content wrapper; the recycler and toolbar bindings are dropped.
 */
public final class DualBinding {
  public final RelativeLayout root;
  public final WrapperBinding contentBinding;

  public DualBinding(RelativeLayout root, RecyclerBinding recyclerBinding,
      WrapperBinding contentBinding, ToolbarBinding toolbarBinding) {
    this.root = root;
    this.contentBinding = contentBinding;
  }
}
