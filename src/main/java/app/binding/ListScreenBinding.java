/*
 * Inflates the sleep list layout and binds seven children below a RelativeLayout root. Four of
 * them are included layouts wrapped in nested bindings, one is a recycler wrapper, and two are
 * plain views. inflate creates the tree and passes its root to bind. bind resolves each ID in a
 * fixed order, builds each nested binding right after its view is found, and throws a
 * NullPointerException naming the first ID it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import level.game.R;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import common.IncludedLayoutBinding;

public final class ListScreenBinding {
  public final RelativeLayout root;
  public final IncludedLayoutBinding layoutFragmentFullScreen;
  public final TaskCardBinding layoutPremiumCard;
  public final RecyclerBinding layoutRecyclerView;
  public final RecyclerView recyclerViewLanguage;
  public final SearchScreenBinding sectionWiseToolBar;
  public final BgCardBinding skeletonLayoutMBS;
  public final RelativeLayout sleepMainLayout;

  /**
   * Parameter names differ from field names, so match by position. includedLayout goes to
   * layoutFragmentFullScreen, filterBinding to layoutPremiumCard and sortLayout to
   * layoutRecyclerView. recyclerView goes to recyclerViewLanguage, tagsBinding to
   * sectionWiseToolBar, footerBinding to skeletonLayoutMBS and bottomLayout to sleepMainLayout.
   */
  public ListScreenBinding(RelativeLayout root, IncludedLayoutBinding includedLayout,
      TaskCardBinding filterBinding, RecyclerBinding sortLayout,
      RecyclerView recyclerView, SearchScreenBinding tagsBinding,
      BgCardBinding footerBinding, RelativeLayout bottomLayout) {
    this.root = root;
    this.layoutFragmentFullScreen = includedLayout;
    this.layoutPremiumCard = filterBinding;
    this.layoutRecyclerView = sortLayout;
    this.recyclerViewLanguage = recyclerView;
    this.sectionWiseToolBar = tagsBinding;
    this.skeletonLayoutMBS = footerBinding;
    this.sleepMainLayout = bottomLayout;
  }

  public static ListScreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and adds to parent only on request, so bind always gets the layout's own
   * root. parent must be non-null when attachToParent is true.
   */
  public static ListScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sleep_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child by ID and throws on the first one missing, naming its ID.
   */
  public static ListScreenBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.layoutFragmentFullScreen;
      View includedLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (includedLayoutView == null) {
        break missingId;
      }
      // The nested bind runs immediately. If it throws for one of its own children, bind stops
      // here before checking the later IDs.
      IncludedLayoutBinding includedLayout = IncludedLayoutBinding.bind(includedLayoutView);
      id = R.id.layoutPremiumCard;
      View filterBindingView = ViewBindings.findChildViewById(rootView, id);
      if (filterBindingView == null) {
        break missingId;
      }
      TaskCardBinding filterBinding = TaskCardBinding.bind(filterBindingView);
      id = R.id.layoutRecyclerView;
      View sortLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (sortLayoutView == null) {
        break missingId;
      }
      // The view is cast directly to RecyclerView. The layoutRecyclerView ID must therefore label
      // a RecyclerView, or a ClassCastException is thrown.
      RecyclerBinding sortLayout = new RecyclerBinding((RecyclerView) sortLayoutView);
      id = R.id.recyclerViewLanguage;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.sectionWiseToolBar;
      View tagsBindingView = ViewBindings.findChildViewById(rootView, id);
      if (tagsBindingView == null) {
        break missingId;
      }
      // The section toolbar is bound with SearchScreenBinding.bind, which requires its own
      // fourteen child IDs and a RelativeLayout root.
      SearchScreenBinding tagsBinding = SearchScreenBinding.bind(tagsBindingView);
      id = R.id.skeletonLayoutMBS;
      View footerBindingView = ViewBindings.findChildViewById(rootView, id);
      if (footerBindingView == null) {
        break missingId;
      }
      BgCardBinding footerBinding = BgCardBinding.bind(footerBindingView);
      id = R.id.sleepMainLayout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }
      // The root cast comes last, after all seven children and nested bindings are built.
      return new ListScreenBinding((RelativeLayout) rootView, includedLayout, filterBinding, sortLayout, recyclerView, tagsBinding, footerBinding, bottomLayout);
    }
    // id holds the last ID tried, so the message names exactly the child that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
