/*
 * Binds the steps-tracking layout to typed fields. inflate creates the layout and passes its root
 * to bind. bind finds each view by id in a fixed order, and turns the two included layouts, the
 * toolbar and the permission guide, into their own binding objects. If any view is not found, no
 * binding is built and bind throws naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import level.game.R;

/**
 * View binding for {@code res/layout/activity_steps_tracking.xml}, the steps tracking screen.
 */
public final class ActivityStepsTrackingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the included layout's own binding rather than a bare view, so its inner views are
   * reached as toolbar.<field>.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final PermissionGuideBinding permissionGuide;

  @NonNull
  public final FrameLayout layoutTargetDialog;

  @NonNull
  public final AppCompatTextView stepsLoadingView;

  @NonNull
  public final AppCompatTextView stepsTextView;

  @NonNull
  public final AppCompatTextView targetTextView;

  @NonNull
  public final AppCompatTextView timeTextView;

  @NonNull
  public final AppCompatTextView distanceTextView;

  @NonNull
  public final AppCompatTextView caloriesTextView;

  @NonNull
  public final AppCompatTextView detailButton;

  private ActivityStepsTrackingBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding toolbar,
      @NonNull PermissionGuideBinding permissionGuide,
      @NonNull FrameLayout layoutTargetDialog,
      @NonNull AppCompatTextView stepsLoadingView,
      @NonNull AppCompatTextView stepsTextView,
      @NonNull AppCompatTextView targetTextView,
      @NonNull AppCompatTextView timeTextView,
      @NonNull AppCompatTextView distanceTextView,
      @NonNull AppCompatTextView caloriesTextView,
      @NonNull AppCompatTextView detailButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.permissionGuide = permissionGuide;
    this.layoutTargetDialog = layoutTargetDialog;
    this.stepsLoadingView = stepsLoadingView;
    this.stepsTextView = stepsTextView;
    this.targetTextView = targetTextView;
    this.timeTextView = timeTextView;
    this.distanceTextView = distanceTextView;
    this.caloriesTextView = caloriesTextView;
    this.detailButton = detailButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStepsTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout parameters are not resolved and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStepsTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is the layout's root. When attachToParent is set it
    // is added afterwards; with a null parent that addView fails.
    View root = inflater.inflate(R.layout.activity_steps_tracking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStepsTrackingBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up; after a break it tells the error which view was
    // absent.
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // The include is found under its own id and only then handed to ToolbarBinding.bind. This
      // method checks only that the include's root view exists.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbarView);

      id = R.id.permissionGuide;
      View permissionGuideView = ViewBindings.findChildViewById(rootView, id);
      if (permissionGuideView == null) {
        break missingId;
      }
      // Bound the same way as the toolbar: the include's root is looked up first, then passed to
      // its own binding class.
      PermissionGuideBinding binding_permissionGuide = PermissionGuideBinding.bind(permissionGuideView);

      id = R.id.layoutTargetDialog;
      // From here on the views are plain widgets and are stored as found.
      FrameLayout layoutTargetDialog = ViewBindings.findChildViewById(rootView, id);
      if (layoutTargetDialog == null) {
        break missingId;
      }

      id = R.id.stepsLoadingView;
      AppCompatTextView stepsLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (stepsLoadingView == null) {
        break missingId;
      }

      id = R.id.stepsTextView;
      AppCompatTextView stepsTextView = ViewBindings.findChildViewById(rootView, id);
      if (stepsTextView == null) {
        break missingId;
      }

      id = R.id.targetTextView;
      AppCompatTextView targetTextView = ViewBindings.findChildViewById(rootView, id);
      if (targetTextView == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      AppCompatTextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.distanceTextView;
      AppCompatTextView distanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (distanceTextView == null) {
        break missingId;
      }

      id = R.id.caloriesTextView;
      AppCompatTextView caloriesTextView = ViewBindings.findChildViewById(rootView, id);
      if (caloriesTextView == null) {
        break missingId;
      }

      id = R.id.detailButton;
      AppCompatTextView detailButton = ViewBindings.findChildViewById(rootView, id);
      if (detailButton == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast to RelativeLayout, so a layout
      // with another root type fails here with ClassCastException.
      return new ActivityStepsTrackingBinding((RelativeLayout) rootView, binding_toolbar, binding_permissionGuide, layoutTargetDialog, stepsLoadingView, stepsTextView, targetTextView, timeTextView, distanceTextView, caloriesTextView, detailButton);
    }
    // Runs only after a break: getResourceName turns the stored id into a readable name such as
    // one ending in id/detailButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
