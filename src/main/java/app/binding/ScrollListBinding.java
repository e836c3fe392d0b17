/*
 * Inflates the favourites see-all layout and binds a toolbar include, a nested scroll view and a
 * recycler. bind resolves them in that order and wraps the toolbar with ToolbarBinding.bind. It
 * throws a NullPointerException with the name of the first ID missing and casts the root to
 * RelativeLayout only at the end.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import level.game.R;

import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

public final class ScrollListBinding {
  public final RelativeLayout root;
  public final ToolbarBinding toolbarBinding;
  public final NestedScrollView scrollView;
  public final RecyclerView recyclerView;

  /**
   * Fields keep the parameter names and order, so the mapping is one to one.
   */
  public ScrollListBinding(RelativeLayout root, ToolbarBinding toolbarBinding,
      NestedScrollView scrollView, RecyclerView recyclerView) {
    this.root = root;
    this.toolbarBinding = toolbarBinding;
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
  }

  /**
   * Only this three-argument form exists, so callers must pass attachToParent explicitly.
   * Inflation itself never attaches, and a true flag needs a non-null parent.
   */
  public static ScrollListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_favorite_see_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child by ID and throws on the first one missing, naming its ID.
   */
  public static ScrollListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.toolbarBinding;
      View toolbarBindingView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBindingView == null) {
        break missingId;
      }
      // The toolbar is wrapped right after it is found. An exception from that nested bind stops
      // bind before scrollView and recyclerView are checked.
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarBindingView);
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      // A root that is not a RelativeLayout throws ClassCastException here, after all three
      // children are found.
      return new ScrollListBinding((RelativeLayout) rootView, toolbarBinding, scrollView, recyclerView);
    }
    // id holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
