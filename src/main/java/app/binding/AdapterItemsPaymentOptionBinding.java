/*
 * Binds one payment option row: nested containers, a checkbox icon, title and description texts,
 * struck-through and current price texts, a savings image, a "most popular" badge, and an
 * animation view. Both inflate overloads end in bind. bind looks up fourteen children in order and
 * builds the instance only when each was found. The first missing ID aborts binding with a
 * NullPointerException that names it. An adapter can keep one instance per row and update these
 * fields.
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

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

import level.game.R;

/**
 * View binding for {@code res/layout/adapter_items_payment_option.xml}.
 */
public final class AdapterItemsPaymentOptionBinding implements ViewBinding {
  /**
   * The inflated top element, cast to RelativeLayout in bind. It is distinct from masterLayout
   * below.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found through findChildViewById, which searches the root's descendants, so this is a separate
   * RelativeLayout inside the root and not the root itself.
   */
  @NonNull
  public final RelativeLayout masterLayout;

  @NonNull
  public final MaterialCardView cardMainLayout;

  @NonNull
  public final RelativeLayout layoutMainLayout;

  @NonNull
  public final LinearLayout layoutInsideMain;

  /**
   * Despite its name, an image view. Checked and unchecked states are shown by changing its image,
   * not by a checkbox widget.
   */
  @NonNull
  public final AppCompatImageView checkbox;

  @NonNull
  public final LinearLayout layoutText;

  @NonNull
  public final AppCompatTextView txtTitle;

  @NonNull
  public final AppCompatTextView txtDescription;

  /**
   * Paired with txtPrice below. Both are required views, so a layout that shows only one price
   * still has to contain both.
   */
  @NonNull
  public final AppCompatTextView txtPriceStrike;

  @NonNull
  public final AppCompatTextView txtPrice;

  @NonNull
  public final AppCompatImageView imgSavePercent;

  /**
   * The badge card and its text below are separate fields, so the card can be hidden while its
   * text stays set.
   */
  @NonNull
  public final MaterialCardView cardViewMostPopular;

  @NonNull
  public final AppCompatTextView txtMostPopular;

  /**
   * Animation view from the Lottie library.
   */
  @NonNull
  public final LottieAnimationView lottieTimer;

  /**
   * Fifteen arguments in the same order as the fields. Only bind calls it, after every lookup has
   * succeeded.
   */
  private AdapterItemsPaymentOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout masterLayout,
      @NonNull MaterialCardView cardMainLayout,
      @NonNull RelativeLayout layoutMainLayout,
      @NonNull LinearLayout layoutInsideMain,
      @NonNull AppCompatImageView checkbox,
      @NonNull LinearLayout layoutText,
      @NonNull AppCompatTextView txtTitle,
      @NonNull AppCompatTextView txtDescription,
      @NonNull AppCompatTextView txtPriceStrike,
      @NonNull AppCompatTextView txtPrice,
      @NonNull AppCompatImageView imgSavePercent,
      @NonNull MaterialCardView cardViewMostPopular,
      @NonNull AppCompatTextView txtMostPopular,
      @NonNull LottieAnimationView lottieTimer) {
    this.rootView = rootView;
    this.masterLayout = masterLayout;
    this.cardMainLayout = cardMainLayout;
    this.layoutMainLayout = layoutMainLayout;
    this.layoutInsideMain = layoutInsideMain;
    this.checkbox = checkbox;
    this.layoutText = layoutText;
    this.txtTitle = txtTitle;
    this.txtDescription = txtDescription;
    this.txtPriceStrike = txtPriceStrike;
    this.txtPrice = txtPrice;
    this.imgSavePercent = imgSavePercent;
    this.cardViewMostPopular = cardViewMostPopular;
    this.txtMostPopular = txtMostPopular;
    this.lottieTimer = lottieTimer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemsPaymentOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemsPaymentOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind always receives this layout's own root. Attaching to parent
    // happens only when requested, and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.adapter_items_payment_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemsPaymentOptionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the block with the ID that failed. Lookups stop
    // at the first missing view.
    missingId: {
      id = R.id.masterLayout;
      RelativeLayout masterLayout = ViewBindings.findChildViewById(rootView, id);
      if (masterLayout == null) {
        break missingId;
      }
      id = R.id.cardMainLayout;
      MaterialCardView cardMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardMainLayout == null) {
        break missingId;
      }
      id = R.id.layoutMainLayout;
      RelativeLayout layoutMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainLayout == null) {
        break missingId;
      }
      id = R.id.layoutInsideMain;
      LinearLayout layoutInsideMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutInsideMain == null) {
        break missingId;
      }
      id = R.id.checkbox;
      AppCompatImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }
      id = R.id.layoutText;
      LinearLayout layoutText = ViewBindings.findChildViewById(rootView, id);
      if (layoutText == null) {
        break missingId;
      }
      id = R.id.txtTitle;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }
      id = R.id.txtDescription;
      AppCompatTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }
      id = R.id.txtPriceStrike;
      AppCompatTextView txtPriceStrike = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceStrike == null) {
        break missingId;
      }
      id = R.id.txtPrice;
      AppCompatTextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }
      id = R.id.imgSavePercent;
      // The savings badge is an image, not a text, so a layout that shows the percentage as text
      // here would fail the cast.
      AppCompatImageView imgSavePercent = ViewBindings.findChildViewById(rootView, id);
      if (imgSavePercent == null) {
        break missingId;
      }
      id = R.id.cardViewMostPopular;
      MaterialCardView cardViewMostPopular = ViewBindings.findChildViewById(rootView, id);
      if (cardViewMostPopular == null) {
        break missingId;
      }
      id = R.id.txtMostPopular;
      AppCompatTextView txtMostPopular = ViewBindings.findChildViewById(rootView, id);
      if (txtMostPopular == null) {
        break missingId;
      }
      id = R.id.lottieTimer;
      // The last of the fourteen lookups. If it fails, all earlier views were found but no binding
      // is returned.
      LottieAnimationView lottieTimer = ViewBindings.findChildViewById(rootView, id);
      if (lottieTimer == null) {
        break missingId;
      }

      // Arguments follow the constructor order. Several share a type, such as the six text views
      // and the two inner RelativeLayouts, so a swap would compile and silently bind the wrong
      // views.
      return new AdapterItemsPaymentOptionBinding((RelativeLayout) rootView, masterLayout, cardMainLayout, layoutMainLayout, layoutInsideMain, checkbox, layoutText, txtTitle, txtDescription, txtPriceStrike, txtPrice, imgSavePercent, cardViewMostPopular, txtMostPopular, lottieTimer);
    }
    // The resource name makes the message specific, such as one ending in id/lottieTimer when the
    // animation view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
