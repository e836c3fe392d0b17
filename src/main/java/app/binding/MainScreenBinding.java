package app.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import common.IncludedLayoutBinding;

/**
 * Holds the main screen's views, including nested bindings for an included layout and the list
 * section.
 */
public final class MainScreenBinding {
  public final RelativeLayout root;
  public final AppCompatImageView closeButton;
  public final AppCompatImageView menuButton;
  public final AppCompatImageView searchButton;
  public final IncludedLayoutBinding includedLayout;
  public final RelativeLayout headerLayout;
  public final RelativeLayout contentLayout;
  public final LinearLayout bottomLayout;
  public final RecyclerView recyclerView;
  /**
   * Nested search-screen binding for the list section.
   */
  public final SearchScreenBinding listBinding;
  public final AppCompatTextView titleView;

  public MainScreenBinding(RelativeLayout root, AppCompatImageView closeButton,
      AppCompatImageView menuButton, AppCompatImageView searchButton,
      IncludedLayoutBinding includedLayout, RelativeLayout headerLayout,
      RelativeLayout contentLayout, LinearLayout bottomLayout,
      RecyclerView recyclerView, SearchScreenBinding listBinding,
      AppCompatTextView titleView) {
    this.root = root;
    this.closeButton = closeButton;
    this.menuButton = menuButton;
    this.searchButton = searchButton;
    this.includedLayout = includedLayout;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.bottomLayout = bottomLayout;
    this.recyclerView = recyclerView;
    this.listBinding = listBinding;
    this.titleView = titleView;
  }
}
