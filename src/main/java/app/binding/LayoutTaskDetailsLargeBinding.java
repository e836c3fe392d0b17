/*
 * Inflates layout_task_details_large, whose root is an ElasticLayout, and binds twelve descendant
 * views: images, text views, a LottieAnimationView and a RelativeLayout. bind looks up each id in
 * turn, and the private constructor runs only once all twelve are found; a missing view raises an
 * exception naming its id. Two ids, lottie_main and lottie_double_xp, are in snake_case and map to
 * the camelCase fields lottieMain and lottieDoubleXp.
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
 * View binding for {@code res/layout/layout_task_details_large.xml}.
 */
public final class LayoutTaskDetailsLargeBinding implements ViewBinding {
  /**
   * Typed as ElasticLayout because bind casts the root to that class. getRoot returns it with that
   * type, so callers can use its members without their own cast.
   */
  @NonNull
  private final ElasticLayout rootView;

  /**
   * The same class as the root but a separate field, filled from its own id lookup rather than
   * from the cast root.
   */
  @NonNull
  public final ElasticLayout mainCardView;

  @NonNull
  public final AppCompatImageView imgTask;

  @NonNull
  public final AppCompatImageView imgLock;

  /**
   * Filled from the id lottie_main.
   */
  @NonNull
  public final LottieAnimationView lottieMain;

  /**
   * Filled from the id lottie_double_xp and held as a RelativeLayout, so only layout members are
   * reachable through this field.
   */
  @NonNull
  public final RelativeLayout lottieDoubleXp;

  @NonNull
  public final AppCompatTextView txtTitle;

  @NonNull
  public final AppCompatTextView txtTaskType;

  @NonNull
  public final AppCompatTextView txtCoachName;

  @NonNull
  public final AppCompatImageView timeImg;

  @NonNull
  public final AppCompatTextView txtTaskTime;

  @NonNull
  public final AppCompatImageView xpImg;

  @NonNull
  public final AppCompatTextView txtTaskPoints;

  /**
   * Private; the only caller is bind, after all twelve lookups have succeeded.
   */
  private LayoutTaskDetailsLargeBinding(@NonNull ElasticLayout rootView,
      @NonNull ElasticLayout mainCardView,
      @NonNull AppCompatImageView imgTask,
      @NonNull AppCompatImageView imgLock,
      @NonNull LottieAnimationView lottieMain,
      @NonNull RelativeLayout lottieDoubleXp,
      @NonNull AppCompatTextView txtTitle,
      @NonNull AppCompatTextView txtTaskType,
      @NonNull AppCompatTextView txtCoachName,
      @NonNull AppCompatImageView timeImg,
      @NonNull AppCompatTextView txtTaskTime,
      @NonNull AppCompatImageView xpImg,
      @NonNull AppCompatTextView txtTaskPoints) {
    this.rootView = rootView;
    this.mainCardView = mainCardView;
    this.imgTask = imgTask;
    this.imgLock = imgLock;
    this.lottieMain = lottieMain;
    this.lottieDoubleXp = lottieDoubleXp;
    this.txtTitle = txtTitle;
    this.txtTaskType = txtTaskType;
    this.txtCoachName = txtCoachName;
    this.timeImg = timeImg;
    this.txtTaskTime = txtTaskTime;
    this.xpImg = xpImg;
    this.txtTaskPoints = txtTaskPoints;
  }

  @Override
  @NonNull
  public ElasticLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTaskDetailsLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout parameters during inflation. The root is added with addView
   * when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static LayoutTaskDetailsLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_task_details_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTaskDetailsLargeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the layout's field order. The first view not found ends the block with id
    // holding its resource id, so only that one view is reported even if several are missing.
    missingId: {
      id = R.id.mainCardView;
      ElasticLayout mainCardView = ViewBindings.findChildViewById(rootView, id);
      if (mainCardView == null) {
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
      // The id constant, not the field name, decides which view is found; here the snake_case id
      // lottie_main fills the camelCase local lottieMain.
      id = R.id.lottie_main;
      LottieAnimationView lottieMain = ViewBindings.findChildViewById(rootView, id);
      if (lottieMain == null) {
        break missingId;
      }
      id = R.id.lottie_double_xp;
      RelativeLayout lottieDoubleXp = ViewBindings.findChildViewById(rootView, id);
      if (lottieDoubleXp == null) {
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
      id = R.id.timeImg;
      AppCompatImageView timeImg = ViewBindings.findChildViewById(rootView, id);
      if (timeImg == null) {
        break missingId;
      }
      id = R.id.txtTaskTime;
      AppCompatTextView txtTaskTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTaskTime == null) {
        break missingId;
      }
      id = R.id.xpImg;
      AppCompatImageView xpImg = ViewBindings.findChildViewById(rootView, id);
      if (xpImg == null) {
        break missingId;
      }
      id = R.id.txtTaskPoints;
      AppCompatTextView txtTaskPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtTaskPoints == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null. A root that is not an
      // ElasticLayout fails this cast with ClassCastException.
      return new LayoutTaskDetailsLargeBinding((ElasticLayout) rootView, mainCardView, imgTask, imgLock, lottieMain, lottieDoubleXp, txtTitle, txtTaskType, txtCoachName, timeImg, txtTaskTime, xpImg, txtTaskPoints);
    }
    // getResourceName maps the failed id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
