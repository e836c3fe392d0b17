/*
 * Creates or wraps an item layout that holds a RecyclerView and a title text view. inflate builds
 * the view tree from adapter_item_workout_playlist and hands the root to bind, which finds both
 * children by ID and throws naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import level.game.R;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerListBinding {
  public final RelativeLayout root;

  public final RecyclerView recyclerWorkoutPlayList;

  public final AppCompatTextView txtTitle;

  public RecyclerListBinding(RelativeLayout rootView,
      RecyclerView recyclerView, AppCompatTextView title) {
    this.root = rootView;
    this.recyclerWorkoutPlayList = recyclerView;
    this.txtTitle = title;
  }

  /**
   * The view is always inflated unattached and added by hand afterwards, so parent must be
   * non-null when attachToParent is true; when it is false, parent only supplies layout params for
   * the root.
   */
  public static RecyclerListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_item_workout_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child by ID and throws on the first one missing, naming its ID.
   */
  public static RecyclerListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerWorkoutPlayList;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.txtTitle;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The root is cast to RelativeLayout only after both children are found, so a wrong root
      // type throws ClassCastException rather than the missing-ID error.
      return new RecyclerListBinding((RelativeLayout) rootView, recyclerView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
