/*
 * Binds the views of the meditate mind fragment layout, including two included layouts whose inner
 * views are looked up here rather than by their own bind methods. bind walks the ids in a fixed
 * order. It searches inside the search-bar include and the recycler include for their children,
 * builds RecyclerTagsBinding and RelativeRecyclerBinding from those pieces, and hands the premium
 * card and skeleton includes to their own bind methods. Any absent view stops the walk and ends in
 * a NullPointerException naming that id. The finished object only hands out the stored references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import level.game.R;
import level.game.utils.LockableNestedScrollView;

/**
 * View binding for {@code res/layout/fragment_meditate_mind.xml}.
 */
public final class FragmentMeditateMindBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Scroll container type from the game's utils package; bind requires it under the root like
   * every other view.
   */
  @NonNull
  public final LockableNestedScrollView nestedScrollView;

  /**
   * Built from three views found inside the search-bar include; one of them is wrapped again by
   * SearchScreenBinding.
   */
  @NonNull
  public final RecyclerTagsBinding layoutSearchBar;

  @NonNull
  public final TaskCardBinding layoutPremiumCard;

  @NonNull
  public final RecyclerView recyclerViewLanguage;

  @NonNull
  public final RecyclerView recyclerViewTimeBased;

  /**
   * Pairs the include's RelativeLayout root with the RecyclerView found inside it.
   */
  @NonNull
  public final RelativeRecyclerBinding layoutRecyclerView;

  @NonNull
  public final BgCardBinding skeletonLoaderMBS;

  private FragmentMeditateMindBinding(@NonNull RelativeLayout rootView,
      @NonNull LockableNestedScrollView nestedScrollView,
      @NonNull RecyclerTagsBinding layoutSearchBar,
      @NonNull TaskCardBinding layoutPremiumCard,
      @NonNull RecyclerView recyclerViewLanguage,
      @NonNull RecyclerView recyclerViewTimeBased,
      @NonNull RelativeRecyclerBinding layoutRecyclerView,
      @NonNull BgCardBinding skeletonLoaderMBS) {
    this.rootView = rootView;
    this.nestedScrollView = nestedScrollView;
    this.layoutSearchBar = layoutSearchBar;
    this.layoutPremiumCard = layoutPremiumCard;
    this.recyclerViewLanguage = recyclerViewLanguage;
    this.recyclerViewTimeBased = recyclerViewTimeBased;
    this.layoutRecyclerView = layoutRecyclerView;
    this.skeletonLoaderMBS = skeletonLoaderMBS;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeditateMindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeditateMindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but the root is attached only through addView below. A null
    // parent with attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.fragment_meditate_mind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeditateMindBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nestedScrollView;
      LockableNestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }
      id = R.id.layoutSearchBar;
      View layoutSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchBar == null) {
        break missingId;
      }
      id = R.id.recyclerViewExplore;
      // Searched within the include rather than the whole root, so a view with this id elsewhere
      // in the layout would not satisfy the lookup.
      RecyclerView layoutSearchBar_recyclerViewExplore = ViewBindings.findChildViewById(layoutSearchBar, id);
      if (layoutSearchBar_recyclerViewExplore == null) {
        break missingId;
      }
      id = R.id.searchLayoutMain;
      LinearLayout layoutSearchBar_searchLayoutMain = ViewBindings.findChildViewById(layoutSearchBar, id);
      if (layoutSearchBar_searchLayoutMain == null) {
        break missingId;
      }
      // This child is itself a nested include, bound further down through
      // SearchScreenBinding.bind.
      id = R.id.sectionWiseToolBar;
      View layoutSearchBar_sectionWiseToolBar = ViewBindings.findChildViewById(layoutSearchBar, id);
      if (layoutSearchBar_sectionWiseToolBar == null) {
        break missingId;
      }
      // Built only after all three inner views are confirmed, so the include's binding never
      // receives a null child.
      RecyclerTagsBinding binding_layoutSearchBar = new RecyclerTagsBinding(layoutSearchBar_recyclerViewExplore, layoutSearchBar_searchLayoutMain, SearchScreenBinding.bind(layoutSearchBar_sectionWiseToolBar));
      id = R.id.layoutPremiumCard;
      View layoutPremiumCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutPremiumCard == null) {
        break missingId;
      }
      TaskCardBinding binding_layoutPremiumCard = TaskCardBinding.bind(layoutPremiumCard);
      id = R.id.recyclerViewLanguage;
      RecyclerView recyclerViewLanguage = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLanguage == null) {
        break missingId;
      }
      id = R.id.recyclerViewTimeBased;
      RecyclerView recyclerViewTimeBased = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTimeBased == null) {
        break missingId;
      }
      id = R.id.layoutRecyclerView;
      View layoutRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecyclerView == null) {
        break missingId;
      }
      // Same scoped search as for the search bar: only descendants of the recycler include are
      // checked for R.id.recyclerView.
      id = R.id.recyclerView;
      RecyclerView layoutRecyclerView_recyclerView = ViewBindings.findChildViewById(layoutRecyclerView, id);
      if (layoutRecyclerView_recyclerView == null) {
        break missingId;
      }
      // The include's root is cast to RelativeLayout; a root of another type throws
      // ClassCastException here, not the missing-view exception.
      RelativeRecyclerBinding binding_layoutRecyclerView = new RelativeRecyclerBinding((RelativeLayout) layoutRecyclerView, layoutRecyclerView_recyclerView);
      id = R.id.skeletonLoaderMBS;
      View skeletonLoaderMBS = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLoaderMBS == null) {
        break missingId;
      }
      BgCardBinding binding_skeletonLoaderMBS = BgCardBinding.bind(skeletonLoaderMBS);

      return new FragmentMeditateMindBinding((RelativeLayout) rootView, nestedScrollView, binding_layoutSearchBar, binding_layoutPremiumCard, recyclerViewLanguage, recyclerViewTimeBased, binding_layoutRecyclerView, binding_skeletonLoaderMBS);
    }
    // Only a break reaches this line. id still holds the last id tried, which can be the id of a
    // view nested inside an include.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
