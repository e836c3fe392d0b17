/*
 * Binds the explore menu fragment layout: an included search toolbar and five RecyclerViews.
 * inflate builds the tree and passes its root to bind. bind looks up each view by id, binds the
 * toolbar include through SearchScreenBinding, and hands the results to the constructor. A missing
 * view makes bind throw, naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import level.game.R;

/**
 * View binding for {@code res/layout/fragment_menu_explore.xml}.
 */
public final class ExploreMenuFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the binding of the included toolbar layout, not the included view itself.
   */
  @NonNull
  public final SearchScreenBinding sectionWiseToolBar;

  @NonNull
  public final RecyclerView recyclerViewExplore;

  @NonNull
  public final RecyclerView recyclerViewCategories;

  @NonNull
  public final RecyclerView recyclerViewCategoriesMind;

  @NonNull
  public final RecyclerView recyclerViewCategoriesBody;

  @NonNull
  public final RecyclerView recyclerViewCategoriesSleep;

  /**
   * Public, unlike the other bindings here, so code can build an instance from views it already
   * holds, with no lookup or null check. Its parameters run in a different order from the fields
   * and from bind's lookups: categories, body, mind, sleep, explore, then the toolbar binding.
   * Because five neighbours are RecyclerViews, a swapped argument still compiles and stores the
   * wrong list.
   */
  public ExploreMenuFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerViewCategories,
      @NonNull RecyclerView recyclerViewCategoriesBody,
      @NonNull RecyclerView recyclerViewCategoriesMind,
      @NonNull RecyclerView recyclerViewCategoriesSleep,
      @NonNull RecyclerView recyclerViewExplore,
      @NonNull SearchScreenBinding sectionWiseToolBar) {
    this.rootView = rootView;
    this.recyclerViewCategories = recyclerViewCategories;
    this.recyclerViewCategoriesBody = recyclerViewCategoriesBody;
    this.recyclerViewCategoriesMind = recyclerViewCategoriesMind;
    this.recyclerViewCategoriesSleep = recyclerViewCategoriesSleep;
    this.recyclerViewExplore = recyclerViewExplore;
    this.sectionWiseToolBar = sectionWiseToolBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExploreMenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExploreMenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_menu_explore, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExploreMenuFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sectionWiseToolBar;
      View sectionWiseToolBar = ViewBindings.findChildViewById(rootView, id);
      if (sectionWiseToolBar == null) {
        break missingId;
      }
      // Runs the nested bind at once. It throws on ids missing from the included layout before any
      // RecyclerView is checked.
      SearchScreenBinding binding_sectionWiseToolBar = SearchScreenBinding.bind(sectionWiseToolBar);
      id = R.id.recyclerViewExplore;
      RecyclerView recyclerViewExplore = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewExplore == null) {
        break missingId;
      }
      id = R.id.recyclerViewCategories;
      RecyclerView recyclerViewCategories = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCategories == null) {
        break missingId;
      }
      id = R.id.recyclerViewCategoriesMind;
      RecyclerView recyclerViewCategoriesMind = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCategoriesMind == null) {
        break missingId;
      }
      id = R.id.recyclerViewCategoriesBody;
      RecyclerView recyclerViewCategoriesBody = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCategoriesBody == null) {
        break missingId;
      }
      id = R.id.recyclerViewCategoriesSleep;
      RecyclerView recyclerViewCategoriesSleep = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCategoriesSleep == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, not the lookup order above. The root must be a
      // RelativeLayout, or the cast throws ClassCastException.
      return new ExploreMenuFragmentBinding((RelativeLayout) rootView, recyclerViewCategories, recyclerViewCategoriesBody, recyclerViewCategoriesMind, recyclerViewCategoriesSleep, recyclerViewExplore, binding_sectionWiseToolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
