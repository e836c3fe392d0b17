/*
 * Binds the feedback screen: a close icon, a score tracker row, a list, a message box, a send
 * button and six score choices. Unlike the sibling bindings, bind looks up IDs from one array in a
 * loop and hands the constructor a parallel View array. The constructor then unpacks that array by
 * position. That array order is the contract between bind and the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import level.game.R;

/**
 * View binding for {@code res/layout/activity_zalta_dex.xml}.
 */
public final class ActivityZaltaDexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final RelativeLayout layoutNPSTracker;

  /** The NPS choices, scores 0 to 5 in order. */
  @NonNull
  public final AppCompatTextView[] npsTabs;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatEditText edtMessage;

  @NonNull
  public final AppCompatButton btnSend;

  /**
   * views must hold 11 entries in the order of the ids array in bind. Indices 0 to 4 fill the
   * single fields, and 5 to 10 fill npsTabs.
   */
  private ActivityZaltaDexBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.btnClose = (AppCompatImageView) views[0];
    this.layoutNPSTracker = (RelativeLayout) views[1];
    this.recyclerView = (RecyclerView) views[2];
    this.edtMessage = (AppCompatEditText) views[3];
    this.btnSend = (AppCompatButton) views[4];
    this.npsTabs = new AppCompatTextView[6];
    // Offset by the five single views. For example, i = 2 reads views[7], which bind filled from
    // ids[7], R.id.txtNps2.
    for (int i = 0; i < 6; i++) {
      this.npsTabs[i] = (AppCompatTextView) views[5 + i];
    }
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZaltaDexBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no overload with a parent here, so the root is always inflated with no container
    // layout parameters and left unattached.
    return bind(inflater.inflate(R.layout.activity_zalta_dex, null, false));
  }

  @NonNull
  public static ActivityZaltaDexBinding bind(@NonNull View rootView) {
    // Adding, removing or reordering an entry here must be matched in the constructor's index
    // reads, or views end up cast into the wrong fields.
    int[] ids = {R.id.btnClose, R.id.layoutNPSTracker, R.id.recyclerView, R.id.edtMessage, R.id.btnSend,
        R.id.txtNps0, R.id.txtNps1, R.id.txtNps2, R.id.txtNps3, R.id.txtNps4, R.id.txtNps5};
    View[] views = new View[ids.length];
    // The loop stops at the first missing ID and reports it by resource name. Views after it are
    // never searched.
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new ActivityZaltaDexBinding((LinearLayout) rootView, views);
  }
}
