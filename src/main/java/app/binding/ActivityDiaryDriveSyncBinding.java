/*
 * Gives typed access to the Drive sync panel: a close icon, sync status text, an auto-sync switch,
 * a permission section and a sign-in button. inflate builds the tree and passes it to bind. bind
 * finds the five views in declaration order and throws on the first absent one, naming its
 * resource. No listeners or state are attached here; the switch and button are handed out as
 * found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import level.game.R;

/**
 * View binding for {@code res/layout/activity_diary_drive_sync.xml}.
 */
public final class ActivityDiaryDriveSyncBinding implements ViewBinding {
  /**
   * The root is the layout's top-level LinearLayout. bind casts to that type, so binding a tree
   * with another root class fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgCross;

  @NonNull
  public final AppCompatTextView txtSyncStatus;

  @NonNull
  public final SwitchCompat switchAutoSync;

  @NonNull
  public final RelativeLayout layoutPermission;

  @NonNull
  public final AppCompatButton btnSignIn;

  private ActivityDiaryDriveSyncBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView imgCross, @NonNull AppCompatTextView txtSyncStatus, @NonNull SwitchCompat switchAutoSync, @NonNull RelativeLayout layoutPermission, @NonNull AppCompatButton btnSignIn) {
    this.rootView = rootView;
    this.imgCross = imgCross;
    this.txtSyncStatus = txtSyncStatus;
    this.switchAutoSync = switchAutoSync;
    this.layoutPermission = layoutPermission;
    this.btnSignIn = btnSignIn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiaryDriveSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent goes to the inflater only to supply layout params. Attaching happens afterwards and
   * needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ActivityDiaryDriveSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_diary_drive_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiaryDriveSyncBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it holds the missing view's id. For
    // example, a layout lacking switchAutoSync passes two checks, stops at the third and reports
    // that name.
    missingId: {
      id = R.id.imgCross;
      AppCompatImageView imgCross = ViewBindings.findChildViewById(rootView, id);
      if (imgCross == null) {
        break missingId;
      }
      id = R.id.txtSyncStatus;
      AppCompatTextView txtSyncStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtSyncStatus == null) {
        break missingId;
      }
      id = R.id.switchAutoSync;
      SwitchCompat switchAutoSync = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoSync == null) {
        break missingId;
      }
      id = R.id.layoutPermission;
      RelativeLayout layoutPermission = ViewBindings.findChildViewById(rootView, id);
      if (layoutPermission == null) {
        break missingId;
      }
      id = R.id.btnSignIn;
      AppCompatButton btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      return new ActivityDiaryDriveSyncBinding((LinearLayout) rootView, imgCross, txtSyncStatus, switchAutoSync, layoutPermission, btnSignIn);
    }
    // The resolved name feeds the exception message. A missing view is reported when bind runs,
    // with its resource name, rather than later as an unexplained null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
