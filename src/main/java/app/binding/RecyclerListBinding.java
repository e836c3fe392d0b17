package app.binding;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a titled list: the root layout, its RecyclerView and the title text.
 */
public final class RecyclerListBinding {
  public final RelativeLayout rootView;

  public final RecyclerView recyclerView;

  public final AppCompatTextView title;

  public RecyclerListBinding(RelativeLayout rootView,
      RecyclerView recyclerView, AppCompatTextView title) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.title = title;
  }
}
