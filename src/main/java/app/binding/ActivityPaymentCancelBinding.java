/*
 * Wraps the payment-cancel screen's view tree so callers reach its toolbar, loader, plan cards and
 * activity-count texts through typed fields instead of repeated lookups. Both inflate overloads
 * end in bind. bind resolves each required child by ID under the root, builds the toolbar and
 * loader sub-bindings from the views it finds, and passes everything to the private constructor.
 * Instances come only from bind, so every public field is non-null once an object exists. A
 * missing child stops binding with a NullPointerException that names the missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import level.game.R;

/**
 * View binding for {@code res/layout/activity_payment_cancel.xml}.
 */
public final class ActivityPaymentCancelBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the inflated root to RelativeLayout,
   * so the layout's top element must be of that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Sub-binding for the toolbar block. bind builds it from the child view with ID layoutToolbar,
   * not from the root itself.
   */
  @NonNull
  public final ToolbarBinding layoutToolbar;

  @NonNull
  public final LoaderBinding layoutLoader;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final AppCompatTextView txtName;

  @NonNull
  public final MaterialCardView cardChangeMyPlan;

  @NonNull
  public final AppCompatTextView btnChangeMyPlan;

  @NonNull
  public final MaterialCardView cardCancelSubscription;

  @NonNull
  public final AppCompatTextView btnCancelSubscription;

  @NonNull
  public final AppCompatTextView streakText;

  @NonNull
  public final AppCompatTextView meditationsText;

  @NonNull
  public final AppCompatTextView otherActivitiesText;

  /**
   * Private so that only bind, after every lookup has succeeded, can create an instance. It stores
   * its arguments and does no checks of its own.
   */
  private ActivityPaymentCancelBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding layoutToolbar,
      @NonNull LoaderBinding layoutLoader,
      @NonNull LinearLayout mainLayout,
      @NonNull AppCompatTextView txtName,
      @NonNull MaterialCardView cardChangeMyPlan,
      @NonNull AppCompatTextView btnChangeMyPlan,
      @NonNull MaterialCardView cardCancelSubscription,
      @NonNull AppCompatTextView btnCancelSubscription,
      @NonNull AppCompatTextView streakText,
      @NonNull AppCompatTextView meditationsText,
      @NonNull AppCompatTextView otherActivitiesText) {
    this.rootView = rootView;
    this.layoutToolbar = layoutToolbar;
    this.layoutLoader = layoutLoader;
    this.mainLayout = mainLayout;
    this.txtName = txtName;
    this.cardChangeMyPlan = cardChangeMyPlan;
    this.btnChangeMyPlan = btnChangeMyPlan;
    this.cardCancelSubscription = cardCancelSubscription;
    this.btnCancelSubscription = btnCancelSubscription;
    this.streakText = streakText;
    this.meditationsText = meditationsText;
    this.otherActivitiesText = otherActivitiesText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is left
   * unattached.
   */
  @NonNull
  public static ActivityPaymentCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so the returned view is the layout root
    // itself while the parent's layout parameters still apply. Attaching is done separately below,
    // so callers passing true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.activity_payment_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a root inflated elsewhere, as long as the root contains each ID looked up below.
   */
  @NonNull
  public static ActivityPaymentCancelBinding bind(@NonNull View rootView) {
    int id;
    // Each found view falls through to the next lookup, and any null jumps past the return to the
    // throw below. id is set before each lookup, so after a jump it still holds the ID that was
    // not found.
    missingId: {
      id = R.id.layoutToolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The toolbar sub-binding is built at once, so a failure inside ToolbarBinding.bind surfaces
      // before any later ID is checked.
      ToolbarBinding binding_layoutToolbar = ToolbarBinding.bind(layoutToolbar);
      id = R.id.layoutLoader;
      View layoutLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoader == null) {
        break missingId;
      }
      LoaderBinding binding_layoutLoader = LoaderBinding.bind(layoutLoader);
      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }
      id = R.id.txtName;
      AppCompatTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }
      id = R.id.cardChangeMyPlan;
      MaterialCardView cardChangeMyPlan = ViewBindings.findChildViewById(rootView, id);
      if (cardChangeMyPlan == null) {
        break missingId;
      }
      id = R.id.btnChangeMyPlan;
      AppCompatTextView btnChangeMyPlan = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeMyPlan == null) {
        break missingId;
      }
      id = R.id.cardCancelSubscription;
      MaterialCardView cardCancelSubscription = ViewBindings.findChildViewById(rootView, id);
      if (cardCancelSubscription == null) {
        break missingId;
      }
      id = R.id.btnCancelSubscription;
      AppCompatTextView btnCancelSubscription = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelSubscription == null) {
        break missingId;
      }

      id = R.id.streakText;
      AppCompatTextView streakText = ViewBindings.findChildViewById(rootView, id);
      if (streakText == null) {
        break missingId;
      }
      id = R.id.meditationsText;
      AppCompatTextView meditationsText = ViewBindings.findChildViewById(rootView, id);
      if (meditationsText == null) {
        break missingId;
      }
      id = R.id.otherActivitiesText;
      AppCompatTextView otherActivitiesText = ViewBindings.findChildViewById(rootView, id);
      if (otherActivitiesText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ActivityPaymentCancelBinding((RelativeLayout) rootView, binding_layoutToolbar, binding_layoutLoader, mainLayout, txtName, cardChangeMyPlan, btnChangeMyPlan, cardCancelSubscription, btnCancelSubscription, streakText, meditationsText, otherActivitiesText);
    }
    // getResourceName returns the full package:type/entry form of the ID, so the message names the
    // exact view. For example, an absent streak text gives a message ending in id/streakText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
