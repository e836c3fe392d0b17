/*
 * Binds the coach list screen, pairing a RelativeLayout root with a RecyclerView and a nested
 * LoaderBinding for the included loader view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import level.game.R;

/**
 * View binding for {@code res/layout/activity_coach_list.xml}.
 */
public final class CoachListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LoaderBinding loader;

  private CoachListBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull LoaderBinding loader) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.loader = loader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoachListBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no bind step here. Views come from findViewById on a root inflated with no parent
    // and go straight to the constructor, so an absent recyclerView ID leaves that field null
    // instead of raising the named-ID exception.
    View root = inflater.inflate(R.layout.activity_coach_list, null, false);
    return new CoachListBinding((RelativeLayout) root, root.findViewById(R.id.recyclerView),
        LoaderBinding.bind(root.findViewById(R.id.loader)));
  }
}
