/*
 * Inflates the all-categories layout and keeps final references to its close image and its
 * recycler view. If either child cannot be found, it throws with the resource name of that child.
 * The root view is stored in both the root field and the mainLayout field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import level.game.R;

public final class AllCategoriesBinding {

  public final RelativeLayout root;
  public final AppCompatImageView imgClose;
  public final RelativeLayout mainLayout;
  public final RecyclerView recyclerView;

  public AllCategoriesBinding(RelativeLayout root, AppCompatImageView closeButton,
      RelativeLayout container, RecyclerView recyclerView) {
    this.root = root;
    this.imgClose = closeButton;
    this.mainLayout = container;
    this.recyclerView = recyclerView;
  }

  /**
   * Passes a null parent, so no parent is available to supply layout params for the inflated root.
   */
  public static AllCategoriesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  public static AllCategoriesBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View root = inflater.inflate(R.layout.activity_all_categories, parent, false);
    int id;
    // id is set before each lookup, so after any break it still holds the ID of the child that was
    // not found.
    missingId: {
      id = R.id.imgClose;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(root, R.id.imgClose);
      if (closeButton == null) { break missingId; }
      // The cast happens after the first check. A missing imgClose is reported by its ID whatever
      // type the root is, but a root that is not a RelativeLayout fails here with
      // ClassCastException.
      RelativeLayout container = (RelativeLayout) root;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(root, R.id.recyclerView);
      if (recyclerView == null) { break missingId; }

      return new AllCategoriesBinding(container, closeButton, container, recyclerView
      );
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
