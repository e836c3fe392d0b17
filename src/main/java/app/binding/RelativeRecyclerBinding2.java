package app.binding;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class RelativeRecyclerBinding2 {
  public final RelativeLayout root;
  public final RecyclerView recyclerView;

  /**
   * The toolbar binding argument is accepted but not stored.
   */
  public RelativeRecyclerBinding2(RelativeLayout root, ToolbarBinding toolbarBinding,
      RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }
}
