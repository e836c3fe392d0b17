/*
 * Builds a typed handle over the activity_streak layout: inflate inflates it, optionally adds it
 * to a parent, and passes the root to bind, which finds twelve required children in a fixed order.
 * The first child, layoutLoader, is wrapped in its own LoaderBinding before bind goes on. Any
 * missing id stops the lookups and is reported by resource name in a NullPointerException;
 * otherwise every field is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.makeramen.roundedimageview.RoundedImageView;

import level.game.R;

/**
 * View binding for {@code res/layout/activity_streak.xml}.
 */
public final class StreakBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the result of LoaderBinding.bind on the view with the layoutLoader id, not that view
   * itself.
   */
  @NonNull
  public final LoaderBinding layoutLoader;

  @NonNull
  public final RoundedImageView bgImgToShare;

  @NonNull
  public final AppCompatTextView txtRemainingText;

  /**
   * Both streak layouts must exist in the layout for bind to succeed.
   */
  @NonNull
  public final LinearLayout layoutStreakFor1stActivity;

  @NonNull
  public final LinearLayout layoutStreakAfter1stActivity;

  @NonNull
  public final AppCompatTextView label1;

  @NonNull
  public final AppCompatTextView txtNoOfStreakToShare;

  @NonNull
  public final AppCompatTextView btnText;

  /**
   * The three actions are MaterialCardView instances, so click handling attaches to the cards, not
   * to Button widgets.
   */
  @NonNull
  public final MaterialCardView btnContinue;

  @NonNull
  public final MaterialCardView btnICommit;

  @NonNull
  public final MaterialCardView btnShare;

  /**
   * A plain FrameLayout as far as this binding knows; anything hosted inside it is not bound here.
   */
  @NonNull
  public final FrameLayout navHostFragmentForStreak;

  private StreakBinding(@NonNull RelativeLayout rootView,
      @NonNull LoaderBinding layoutLoader,
      @NonNull RoundedImageView bgImgToShare,
      @NonNull AppCompatTextView txtRemainingText,
      @NonNull LinearLayout layoutStreakFor1stActivity,
      @NonNull LinearLayout layoutStreakAfter1stActivity,
      @NonNull AppCompatTextView label1,
      @NonNull AppCompatTextView txtNoOfStreakToShare,
      @NonNull AppCompatTextView btnText,
      @NonNull MaterialCardView btnContinue,
      @NonNull MaterialCardView btnICommit,
      @NonNull MaterialCardView btnShare,
      @NonNull FrameLayout navHostFragmentForStreak) {
    this.rootView = rootView;
    this.layoutLoader = layoutLoader;
    this.bgImgToShare = bgImgToShare;
    this.txtRemainingText = txtRemainingText;
    this.layoutStreakFor1stActivity = layoutStreakFor1stActivity;
    this.layoutStreakAfter1stActivity = layoutStreakAfter1stActivity;
    this.label1 = label1;
    this.txtNoOfStreakToShare = txtNoOfStreakToShare;
    this.btnText = btnText;
    this.btnContinue = btnContinue;
    this.btnICommit = btnICommit;
    this.btnShare = btnShare;
    this.navHostFragmentForStreak = navHostFragmentForStreak;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreakBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_streak, parent, false);
    if (attachToParent) {
      // addView is called on parent directly, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    // bind receives the layout's own root whether or not it was added to parent, because inflate
    // passed attachToRoot false.
    return bind(root);
  }

  @NonNull
  public static StreakBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutLoader;
      // Looked up as a plain View since only LoaderBinding needs its concrete type.
      View layoutLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoader == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so an exception it throws leaves this
      // method without checking the later ids.
      LoaderBinding binding_layoutLoader = LoaderBinding.bind(layoutLoader);
      // id is reassigned only after the nested bind, so a failure below is reported under the id
      // of the view actually missing.
      id = R.id.bgImgToShare;
      RoundedImageView bgImgToShare = ViewBindings.findChildViewById(rootView, id);
      if (bgImgToShare == null) {
        break missingId;
      }
      id = R.id.txtRemainingText;
      AppCompatTextView txtRemainingText = ViewBindings.findChildViewById(rootView, id);
      if (txtRemainingText == null) {
        break missingId;
      }
      id = R.id.layoutStreakFor1stActivity;
      LinearLayout layoutStreakFor1stActivity = ViewBindings.findChildViewById(rootView, id);
      if (layoutStreakFor1stActivity == null) {
        break missingId;
      }
      id = R.id.layoutStreakAfter1stActivity;
      LinearLayout layoutStreakAfter1stActivity = ViewBindings.findChildViewById(rootView, id);
      if (layoutStreakAfter1stActivity == null) {
        break missingId;
      }
      id = R.id.label1;
      AppCompatTextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }
      id = R.id.txtNoOfStreakToShare;
      AppCompatTextView txtNoOfStreakToShare = ViewBindings.findChildViewById(rootView, id);
      if (txtNoOfStreakToShare == null) {
        break missingId;
      }
      id = R.id.btnText;
      AppCompatTextView btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }
      id = R.id.btnContinue;
      MaterialCardView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }
      id = R.id.btnICommit;
      MaterialCardView btnICommit = ViewBindings.findChildViewById(rootView, id);
      if (btnICommit == null) {
        break missingId;
      }
      id = R.id.btnShare;
      MaterialCardView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }
      id = R.id.navHostFragmentForStreak;
      FrameLayout navHostFragmentForStreak = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentForStreak == null) {
        break missingId;
      }

      // The root cast assumes activity_streak has a RelativeLayout at its top; another root class
      // would throw ClassCastException here.
      return new StreakBinding((RelativeLayout) rootView, binding_layoutLoader, bgImgToShare, txtRemainingText, layoutStreakFor1stActivity, layoutStreakAfter1stActivity, label1, txtNoOfStreakToShare, btnText, btnContinue, btnICommit, btnShare, navHostFragmentForStreak);
    }
    // getResourceName expands the int id into a package:type/entry string, for example one ending
    // in id/btnShare when btnShare is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
