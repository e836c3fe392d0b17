/*
 * Gives the global search screen typed references to its toolbar, search box, result list,
 * skeleton placeholder, empty state and full-screen fragment host. Callers either inflate the
 * layout, which builds the view tree and hands it to bind, or call bind on a tree they already
 * have. bind looks up every required child in a fixed order and stops at the first one that is
 * absent. Nested layouts are wrapped in their own binding objects before the constructor runs. All
 * references are final, so a binding stays tied to the one tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import level.game.R;

/**
 * View binding for {@code res/layout/activity_global_search.xml}.
 */
public final class ActivityDataBinding implements ViewBinding {
  /**
   * Kept private so the root is reached only through getRoot, typed as the layout's top-level
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ToolbarBinding layoutToolbar;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final AppCompatEditText etSearch;

  /**
   * Wraps a RecyclerView directly, so the included layout's outermost element must itself be that
   * widget.
   */
  @NonNull
  public final RecyclerBinding layoutRecyclerView;

  @NonNull
  public final BgCardBinding skeletonLayoutTaskDetails;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final FrameLayout navHostFullScreenFragment;

  private ActivityDataBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding layoutToolbar,
      @NonNull LinearLayout mainLayout,
      @NonNull AppCompatEditText etSearch,
      @NonNull RecyclerBinding layoutRecyclerView,
      @NonNull BgCardBinding skeletonLayoutTaskDetails,
      @NonNull LinearLayout layoutEmpty,
      @NonNull FrameLayout navHostFullScreenFragment) {
    this.rootView = rootView;
    this.layoutToolbar = layoutToolbar;
    this.mainLayout = mainLayout;
    this.etSearch = etSearch;
    this.layoutRecyclerView = layoutRecyclerView;
    this.skeletonLayoutTaskDetails = skeletonLayoutTaskDetails;
    this.layoutEmpty = layoutEmpty;
    this.navHostFullScreenFragment = navHostFullScreenFragment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only so parent can supply layout params, and the root stays detached
   * while bind runs. When attachToParent is true, parent must be non-null because addView is then
   * called on it.
   */
  @NonNull
  public static ActivityDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_global_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDataBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup. A break therefore leaves id naming exactly the
    // view that was not found. Reaching the return means all seven were found.
    missingId: {
      id = R.id.layoutToolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The toolbar include is bound at once, so its own checks run before any later sibling is
      // looked up.
      ToolbarBinding binding_layoutToolbar = ToolbarBinding.bind(layoutToolbar);
      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }
      id = R.id.etSearch;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }
      id = R.id.layoutRecyclerView;
      View layoutRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecyclerView == null) {
        break missingId;
      }
      // The cast assumes the included root is a RecyclerView. Any other type throws
      // ClassCastException instead of the missing-view error.
      RecyclerBinding binding_layoutRecyclerView = new RecyclerBinding((RecyclerView) layoutRecyclerView);
      id = R.id.skeletonLayoutTaskDetails;
      View skeletonLayoutTaskDetails = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLayoutTaskDetails == null) {
        break missingId;
      }
      BgCardBinding binding_skeletonLayoutTaskDetails = BgCardBinding.bind(skeletonLayoutTaskDetails);
      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      id = R.id.nav_host_full_screen_fragment;
      FrameLayout navHostFullScreenFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFullScreenFragment == null) {
        break missingId;
      }

      return new ActivityDataBinding((RelativeLayout) rootView, binding_layoutToolbar, mainLayout, etSearch, binding_layoutRecyclerView, binding_skeletonLayoutTaskDetails, layoutEmpty, navHostFullScreenFragment);
    }
    // getResourceName turns the int id into a readable package:type/name string for the message.
    // For example, an absent search box reports its etSearch entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
