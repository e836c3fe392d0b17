/*
 * Binds the coming-soon screen: a RelativeLayout root, an included toolbar wrapped in
 * ToolbarBinding, a RelativeLayout main area, two MaterialCardView fields and a FrameLayout
 * container. bind finds each child in order and builds the toolbar's nested binding as soon as its
 * include view is found. It throws a NullPointerException with the resource name of the first
 * missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import level.game.R;

/**
 * View binding for {@code res/layout/activity_comming_soon.xml}.
 */
public final class ComingSoonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding over the included toolbar. Its children are checked by ToolbarBinding.bind, not
   * by this class.
   */
  @NonNull
  public final ToolbarBinding layoutToolbar;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final MaterialCardView btnPauseAccount;

  @NonNull
  public final MaterialCardView btnDeleteAccount;

  @NonNull
  public final FrameLayout layoutFragmentView;

  private ComingSoonBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding layoutToolbar,
      @NonNull RelativeLayout mainLayout,
      @NonNull MaterialCardView btnPauseAccount,
      @NonNull MaterialCardView btnDeleteAccount,
      @NonNull FrameLayout layoutFragmentView) {
    this.rootView = rootView;
    this.layoutToolbar = layoutToolbar;
    this.mainLayout = mainLayout;
    this.btnPauseAccount = btnPauseAccount;
    this.btnDeleteAccount = btnDeleteAccount;
    this.layoutFragmentView = layoutFragmentView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComingSoonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComingSoonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. addView below attaches the view on request and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_comming_soon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComingSoonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutToolbar;
      // Looked up as a plain View, since only its include ID is known here.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Built before mainLayout is searched, so a missing view inside the toolbar is reported by
      // ToolbarBinding before any later ID here.
      ToolbarBinding binding_layoutToolbar = ToolbarBinding.bind(layoutToolbar);
      id = R.id.mainLayout;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }
      id = R.id.btnPauseAccount;
      MaterialCardView btnPauseAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnPauseAccount == null) {
        break missingId;
      }
      id = R.id.btnDeleteAccount;
      MaterialCardView btnDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAccount == null) {
        break missingId;
      }
      id = R.id.layoutFragmentView;
      FrameLayout layoutFragmentView = ViewBindings.findChildViewById(rootView, id);
      if (layoutFragmentView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ComingSoonBinding((RelativeLayout) rootView, binding_layoutToolbar, mainLayout, btnPauseAccount, btnDeleteAccount, layoutFragmentView);
    }
    // Example: if everything up to btnDeleteAccount exists but layoutFragmentView does not, id
    // holds R.id.layoutFragmentView and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
