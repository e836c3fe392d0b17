/*
 * Holds a recycler, a linear container and a nested search-section binding. All three are assigned
 * as given by the constructor, with no lookup.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerTagsBinding {
  public final RecyclerView recyclerViewExplore;
  public final LinearLayout searchLayoutMain;
  public final SearchScreenBinding sectionWiseToolBar;

  public RecyclerTagsBinding(RecyclerView recyclerView, LinearLayout containerLayout,
      SearchScreenBinding tagsBinding) {
    this.recyclerViewExplore = recyclerView;
    this.searchLayoutMain = containerLayout;
    this.sectionWiseToolBar = tagsBinding;
  }
}
