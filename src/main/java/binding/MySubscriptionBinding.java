package binding;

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

import app.binding.FaqHeaderBinding;
import app.binding.ToolbarBinding;
import com.google.android.material.card.MaterialCardView;

import level.game.R;

/**
 * View binding for {@code res/layout/activity_my_subscription.xml}.
 */
public final class MySubscriptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Built from the toolbar view by ToolbarBinding.bind, so it exposes that view's own children
   * rather than the view itself.
   */
  @NonNull
  public final ToolbarBinding layoutToolbar;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final AppCompatImageView imgLogo;

  @NonNull
  public final AppCompatTextView planLabel;

  @NonNull
  public final AppCompatTextView txtEndDate;

  /**
   * Built with FaqHeaderBinding.bind on the view found under layoutPaymentFeatureBox; the field
   * and id names differ from the binding's type name.
   */
  @NonNull
  public final FaqHeaderBinding layoutPaymentFeatureBox;

  /**
   * Holds the card that encloses the change-plan text, so changes to the card and to
   * btnChangeMyPlan affect separate views.
   */
  @NonNull
  public final MaterialCardView cardChangeMyPlan;

  @NonNull
  public final AppCompatTextView btnChangeMyPlan;

  /**
   * Held separately from btnCancelSubscription, in the same way as the change-plan pair.
   */
  @NonNull
  public final MaterialCardView cardCancelSubscription;

  @NonNull
  public final AppCompatTextView btnCancelSubscription;

  @NonNull
  public final RelativeLayout layoutReferral;

  /**
   * Private; bind passes the root first and then the eleven children in the constructor's order,
   * which is also the order they are looked up.
   */
  private MySubscriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding layoutToolbar,
      @NonNull LinearLayout mainLayout,
      @NonNull AppCompatImageView imgLogo,
      @NonNull AppCompatTextView planLabel,
      @NonNull AppCompatTextView txtEndDate,
      @NonNull FaqHeaderBinding layoutPaymentFeatureBox,
      @NonNull MaterialCardView cardChangeMyPlan,
      @NonNull AppCompatTextView btnChangeMyPlan,
      @NonNull MaterialCardView cardCancelSubscription,
      @NonNull AppCompatTextView btnCancelSubscription,
      @NonNull RelativeLayout layoutReferral) {
    this.rootView = rootView;
    this.layoutToolbar = layoutToolbar;
    this.mainLayout = mainLayout;
    this.imgLogo = imgLogo;
    this.planLabel = planLabel;
    this.txtEndDate = txtEndDate;
    this.layoutPaymentFeatureBox = layoutPaymentFeatureBox;
    this.cardChangeMyPlan = cardChangeMyPlan;
    this.btnChangeMyPlan = btnChangeMyPlan;
    this.cardCancelSubscription = cardCancelSubscription;
    this.btnCancelSubscription = btnCancelSubscription;
    this.layoutReferral = layoutReferral;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params without attaching the root. When attachToParent is true
    // the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_my_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MySubscriptionBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so a break leaves the id of the missing view for the
    // exception.
    int id;
    missingId: {
      id = R.id.layoutToolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The nested toolbar binding is created as soon as its view is found, before mainLayout is
      // looked up.
      ToolbarBinding binding_layoutToolbar = ToolbarBinding.bind(layoutToolbar);
      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }
      id = R.id.imgLogo;
      AppCompatImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }
      id = R.id.planLabel;
      AppCompatTextView planLabel = ViewBindings.findChildViewById(rootView, id);
      if (planLabel == null) {
        break missingId;
      }
      id = R.id.txtEndDate;
      AppCompatTextView txtEndDate = ViewBindings.findChildViewById(rootView, id);
      if (txtEndDate == null) {
        break missingId;
      }
      id = R.id.layoutPaymentFeatureBox;
      View layoutPaymentFeatureBox = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentFeatureBox == null) {
        break missingId;
      }
      // The feature box view is turned into its nested binding at once, so the constructor
      // receives the binding and not the raw view.
      FaqHeaderBinding binding_layoutPaymentFeatureBox = FaqHeaderBinding.bind(layoutPaymentFeatureBox);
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
      id = R.id.layoutReferral;
      RelativeLayout layoutReferral = ViewBindings.findChildViewById(rootView, id);
      if (layoutReferral == null) {
        break missingId;
      }

      // Each argument lines up with a constructor parameter of the same name. The four card and
      // text views share two types, so a swap there would still compile.
      return new MySubscriptionBinding((RelativeLayout) rootView, binding_layoutToolbar, mainLayout, imgLogo, planLabel, txtEndDate, binding_layoutPaymentFeatureBox, cardChangeMyPlan, btnChangeMyPlan, cardCancelSubscription, btnCancelSubscription, layoutReferral);
    }
    // For example, with only layoutReferral absent, all ten earlier lookups pass and the message
    // carries the full resource name of layoutReferral's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
