/*
 * Turns the activity_onb_set_mood_or_goal layout, or an already inflated copy of it, into one
 * object whose final fields hold every required child view, so a screen finds each view once. Both
 * inflate overloads inflate the layout and then hand the root to bind. bind looks up the
 * twenty-four child ids in a fixed order and builds the binding only if all are present. The first
 * id that cannot be found stops the lookups and is reported by its resource name in a
 * NullPointerException.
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
import com.skydoves.progressview.ProgressView;

import level.game.R;

/**
 * View binding for {@code res/layout/activity_onb_set_mood_or_goal.xml}.
 */
public final class SetMoodOrGoalBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as RelativeLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imgBackArrow;

  @NonNull
  public final ProgressView itemProgressbar;

  @NonNull
  public final AppCompatTextView txtProgress;

  @NonNull
  public final AppCompatTextView txtHead;

  @NonNull
  public final AppCompatTextView txtBody;

  /**
   * The four cards suffixed 00, 01, 10 and 11 each come with an image, a text and a tick image
   * sharing the same suffix; all sixteen views are required.
   */
  @NonNull
  public final MaterialCardView layoutGridElement00;

  @NonNull
  public final AppCompatImageView imgGrid00;

  @NonNull
  public final AppCompatTextView txtGrid00;

  @NonNull
  public final AppCompatImageView imgTick00;

  @NonNull
  public final MaterialCardView layoutGridElement01;

  @NonNull
  public final AppCompatImageView imgGrid01;

  @NonNull
  public final AppCompatTextView txtGrid01;

  @NonNull
  public final AppCompatImageView imgTick01;

  @NonNull
  public final MaterialCardView layoutGridElement10;

  @NonNull
  public final AppCompatImageView imgGrid10;

  @NonNull
  public final AppCompatTextView txtGrid10;

  @NonNull
  public final AppCompatImageView imgTick10;

  @NonNull
  public final MaterialCardView layoutGridElement11;

  @NonNull
  public final AppCompatImageView imgGrid11;

  @NonNull
  public final AppCompatTextView txtGrid11;

  @NonNull
  public final AppCompatImageView imgTick11;

  @NonNull
  public final AppCompatTextView txtNotSure;

  @NonNull
  public final LinearLayout layoutPostSelection;

  /**
   * A card view, not a Button, so click listeners go on the card itself.
   */
  @NonNull
  public final MaterialCardView btnContinue;

  /**
   * Private, so instances come only from bind; it stores the views without checking them.
   */
  private SetMoodOrGoalBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imgBackArrow,
      @NonNull ProgressView itemProgressbar,
      @NonNull AppCompatTextView txtProgress,
      @NonNull AppCompatTextView txtHead,
      @NonNull AppCompatTextView txtBody,
      @NonNull MaterialCardView layoutGridElement00,
      @NonNull AppCompatImageView imgGrid00,
      @NonNull AppCompatTextView txtGrid00,
      @NonNull AppCompatImageView imgTick00,
      @NonNull MaterialCardView layoutGridElement01,
      @NonNull AppCompatImageView imgGrid01,
      @NonNull AppCompatTextView txtGrid01,
      @NonNull AppCompatImageView imgTick01,
      @NonNull MaterialCardView layoutGridElement10,
      @NonNull AppCompatImageView imgGrid10,
      @NonNull AppCompatTextView txtGrid10,
      @NonNull AppCompatImageView imgTick10,
      @NonNull MaterialCardView layoutGridElement11,
      @NonNull AppCompatImageView imgGrid11,
      @NonNull AppCompatTextView txtGrid11,
      @NonNull AppCompatImageView imgTick11,
      @NonNull AppCompatTextView txtNotSure,
      @NonNull LinearLayout layoutPostSelection,
      @NonNull MaterialCardView btnContinue) {
    this.rootView = rootView;
    this.imgBackArrow = imgBackArrow;
    this.itemProgressbar = itemProgressbar;
    this.txtProgress = txtProgress;
    this.txtHead = txtHead;
    this.txtBody = txtBody;
    this.layoutGridElement00 = layoutGridElement00;
    this.imgGrid00 = imgGrid00;
    this.txtGrid00 = txtGrid00;
    this.imgTick00 = imgTick00;
    this.layoutGridElement01 = layoutGridElement01;
    this.imgGrid01 = imgGrid01;
    this.txtGrid01 = txtGrid01;
    this.imgTick01 = imgTick01;
    this.layoutGridElement10 = layoutGridElement10;
    this.imgGrid10 = imgGrid10;
    this.txtGrid10 = txtGrid10;
    this.imgTick10 = imgTick10;
    this.layoutGridElement11 = layoutGridElement11;
    this.imgGrid11 = imgGrid11;
    this.txtGrid11 = txtGrid11;
    this.imgTick11 = imgTick11;
    this.txtNotSure = txtNotSure;
    this.layoutPostSelection = layoutPostSelection;
    this.btnContinue = btnContinue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the caller decides where the returned root goes.
   */
  @NonNull
  public static SetMoodOrGoalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetMoodOrGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so the returned view is the layout's
    // own root rather than the parent; attaching is done by hand below, and bind still receives
    // that root.
    View root = inflater.inflate(R.layout.activity_onb_set_mood_or_goal, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetMoodOrGoalBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was missing.
    int id;
    // The labelled block lets each failed lookup jump straight to the error code after it with one
    // break, instead of nesting twenty-four if statements.
    missingId: {
      id = R.id.imgBackArrow;
      // The generic result of findChildViewById is cast to the declared type, so a view with this
      // id but of another class fails with ClassCastException rather than the missing-view error.
      AppCompatImageView imgBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgBackArrow == null) {
        break missingId;
      }
      id = R.id.item_progressbar;
      // The id in the layout is item_progressbar while the field is itemProgressbar; the widget
      // class is the third-party ProgressView.
      ProgressView itemProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (itemProgressbar == null) {
        break missingId;
      }
      id = R.id.txtProgress;
      AppCompatTextView txtProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtProgress == null) {
        break missingId;
      }
      id = R.id.txtHead;
      AppCompatTextView txtHead = ViewBindings.findChildViewById(rootView, id);
      if (txtHead == null) {
        break missingId;
      }
      id = R.id.txtBody;
      AppCompatTextView txtBody = ViewBindings.findChildViewById(rootView, id);
      if (txtBody == null) {
        break missingId;
      }
      // Lookups go card first, then its image, text and tick, for each of the four cells; with
      // several views absent, only the first in this order is reported.
      id = R.id.layoutGridElement00;
      MaterialCardView layoutGridElement00 = ViewBindings.findChildViewById(rootView, id);
      if (layoutGridElement00 == null) {
        break missingId;
      }
      id = R.id.imgGrid00;
      AppCompatImageView imgGrid00 = ViewBindings.findChildViewById(rootView, id);
      if (imgGrid00 == null) {
        break missingId;
      }
      id = R.id.txtGrid00;
      AppCompatTextView txtGrid00 = ViewBindings.findChildViewById(rootView, id);
      if (txtGrid00 == null) {
        break missingId;
      }
      id = R.id.imgTick00;
      AppCompatImageView imgTick00 = ViewBindings.findChildViewById(rootView, id);
      if (imgTick00 == null) {
        break missingId;
      }
      id = R.id.layoutGridElement01;
      MaterialCardView layoutGridElement01 = ViewBindings.findChildViewById(rootView, id);
      if (layoutGridElement01 == null) {
        break missingId;
      }
      id = R.id.imgGrid01;
      AppCompatImageView imgGrid01 = ViewBindings.findChildViewById(rootView, id);
      if (imgGrid01 == null) {
        break missingId;
      }
      id = R.id.txtGrid01;
      AppCompatTextView txtGrid01 = ViewBindings.findChildViewById(rootView, id);
      if (txtGrid01 == null) {
        break missingId;
      }
      id = R.id.imgTick01;
      AppCompatImageView imgTick01 = ViewBindings.findChildViewById(rootView, id);
      if (imgTick01 == null) {
        break missingId;
      }
      id = R.id.layoutGridElement10;
      MaterialCardView layoutGridElement10 = ViewBindings.findChildViewById(rootView, id);
      if (layoutGridElement10 == null) {
        break missingId;
      }
      id = R.id.imgGrid10;
      AppCompatImageView imgGrid10 = ViewBindings.findChildViewById(rootView, id);
      if (imgGrid10 == null) {
        break missingId;
      }
      id = R.id.txtGrid10;
      AppCompatTextView txtGrid10 = ViewBindings.findChildViewById(rootView, id);
      if (txtGrid10 == null) {
        break missingId;
      }
      id = R.id.imgTick10;
      AppCompatImageView imgTick10 = ViewBindings.findChildViewById(rootView, id);
      if (imgTick10 == null) {
        break missingId;
      }
      id = R.id.layoutGridElement11;
      MaterialCardView layoutGridElement11 = ViewBindings.findChildViewById(rootView, id);
      if (layoutGridElement11 == null) {
        break missingId;
      }
      id = R.id.imgGrid11;
      AppCompatImageView imgGrid11 = ViewBindings.findChildViewById(rootView, id);
      if (imgGrid11 == null) {
        break missingId;
      }
      id = R.id.txtGrid11;
      AppCompatTextView txtGrid11 = ViewBindings.findChildViewById(rootView, id);
      if (txtGrid11 == null) {
        break missingId;
      }
      id = R.id.imgTick11;
      AppCompatImageView imgTick11 = ViewBindings.findChildViewById(rootView, id);
      if (imgTick11 == null) {
        break missingId;
      }
      id = R.id.txtNotSure;
      AppCompatTextView txtNotSure = ViewBindings.findChildViewById(rootView, id);
      if (txtNotSure == null) {
        break missingId;
      }
      id = R.id.layoutPostSelection;
      LinearLayout layoutPostSelection = ViewBindings.findChildViewById(rootView, id);
      if (layoutPostSelection == null) {
        break missingId;
      }
      id = R.id.btnContinue;
      MaterialCardView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded; the root is cast to RelativeLayout,
      // which throws ClassCastException if the layout's top element is another class.
      return new SetMoodOrGoalBinding((RelativeLayout) rootView, imgBackArrow, itemProgressbar, txtProgress, txtHead, txtBody, layoutGridElement00, imgGrid00, txtGrid00, imgTick00, layoutGridElement01, imgGrid01, txtGrid01, imgTick01, layoutGridElement10, imgGrid10, txtGrid10, imgTick10, layoutGridElement11, imgGrid11, txtGrid11, imgTick11, txtNotSure, layoutPostSelection, btnContinue);
    }
    // The label missingId and this local share a name without clashing, since Java keeps labels in
    // a separate namespace. getResourceName turns the int id into a package:type/entry string, so
    // a missing txtNotSure is reported with a name ending in id/txtNotSure.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is raised inside bind, so no partly filled binding ever exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
