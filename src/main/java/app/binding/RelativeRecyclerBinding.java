package app.binding;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a relative-layout root and its recycler view.
 */
public final class RelativeRecyclerBinding {
  public final RelativeLayout root;
  public final RecyclerView recyclerView;

  public RelativeRecyclerBinding(RelativeLayout root, RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }
}
