/*
 * Binds the affirmation screen: a RelativeLayout root, an included toolbar wrapped in its own
 * ToolbarBinding, a LinearLayout content area, three MaterialCardView fields and a RelativeLayout
 * detail panel. inflate produces the root, and bind resolves the children in field order, building
 * the nested toolbar binding as soon as its container is found. A missing view stops the walk and
 * raises a NullPointerException naming that view's resource ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import level.game.R;

/**
 * View binding for {@code res/layout/activity_affirmation.xml}.
 */
public final class AffirmationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the included toolbar, built from the view that carries the include's ID
   * rather than exposed as a plain view.
   */
  @NonNull
  public final ToolbarBinding layoutToolbar;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final MaterialCardView btnRecordVideo;

  @NonNull
  public final MaterialCardView btnRecordAudio;

  @NonNull
  public final RelativeLayout layoutAffirmationDetail;

  @NonNull
  public final MaterialCardView btnDetailOk;

  private AffirmationBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding layoutToolbar,
      @NonNull LinearLayout mainLayout,
      @NonNull MaterialCardView btnRecordVideo,
      @NonNull MaterialCardView btnRecordAudio,
      @NonNull RelativeLayout layoutAffirmationDetail,
      @NonNull MaterialCardView btnDetailOk) {
    this.rootView = rootView;
    this.layoutToolbar = layoutToolbar;
    this.mainLayout = mainLayout;
    this.btnRecordVideo = btnRecordVideo;
    this.btnRecordAudio = btnRecordAudio;
    this.layoutAffirmationDetail = layoutAffirmationDetail;
    this.btnDetailOk = btnDetailOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AffirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AffirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent, so the parent only shapes layout parameters.
    // Adding happens below only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_affirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AffirmationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutToolbar;
      // Looked up as a plain View because its own children are resolved by ToolbarBinding.bind,
      // not here.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so a missing view inside the toolbar
      // layout is reported by ToolbarBinding before any missing mainLayout or card here.
      ToolbarBinding binding_layoutToolbar = ToolbarBinding.bind(layoutToolbar);
      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }
      id = R.id.btnRecordVideo;
      MaterialCardView btnRecordVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnRecordVideo == null) {
        break missingId;
      }
      id = R.id.btnRecordAudio;
      MaterialCardView btnRecordAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnRecordAudio == null) {
        break missingId;
      }
      id = R.id.layoutAffirmationDetail;
      RelativeLayout layoutAffirmationDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutAffirmationDetail == null) {
        break missingId;
      }
      id = R.id.btnDetailOk;
      MaterialCardView btnDetailOk = ViewBindings.findChildViewById(rootView, id);
      if (btnDetailOk == null) {
        break missingId;
      }

      return new AffirmationBinding((RelativeLayout) rootView, binding_layoutToolbar, mainLayout, btnRecordVideo, btnRecordAudio, layoutAffirmationDetail, btnDetailOk);
    }
    // Reached only through a break, with id holding the first ID not found. Example: if the
    // toolbar, mainLayout and btnRecordVideo are found but btnRecordAudio is not, the message
    // names R.id.btnRecordAudio.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
