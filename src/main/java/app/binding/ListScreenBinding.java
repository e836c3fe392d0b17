package app.binding;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import common.IncludedLayoutBinding;

/**
 * Holds the list screen's root, recycler and several nested bindings.
 */
public final class ListScreenBinding {
  public final RelativeLayout root;
  public final IncludedLayoutBinding includedLayout;
  /**
   * Field names do not match types: filterBinding is a task card and sortLayout a recycler
   * binding.
   */
  public final TaskCardBinding filterBinding;
  public final RecyclerBinding sortLayout;
  public final RecyclerView recyclerView;
  public final SearchScreenBinding tagsBinding;
  public final BgCardBinding footerBinding;
  public final RelativeLayout bottomLayout;

  public ListScreenBinding(RelativeLayout root, IncludedLayoutBinding includedLayout,
      TaskCardBinding filterBinding, RecyclerBinding sortLayout,
      RecyclerView recyclerView, SearchScreenBinding tagsBinding,
      BgCardBinding footerBinding, RelativeLayout bottomLayout) {
    this.root = root;
    this.includedLayout = includedLayout;
    this.filterBinding = filterBinding;
    this.sortLayout = sortLayout;
    this.recyclerView = recyclerView;
    this.tagsBinding = tagsBinding;
    this.footerBinding = footerBinding;
    this.bottomLayout = bottomLayout;
  }
}
