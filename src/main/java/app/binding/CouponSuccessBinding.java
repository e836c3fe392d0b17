/*
 * Binds the coupon success screen, inflated from the payment success layout: a RelativeLayout
 * root, layouts, image and text views, two MaterialCardView fields, and an included box wrapped in
 * FaqHeaderBinding. Both inflate overloads end in bind, which resolves nine children in order and
 * builds the nested binding once its include view is found. bind throws a NullPointerException
 * naming the first absent ID.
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
 * View binding for {@code res/layout/activity_payment_success.xml}.
 */
public final class CouponSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final AppCompatImageView imgCouponSuccessClose;

  @NonNull
  public final AppCompatTextView txtCurrentPlan;

  @NonNull
  public final AppCompatTextView txtPremiumTillDate;

  /**
   * Nested binding for the included feature box. It is built with FaqHeaderBinding.bind, so that
   * layout's children must pass FaqHeaderBinding's own checks.
   */
  @NonNull
  public final FaqHeaderBinding layoutPaymentFeatureBox;

  @NonNull
  public final MaterialCardView btnClose;

  @NonNull
  public final LinearLayout successLayout;

  @NonNull
  public final AppCompatTextView couponMessage;

  @NonNull
  public final MaterialCardView continueButton;

  /**
   * The order of the field assignments has no effect, since each line only stores its argument.
   * What matters is that bind passes arguments in this parameter order, because several parameters
   * share a type.
   */
  private CouponSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout mainLayout,
      @NonNull AppCompatImageView imgCouponSuccessClose,
      @NonNull AppCompatTextView txtCurrentPlan,
      @NonNull AppCompatTextView txtPremiumTillDate,
      @NonNull FaqHeaderBinding layoutPaymentFeatureBox,
      @NonNull MaterialCardView btnClose,
      @NonNull LinearLayout successLayout,
      @NonNull AppCompatTextView couponMessage,
      @NonNull MaterialCardView continueButton) {
    this.successLayout = successLayout;
    this.couponMessage = couponMessage;
    this.continueButton = continueButton;
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.imgCouponSuccessClose = imgCouponSuccessClose;
    this.txtCurrentPlan = txtCurrentPlan;
    this.txtPremiumTillDate = txtPremiumTillDate;
    this.layoutPaymentFeatureBox = layoutPaymentFeatureBox;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only shapes layout parameters. The explicit addView
    // attaches the view on request and then needs parent non-null.
    View root = inflater.inflate(R.layout.activity_payment_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }
      id = R.id.imgCouponSuccessClose;
      AppCompatImageView imgCouponSuccessClose = ViewBindings.findChildViewById(rootView, id);
      if (imgCouponSuccessClose == null) {
        break missingId;
      }
      id = R.id.txtCurrentPlan;
      AppCompatTextView txtCurrentPlan = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentPlan == null) {
        break missingId;
      }
      id = R.id.txtPremiumTillDate;
      AppCompatTextView txtPremiumTillDate = ViewBindings.findChildViewById(rootView, id);
      if (txtPremiumTillDate == null) {
        break missingId;
      }
      id = R.id.layoutPaymentFeatureBox;
      // Found as a plain View because it is the include's container. Its inner views are looked up
      // by FaqHeaderBinding.
      View layoutPaymentFeatureBox = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentFeatureBox == null) {
        break missingId;
      }
      // The nested bind runs before btnClose is searched, so a missing view inside the feature box
      // is reported by FaqHeaderBinding first.
      FaqHeaderBinding binding_layoutPaymentFeatureBox = FaqHeaderBinding.bind(layoutPaymentFeatureBox);
      id = R.id.btnClose;
      MaterialCardView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.successLayout;
      LinearLayout successLayout = ViewBindings.findChildViewById(rootView, id);
      if (successLayout == null) {
        break missingId;
      }
      id = R.id.couponMessage;
      AppCompatTextView couponMessage = ViewBindings.findChildViewById(rootView, id);
      if (couponMessage == null) {
        break missingId;
      }
      id = R.id.continueButton;
      MaterialCardView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, not the field declaration order, and the root
      // must be a RelativeLayout for the cast.
      return new CouponSuccessBinding((RelativeLayout) rootView, mainLayout, imgCouponSuccessClose, txtCurrentPlan, txtPremiumTillDate, binding_layoutPaymentFeatureBox, btnClose, successLayout, couponMessage, continueButton);
    }
    // Example: if every view through couponMessage is found but continueButton is not, id holds
    // R.id.continueButton and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
