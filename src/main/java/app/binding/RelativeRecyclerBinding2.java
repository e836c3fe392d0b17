/*
 * Inflates the affirmation category layout and binds its toolbar include and category recycler.
 * inflate creates the tree and passes its root to bind. bind checks the toolbar first, wraps it
 * with ToolbarBinding.bind, and then finds the recycler. It throws a NullPointerException naming
 * the first ID missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import level.game.R;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class RelativeRecyclerBinding2 {
  public final RelativeLayout root;
  public final RecyclerView recyclerViewCategory;

  public final ToolbarBinding layoutToolbar;

  /**
   * The toolbar binding comes before the recycler in the parameter list, which is the reverse of
   * the field declaration order.
   */
  public RelativeRecyclerBinding2(RelativeLayout root, ToolbarBinding toolbarBinding,
      RecyclerView recyclerView) {
    this.layoutToolbar = toolbarBinding;
    this.root = root;
    this.recyclerViewCategory = recyclerView;
  }

  public static RelativeRecyclerBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and adds the root only on request, so bind always sees the layout's own
   * root. parent must be non-null when attachToParent is true.
   */
  public static RelativeRecyclerBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_affirmation_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child by ID and throws on the first one missing, naming its ID.
   */
  public static RelativeRecyclerBinding2 bind(View rootView) {
    int id;
    missingId: {
      id = R.id.layoutToolbar;
      View toolbarBindingView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBindingView == null) {
        break missingId;
      }
      // Any exception from the nested toolbar bind ends bind here, before recyclerViewCategory is
      // checked.
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarBindingView);
      id = R.id.recyclerViewCategory;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      // The root cast is last, after both lookups succeed.
      return new RelativeRecyclerBinding2((RelativeLayout) rootView, toolbarBinding, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
