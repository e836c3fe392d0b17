/*
 * Binds a RelativeLayout root and its one recycler view from a tree that is already inflated. bind
 * throws a NullPointerException naming recyclerView when that child is absent.
 */
package app.binding;

import android.view.View;
import androidx.viewbinding.ViewBindings;
import level.game.R;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class RelativeRecyclerBinding {
  public final RelativeLayout root;
  public final RecyclerView recyclerView;

  public RelativeRecyclerBinding(RelativeLayout root, RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  /**
   * Looks up each child by ID and throws on the first one missing, naming its ID.
   */
  public static RelativeRecyclerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      // The root is cast only after the recycler is found. A non-RelativeLayout root with that
      // child present throws ClassCastException.
      return new RelativeRecyclerBinding((RelativeLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
