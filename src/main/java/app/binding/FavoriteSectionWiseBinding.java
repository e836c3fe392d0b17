/*
 * Gives callers direct references to the views of the favourites section layout, so they need no
 * repeated findViewById lookups. inflate builds the view tree from the layout resource and passes
 * its root to bind. bind looks up each required child by id, wraps each included layout in its own
 * binding object, and hands everything to the private constructor. A binding exists only when
 * every required view was found; otherwise bind throws before any object is built. getRoot returns
 * a RelativeLayout, because bind casts the layout's top element to that type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * View binding for {@code res/layout/activity_favorite_section_wise.xml}.
 */
public final class FavoriteSectionWiseBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ToolbarBinding layoutToolbar;

  @NonNull
  public final LoaderBinding layoutLoader;

  @NonNull
  public final LinearLayout layoutFavouriteMain;

  /**
   * Wraps an included layout whose root view is itself a RecyclerView, so bind builds it with the
   * constructor instead of a bind call.
   */
  @NonNull
  public final RecyclerBinding layoutRecyclerView;

  /**
   * Wraps the included skeleton placeholder; bind casts that include's root to RelativeLayout when
   * building it.
   */
  @NonNull
  public final ContainerBinding layoutSkeletonLoaderFavourites;

  @NonNull
  public final LinearLayout emptyStateLayout;

  @NonNull
  public final AppCompatTextView layoutFavEmptyTitle;

  private FavoriteSectionWiseBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding layoutToolbar,
      @NonNull LoaderBinding layoutLoader,
      @NonNull LinearLayout layoutFavouriteMain,
      @NonNull RecyclerBinding layoutRecyclerView,
      @NonNull ContainerBinding layoutSkeletonLoaderFavourites,
      @NonNull LinearLayout emptyStateLayout,
      @NonNull AppCompatTextView layoutFavEmptyTitle) {
    this.rootView = rootView;
    this.layoutToolbar = layoutToolbar;
    this.layoutLoader = layoutLoader;
    this.layoutFavouriteMain = layoutFavouriteMain;
    this.layoutRecyclerView = layoutRecyclerView;
    this.layoutSkeletonLoaderFavourites = layoutSkeletonLoaderFavourites;
    this.emptyStateLayout = emptyStateLayout;
    this.layoutFavEmptyTitle = layoutFavEmptyTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteSectionWiseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params derived from a parent and is
    // not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteSectionWiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params generated from it. Attaching is
    // done by hand below, and attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_favorite_section_wise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteSectionWiseBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break out of this block leaves id naming the view that
    // was not found. Example: if layoutLoader is absent, id holds R.id.layoutLoader, and the
    // message after the block names that resource.
    missingId: {
      id = R.id.layoutToolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The include goes through its own binding's bind, so the views inside it are checked as
      // well.
      ToolbarBinding binding_layoutToolbar = ToolbarBinding.bind(layoutToolbar);
      id = R.id.layoutLoader;
      View layoutLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoader == null) {
        break missingId;
      }
      LoaderBinding binding_layoutLoader = LoaderBinding.bind(layoutLoader);
      id = R.id.layoutFavouriteMain;
      LinearLayout layoutFavouriteMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutFavouriteMain == null) {
        break missingId;
      }
      id = R.id.layoutRecyclerView;
      View layoutRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecyclerView == null) {
        break missingId;
      }
      RecyclerBinding binding_layoutRecyclerView = new RecyclerBinding((RecyclerView) layoutRecyclerView);
      id = R.id.layoutSkeletonLoaderFavourites;
      View layoutSkeletonLoaderFavourites = ViewBindings.findChildViewById(rootView, id);
      if (layoutSkeletonLoaderFavourites == null) {
        break missingId;
      }
      ContainerBinding binding_layoutSkeletonLoaderFavourites = new ContainerBinding((RelativeLayout) layoutSkeletonLoaderFavourites);
      id = R.id.emptyStateLayout;
      LinearLayout emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }
      id = R.id.layoutFavEmptyTitle;
      AppCompatTextView layoutFavEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutFavEmptyTitle == null) {
        break missingId;
      }

      return new FavoriteSectionWiseBinding((RelativeLayout) rootView, binding_layoutToolbar, binding_layoutLoader, layoutFavouriteMain, binding_layoutRecyclerView, binding_layoutSkeletonLoaderFavourites, emptyStateLayout, layoutFavEmptyTitle);
    }
    // Turns the numeric id into its resource name for a readable message; only a break from the
    // block above reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
