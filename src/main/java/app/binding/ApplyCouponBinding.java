/*
 * Binds the coupon entry screen: a RelativeLayout root and twelve required children made up of
 * layouts, image views, text views and MaterialCardView fields. Both inflate overloads inflate the
 * layout and call bind, which finds the children in a fixed order. The first absent ID ends the
 * walk and becomes the message of a NullPointerException, so a returned binding never holds a null
 * view.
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
 * View binding for {@code res/layout/activity_apply_coupon_code.xml}.
 */
public final class ApplyCouponBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final AppCompatImageView customBackArrow;

  @NonNull
  public final LinearLayout layoutCouponInfo;

  @NonNull
  public final AppCompatTextView inputText;

  @NonNull
  public final MaterialCardView btnGoCoupon;

  @NonNull
  public final LinearLayout resultLayout;

  @NonNull
  public final RelativeLayout statusBadge;

  @NonNull
  public final AppCompatImageView statusIcon;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final MaterialCardView actionButton;

  @NonNull
  public final AppCompatTextView buttonText;

  /**
   * The thirteen views arrive in the same order bind looks them up, root first. The argument list
   * in bind must stay aligned with this signature, because several parameters share a type and a
   * swap would still compile.
   */
  private ApplyCouponBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout mainLayout,
      @NonNull AppCompatImageView customBackArrow,
      @NonNull LinearLayout layoutCouponInfo,
      @NonNull AppCompatTextView inputText,
      @NonNull MaterialCardView btnGoCoupon,
      @NonNull LinearLayout resultLayout,
      @NonNull RelativeLayout statusBadge,
      @NonNull AppCompatImageView statusIcon,
      @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView messageText,
      @NonNull MaterialCardView actionButton,
      @NonNull AppCompatTextView buttonText) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.customBackArrow = customBackArrow;
    this.layoutCouponInfo = layoutCouponInfo;
    this.inputText = inputText;
    this.btnGoCoupon = btnGoCoupon;
    this.resultLayout = resultLayout;
    this.statusBadge = statusBadge;
    this.statusIcon = statusIcon;
    this.titleText = titleText;
    this.messageText = messageText;
    this.actionButton = actionButton;
    this.buttonText = buttonText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplyCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the view is inflated detached and no parent supplies its layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater create layout parameters that fit parent
    // while leaving attachment to the explicit addView. That call needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_apply_coupon_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplyCouponBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each search so the failure path names the exact miss. Example: with
      // mainLayout through btnGoCoupon present and resultLayout missing, five lookups pass and the
      // sixth breaks with id equal to R.id.resultLayout.
      id = R.id.mainLayout;
      // findChildViewById searches beneath the root and the generic result is cast on assignment,
      // so a matching ID on a view of another class throws ClassCastException, not the
      // missing-view error.
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }
      id = R.id.customBackArrow;
      AppCompatImageView customBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (customBackArrow == null) {
        break missingId;
      }
      id = R.id.layoutCouponInfo;
      LinearLayout layoutCouponInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutCouponInfo == null) {
        break missingId;
      }
      id = R.id.inputText;
      AppCompatTextView inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }
      id = R.id.btnGoCoupon;
      MaterialCardView btnGoCoupon = ViewBindings.findChildViewById(rootView, id);
      if (btnGoCoupon == null) {
        break missingId;
      }
      id = R.id.resultLayout;
      LinearLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }
      id = R.id.statusBadge;
      RelativeLayout statusBadge = ViewBindings.findChildViewById(rootView, id);
      if (statusBadge == null) {
        break missingId;
      }
      id = R.id.statusIcon;
      AppCompatImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }
      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.messageText;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }
      id = R.id.actionButton;
      MaterialCardView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = R.id.buttonText;
      AppCompatTextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a RelativeLayout.
      return new ApplyCouponBinding((RelativeLayout) rootView, mainLayout, customBackArrow, layoutCouponInfo, inputText, btnGoCoupon, resultLayout, statusBadge, statusIcon, titleText, messageText, actionButton, buttonText);
    }
    // Converts the int ID back into its resource name for a readable message. getResourceName
    // itself throws if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
