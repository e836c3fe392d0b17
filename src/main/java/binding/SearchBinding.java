/*
 * Binds the activity_search layout to ten public fields: eight plain views and two nested
 * bindings, one for the toolbar and one for the view at skeletonLayoutTaskDetails. bind checks the
 * ids in declaration order and wraps each nested view as soon as it is found. It builds the
 * instance only after the last lookup. inflate produces the root and defers to bind. A missing id
 * makes bind throw a NullPointerException carrying that id's resource name.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.BgCardBinding;
import app.binding.ToolbarBinding;

import level.game.R;

/**
 * View binding for {@code res/layout/activity_search.xml}.
 */
public final class SearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutSearchMain;

  /**
   * The ToolbarBinding that bind builds from the view at R.id.layoutToolbar, not the toolbar view
   * itself.
   */
  @NonNull
  public final ToolbarBinding layoutToolbar;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final LinearLayout layoutTagList;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout layoutSearchResult;

  @NonNull
  public final RecyclerView recyclerViewMorning;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final AppCompatTextView txtSearchNotFound;

  /**
   * A BgCardBinding built from the view at R.id.skeletonLayoutTaskDetails; the field keeps the
   * id's name although its type is that binding.
   */
  @NonNull
  public final BgCardBinding skeletonLayoutTaskDetails;

  private SearchBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutSearchMain,
      @NonNull ToolbarBinding layoutToolbar,
      @NonNull AppCompatEditText etSearch,
      @NonNull LinearLayout layoutTagList,
      @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout layoutSearchResult,
      @NonNull RecyclerView recyclerViewMorning,
      @NonNull LinearLayout emptyLayout,
      @NonNull AppCompatTextView txtSearchNotFound,
      @NonNull BgCardBinding skeletonLayoutTaskDetails) {
    this.rootView = rootView;
    this.layoutSearchMain = layoutSearchMain;
    this.layoutToolbar = layoutToolbar;
    this.etSearch = etSearch;
    this.layoutTagList = layoutTagList;
    this.recyclerView = recyclerView;
    this.layoutSearchResult = layoutSearchResult;
    this.recyclerViewMorning = recyclerViewMorning;
    this.emptyLayout = emptyLayout;
    this.txtSearchNotFound = txtSearchNotFound;
    this.skeletonLayoutTaskDetails = skeletonLayoutTaskDetails;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates into a detached root so the returned view is the layout's own root rather than
   * parent. With attachToParent true, the root is then added to parent, which must not be null.
   */
  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first id checked: if this view is missing, the exception names it even when later
      // views are missing as well.
      id = R.id.layoutSearchMain;
      LinearLayout layoutSearchMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchMain == null) {
        break missingId;
      }
      id = R.id.layoutToolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Wrapped right after its null check; if ToolbarBinding.bind throws, the remaining ids go
      // unchecked.
      ToolbarBinding binding_layoutToolbar = ToolbarBinding.bind(layoutToolbar);
      id = R.id.etSearch;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }
      id = R.id.layoutTagList;
      LinearLayout layoutTagList = ViewBindings.findChildViewById(rootView, id);
      if (layoutTagList == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.layoutSearchResult;
      LinearLayout layoutSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchResult == null) {
        break missingId;
      }
      id = R.id.recyclerViewMorning;
      RecyclerView recyclerViewMorning = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMorning == null) {
        break missingId;
      }
      id = R.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      id = R.id.txtSearchNotFound;
      AppCompatTextView txtSearchNotFound = ViewBindings.findChildViewById(rootView, id);
      if (txtSearchNotFound == null) {
        break missingId;
      }
      // The last lookup. Like the toolbar's view, it is null-checked as a plain View before it is
      // wrapped.
      id = R.id.skeletonLayoutTaskDetails;
      View skeletonLayoutTaskDetails = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLayoutTaskDetails == null) {
        break missingId;
      }
      BgCardBinding binding_skeletonLayoutTaskDetails = BgCardBinding.bind(skeletonLayoutTaskDetails);

      // All ten lookups passed. rootView is cast to RelativeLayout here, and the cast throws
      // ClassCastException for any other root type.
      return new SearchBinding((RelativeLayout) rootView, layoutSearchMain, binding_layoutToolbar, etSearch, layoutTagList, recyclerView, layoutSearchResult, recyclerViewMorning, emptyLayout, txtSearchNotFound, binding_skeletonLayoutTaskDetails);
    }
    // Reached only through a break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
