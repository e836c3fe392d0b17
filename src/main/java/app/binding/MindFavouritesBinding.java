/*
 * Inflates the activity_mind_favourites layout with no parent and wraps its root, a list view, an
 * empty-state text view and a nested ContainerBinding for the skeleton loader. Views are fetched
 * directly with findViewById and passed straight to the constructor, without the labelled-block
 * lookup and resource-name error used by the other bindings here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import level.game.R;

/**
 * View binding for {@code res/layout/activity_mind_favourites.xml}.
 */
public final class MindFavouritesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView emptyView;

  @NonNull
  public final ContainerBinding layoutSkeletonLoader;

  private MindFavouritesBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView emptyView, @NonNull ContainerBinding layoutSkeletonLoader) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    this.layoutSkeletonLoader = layoutSkeletonLoader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MindFavouritesBinding inflate(@NonNull LayoutInflater inflater) {
    // Both the root and the view with id layoutSkeletonLoader are cast to RelativeLayout, so the
    // layout must use that type for each.
    View root = inflater.inflate(R.layout.activity_mind_favourites, null, false);
    return new MindFavouritesBinding((RelativeLayout) root, root.findViewById(R.id.recyclerView),
        root.findViewById(R.id.emptyView),
        new ContainerBinding((RelativeLayout) root.findViewById(R.id.layoutSkeletonLoader)));
  }
}
