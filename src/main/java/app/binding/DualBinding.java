/*
 * Inflates the list screen layout and wraps three included parts in bindings: a recycler, a
 * content wrapper and a toolbar. inflate creates the tree and passes its root to bind. bind checks
 * the three IDs in order and throws a NullPointerException naming the first one it cannot find.
 * The root must be a RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import level.game.R;

import android.widget.RelativeLayout;

/**
 * Holds the root, the recycler, the content wrapper and the toolbar bindings.
 */
public final class DualBinding {
  public final RelativeLayout root;
  public final WrapperBinding layoutSkeletonLoaderMusic;

  public final RecyclerBinding layoutRecyclerView;

  public final ToolbarBinding layoutToolbar;

  /**
   * The constructor's argument order is recycler, content, toolbar, which differs from the field
   * order. Callers must follow the parameter list, not the field list.
   */
  public DualBinding(RelativeLayout root, RecyclerBinding recyclerBinding,
      WrapperBinding contentBinding, ToolbarBinding toolbarBinding) {
    this.root = root;
    this.layoutSkeletonLoaderMusic = contentBinding;
    this.layoutToolbar = toolbarBinding;
    this.layoutRecyclerView = recyclerBinding;
  }

  public static DualBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself, so bind receives the inflated root. When attachToParent is
   * true, parent must be non-null or addView fails.
   */
  public static DualBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_belre_nia_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child by ID and throws on the first one missing, naming its ID.
   */
  public static DualBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.layoutRecyclerView;
      View recyclerBindingView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBindingView == null) {
        break missingId;
      }
      // The found view is cast directly to RecyclerView, so this ID must label the RecyclerView
      // itself. Any other type throws ClassCastException here.
      RecyclerBinding recyclerBinding = new RecyclerBinding((RecyclerView) recyclerBindingView);
      id = R.id.layoutSkeletonLoaderMusic;
      View contentBindingView = ViewBindings.findChildViewById(rootView, id);
      if (contentBindingView == null) {
        break missingId;
      }
      // Likewise, the content ID must label a RelativeLayout, which WrapperBinding receives as is.
      WrapperBinding contentBinding = new WrapperBinding((RelativeLayout) contentBindingView);
      id = R.id.layoutToolbar;
      View toolbarBindingView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBindingView == null) {
        break missingId;
      }
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarBindingView);
      return new DualBinding((RelativeLayout) rootView, recyclerBinding, contentBinding, toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
