package app.binding;

import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a toolbar binding, a nested scroll view and a recycler inside a relative root.
 */
public final class ScrollListBinding {
  public final RelativeLayout root;
  public final ToolbarBinding toolbarBinding;
  public final NestedScrollView scrollView;
  public final RecyclerView recyclerView;

  public ScrollListBinding(RelativeLayout root, ToolbarBinding toolbarBinding,
      NestedScrollView scrollView, RecyclerView recyclerView) {
    this.root = root;
    this.toolbarBinding = toolbarBinding;
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
  }
}
