package app.binding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a recycler, its container and a nested search binding; there is no root field.
 */
public final class RecyclerTagsBinding {
  public final RecyclerView recyclerView;
  public final LinearLayout containerLayout;
  public final SearchScreenBinding tagsBinding;

  public RecyclerTagsBinding(RecyclerView recyclerView, LinearLayout containerLayout,
      SearchScreenBinding tagsBinding) {
    this.recyclerView = recyclerView;
    this.containerLayout = containerLayout;
    this.tagsBinding = tagsBinding;
  }
}
