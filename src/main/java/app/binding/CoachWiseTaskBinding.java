/*
 * Binds the coach-wise task screen: a LinearLayout root with back and share image views, a coach
 * image, name and description text views, and a RecyclerView. Both inflate overloads route through
 * bind, which resolves the six children one by one. It throws a NullPointerException naming the
 * first ID it cannot find, and otherwise returns a binding with every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import level.game.R;

/**
 * View binding for {@code res/layout/activity_coach_wise_task.xml}.
 */
public final class CoachWiseTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView customBackBtn;

  @NonNull
  public final AppCompatImageView imgShare;

  @NonNull
  public final AppCompatImageView imgCoach;

  @NonNull
  public final AppCompatTextView txtCoachName;

  @NonNull
  public final AppCompatTextView txtCoachDescription;

  @NonNull
  public final RecyclerView recyclerView;

  private CoachWiseTaskBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView customBackBtn,
      @NonNull AppCompatImageView imgShare,
      @NonNull AppCompatImageView imgCoach,
      @NonNull AppCompatTextView txtCoachName,
      @NonNull AppCompatTextView txtCoachDescription,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.customBackBtn = customBackBtn;
    this.imgShare = imgShare;
    this.imgCoach = imgCoach;
    this.txtCoachName = txtCoachName;
    this.txtCoachDescription = txtCoachDescription;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoachWiseTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent supplies layout parameters and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoachWiseTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the explicit addView below is the only attachment. A true
    // attachToParent with a null parent fails at that call.
    View root = inflater.inflate(R.layout.activity_coach_wise_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoachWiseTaskBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the return to one shared error path, with
    // id left at the failing view's ID.
    missingId: {
      id = R.id.customBackBtn;
      AppCompatImageView customBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (customBackBtn == null) {
        break missingId;
      }
      id = R.id.imgShare;
      AppCompatImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }
      id = R.id.imgCoach;
      AppCompatImageView imgCoach = ViewBindings.findChildViewById(rootView, id);
      if (imgCoach == null) {
        break missingId;
      }
      id = R.id.txtCoachName;
      AppCompatTextView txtCoachName = ViewBindings.findChildViewById(rootView, id);
      if (txtCoachName == null) {
        break missingId;
      }
      id = R.id.txtCoachDescription;
      AppCompatTextView txtCoachDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtCoachDescription == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      // This is the last lookup. If only the RecyclerView is missing, the five earlier views are
      // found and then discarded when the exception is thrown.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casting the root to LinearLayout requires the layout's top element to be one.
      return new CoachWiseTaskBinding((LinearLayout) rootView, customBackBtn, imgShare, imgCoach, txtCoachName, txtCoachDescription, recyclerView);
    }
    // Example: with customBackBtn present but imgShare absent, id is R.id.imgShare and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

