/*
 * Inflates or wraps the activity_my_favourites layout and stores its views as final fields. Three
 * of them are small wrapper bindings: a ToolbarBinding from its static bind, and a RecyclerBinding
 * and a ContainerBinding built directly by constructor from cast views. bind checks seven ids in
 * order. The first one missing stops the walk and is named in a NullPointerException; otherwise
 * the private constructor receives every result.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import level.game.R;

/**
 * View binding for {@code res/layout/activity_my_favourites.xml}.
 */
public final class MyFavouritesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ToolbarBinding layoutToolbar;

  @NonNull
  public final LinearLayout mainLayout;

  /**
   * Wrapper around the view with id layoutRecyclerView, made by casting it to RecyclerView; it is
   * not a RecyclerView field itself.
   */
  @NonNull
  public final RecyclerBinding layoutRecyclerView;

  /**
   * Wrapper around the view with id layoutSkeletonLoaderFavourites, which bind casts to
   * RelativeLayout.
   */
  @NonNull
  public final ContainerBinding layoutSkeletonLoaderFavourites;

  /**
   * Typed LinearLayout, so the empty state here is a container; its title text is the separate
   * layoutEmptyTitle field.
   */
  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final AppCompatTextView layoutEmptyTitle;

  @NonNull
  public final FrameLayout navHostFullScreenFragment;

  private MyFavouritesBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding layoutToolbar,
      @NonNull LinearLayout mainLayout,
      @NonNull RecyclerBinding layoutRecyclerView,
      @NonNull ContainerBinding layoutSkeletonLoaderFavourites,
      @NonNull LinearLayout emptyView,
      @NonNull AppCompatTextView layoutEmptyTitle,
      @NonNull FrameLayout navHostFullScreenFragment) {
    this.rootView = rootView;
    this.layoutToolbar = layoutToolbar;
    this.mainLayout = mainLayout;
    this.layoutRecyclerView = layoutRecyclerView;
    this.layoutSkeletonLoaderFavourites = layoutSkeletonLoaderFavourites;
    this.emptyView = emptyView;
    this.layoutEmptyTitle = layoutEmptyTitle;
    this.navHostFullScreenFragment = navHostFullScreenFragment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyFavouritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, only layout params are taken from it. Attaching is done below and needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_favourites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyFavouritesBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the id being searched, so a break leaves it naming the missing view. For example,
    // with layoutToolbar and mainLayout found but layoutRecyclerView absent, the message names
    // layoutRecyclerView.
    missingId: {
      id = R.id.layoutToolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_layoutToolbar = ToolbarBinding.bind(layoutToolbar);
      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }
      id = R.id.layoutRecyclerView;
      View layoutRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecyclerView == null) {
        break missingId;
      }
      // The cast requires this view to be a RecyclerView. A different type fails with
      // ClassCastException, not the missing-view error, and the later ids are not checked.
      RecyclerBinding binding_layoutRecyclerView = new RecyclerBinding((RecyclerView) layoutRecyclerView);
      id = R.id.layoutSkeletonLoaderFavourites;
      View layoutSkeletonLoaderFavourites = ViewBindings.findChildViewById(rootView, id);
      if (layoutSkeletonLoaderFavourites == null) {
        break missingId;
      }
      // Same as the recycler wrapper but with RelativeLayout, so the skeleton loader view must be
      // that type for the wrapper to be built.
      ContainerBinding binding_layoutSkeletonLoaderFavourites = new ContainerBinding((RelativeLayout) layoutSkeletonLoaderFavourites);
      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      id = R.id.layoutEmptyTitle;
      AppCompatTextView layoutEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyTitle == null) {
        break missingId;
      }
      // Resource id in snake_case, bound to the camelCase field navHostFullScreenFragment.
      id = R.id.nav_host_full_screen_fragment;
      FrameLayout navHostFullScreenFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFullScreenFragment == null) {
        break missingId;
      }

      return new MyFavouritesBinding((RelativeLayout) rootView, binding_layoutToolbar, mainLayout, binding_layoutRecyclerView, binding_layoutSkeletonLoaderFavourites, emptyView, layoutEmptyTitle, navHostFullScreenFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
