/*
 * Gives typed access to the views of the alternate payment-cancel screen: a close icon, name and
 * expiry texts, a keep-plan card and a cancel card, plus toolbar and loader sub-bindings. Control
 * runs from either inflate overload into bind. bind checks nine child IDs in a fixed order and
 * builds the instance only when none is missing. The first missing ID aborts binding with a
 * NullPointerException that carries that ID's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import level.game.R;

/**
 * View binding for {@code res/layout/activity_payment_cancel_meme.xml}.
 */
public final class ActivityPaymentCancelMemeBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so the layout's top element must match or binding fails
   * with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ToolbarBinding layoutToolbar;

  @NonNull
  public final LoaderBinding layoutLoader;

  @NonNull
  public final LinearLayout mainLayout;

  /**
   * An image view rather than a text view, so click handling and icon changes go through this
   * field.
   */
  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatTextView txtName;

  @NonNull
  public final AppCompatTextView txtExpiryDate;

  /**
   * Typed as a card, not a text view like the cancel button below, so callers treat the whole card
   * as the keep-plan control.
   */
  @NonNull
  public final MaterialCardView btnKeepMyPlan;

  @NonNull
  public final MaterialCardView cardCancelSubscription;

  @NonNull
  public final AppCompatTextView btnCancelSubscription;

  private ActivityPaymentCancelMemeBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding layoutToolbar,
      @NonNull LoaderBinding layoutLoader,
      @NonNull LinearLayout mainLayout,
      @NonNull AppCompatImageView btnClose,
      @NonNull AppCompatTextView txtName,
      @NonNull AppCompatTextView txtExpiryDate,
      @NonNull MaterialCardView btnKeepMyPlan,
      @NonNull MaterialCardView cardCancelSubscription,
      @NonNull AppCompatTextView btnCancelSubscription) {
    this.rootView = rootView;
    this.layoutToolbar = layoutToolbar;
    this.layoutLoader = layoutLoader;
    this.mainLayout = mainLayout;
    this.btnClose = btnClose;
    this.txtName = txtName;
    this.txtExpiryDate = txtExpiryDate;
    this.btnKeepMyPlan = btnKeepMyPlan;
    this.cardCancelSubscription = cardCancelSubscription;
    this.btnCancelSubscription = btnCancelSubscription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent and no attaching.
   */
  @NonNull
  public static ActivityPaymentCancelMemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentCancelMemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached first so that bind always receives the layout's own root. It
    // is added to parent afterwards only when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_payment_cancel_meme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentCancelMemeBinding bind(@NonNull View rootView) {
    int id;
    // On any failed lookup, break leaves this block with id still set to the ID just searched for,
    // and the code after the block turns it into the error message.
    missingId: {
      id = R.id.layoutToolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_layoutToolbar = ToolbarBinding.bind(layoutToolbar);
      id = R.id.layoutLoader;
      View layoutLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoader == null) {
        break missingId;
      }
      // Built right after its view is found, so problems inside LoaderBinding.bind appear before
      // mainLayout or any later ID is checked.
      LoaderBinding binding_layoutLoader = LoaderBinding.bind(layoutLoader);
      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }
      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.txtName;
      AppCompatTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }
      id = R.id.txtExpiryDate;
      AppCompatTextView txtExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (txtExpiryDate == null) {
        break missingId;
      }
      id = R.id.btnKeepMyPlan;
      MaterialCardView btnKeepMyPlan = ViewBindings.findChildViewById(rootView, id);
      if (btnKeepMyPlan == null) {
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

      // Arguments follow the constructor's order. Swapping two views of the same type, such as the
      // two card views, would compile but bind them to the wrong fields.
      return new ActivityPaymentCancelMemeBinding((RelativeLayout) rootView, binding_layoutToolbar, binding_layoutLoader, mainLayout, btnClose, txtName, txtExpiryDate, btnKeepMyPlan, cardCancelSubscription, btnCancelSubscription);
    }
    // Resolves the failed ID to its resource name for the exception, so the message names the
    // view, such as one ending in id/txtExpiryDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
