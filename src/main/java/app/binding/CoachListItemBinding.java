/*
 * Binds the series coach list row, whose root is an ElasticLayout, to eight required children: a
 * background RelativeLayout, two image views, a Lottie animation view and four text views. inflate
 * optionally attaches the row to a parent and then calls bind, which looks up each child in turn
 * and throws a NullPointerException naming the first ID it cannot find. The constructor is public,
 * so callers may also build an instance from views they already hold, and then bind's checks do
 * not run.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.skydoves.elasticviews.ElasticLayout;

import level.game.R;

/**
 * View binding for {@code res/layout/adapter_series_coach_list_item.xml}.
 */
public final class CoachListItemBinding implements ViewBinding {
  @NonNull
  private final ElasticLayout rootView;

  @NonNull
  public final RelativeLayout layoutForBgColor;

  @NonNull
  public final AppCompatImageView imgTask;

  @NonNull
  public final AppCompatImageView imgLock;

  @NonNull
  public final LottieAnimationView lottieMain;

  @NonNull
  public final AppCompatTextView txtTitle;

  @NonNull
  public final AppCompatTextView txtTaskType;

  @NonNull
  public final AppCompatTextView txtCoachName;

  @NonNull
  public final AppCompatTextView txtTaskPoints;

  /**
   * The parameters are not in the order bind searches for them, and bind passes them in this
   * order. The signature and that call must change together, because most parameters share a type
   * and a swap would compile silently.
   */
  public CoachListItemBinding(@NonNull ElasticLayout rootView,
      @NonNull AppCompatImageView imgLock,
      @NonNull AppCompatImageView imgTask,
      @NonNull RelativeLayout layoutForBgColor,
      @NonNull LottieAnimationView lottieMain,
      @NonNull AppCompatTextView txtCoachName,
      @NonNull AppCompatTextView txtTaskPoints,
      @NonNull AppCompatTextView txtTaskType,
      @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.imgLock = imgLock;
    this.imgTask = imgTask;
    this.layoutForBgColor = layoutForBgColor;
    this.lottieMain = lottieMain;
    this.txtCoachName = txtCoachName;
    this.txtTaskPoints = txtTaskPoints;
    this.txtTaskType = txtTaskType;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ElasticLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoachListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoachListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. The explicit addView runs when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.adapter_series_coach_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoachListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutForBgColor;
      RelativeLayout layoutForBgColor = ViewBindings.findChildViewById(rootView, id);
      if (layoutForBgColor == null) {
        break missingId;
      }
      id = R.id.imgTask;
      AppCompatImageView imgTask = ViewBindings.findChildViewById(rootView, id);
      if (imgTask == null) {
        break missingId;
      }
      id = R.id.imgLock;
      AppCompatImageView imgLock = ViewBindings.findChildViewById(rootView, id);
      if (imgLock == null) {
        break missingId;
      }
      // The resource ID is lottie_main while the field is lottieMain, so an error for this view
      // shows the resource form of the name.
      id = R.id.lottie_main;
      LottieAnimationView lottieMain = ViewBindings.findChildViewById(rootView, id);
      if (lottieMain == null) {
        break missingId;
      }
      id = R.id.txtTitle;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }
      id = R.id.txtTaskType;
      AppCompatTextView txtTaskType = ViewBindings.findChildViewById(rootView, id);
      if (txtTaskType == null) {
        break missingId;
      }
      id = R.id.txtCoachName;
      AppCompatTextView txtCoachName = ViewBindings.findChildViewById(rootView, id);
      if (txtCoachName == null) {
        break missingId;
      }
      id = R.id.txtTaskPoints;
      AppCompatTextView txtTaskPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtTaskPoints == null) {
        break missingId;
      }

      // The root must be an ElasticLayout or this cast throws ClassCastException.
      return new CoachListItemBinding((ElasticLayout) rootView, imgLock, imgTask, layoutForBgColor, lottieMain, txtCoachName, txtTaskPoints, txtTaskType, txtTitle);
    }
    // Example: if layoutForBgColor, imgTask and imgLock are found but lottie_main is not, id is
    // R.id.lottie_main here and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
