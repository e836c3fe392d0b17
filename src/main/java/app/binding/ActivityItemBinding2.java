/*
 * Binds a list row whose root is an ElasticLayout, exposing a task image, a lock icon, a Lottie
 * animation, and title and time text. bind looks up the five children in that order and then casts
 * the root. The layout's outermost element must therefore be an ElasticLayout, or a
 * ClassCastException follows. inflate builds the row and passes it to the same bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
 * View binding for {@code res/layout/adapter_item_activity_list.xml}.
 */
public final class ActivityItemBinding2 implements ViewBinding {
  /**
   * Typed as ElasticLayout, so getRoot returns it without a cast at the call site.
   */
  @NonNull
  private final ElasticLayout rootView;

  @NonNull
  public final AppCompatImageView imgTask;

  @NonNull
  public final AppCompatImageView imgLock;

  /**
   * The field is camel case, while the resource id it is found by is lottie_main. bind maps one to
   * the other explicitly.
   */
  @NonNull
  public final LottieAnimationView lottieMain;

  @NonNull
  public final AppCompatTextView txtTitle;

  @NonNull
  public final AppCompatTextView txtTime;

  private ActivityItemBinding2(@NonNull ElasticLayout rootView,
      @NonNull AppCompatImageView imgTask,
      @NonNull AppCompatImageView imgLock,
      @NonNull LottieAnimationView lottieMain,
      @NonNull AppCompatTextView txtTitle,
      @NonNull AppCompatTextView txtTime) {
    this.rootView = rootView;
    this.imgTask = imgTask;
    this.imgLock = imgLock;
    this.lottieMain = lottieMain;
    this.txtTitle = txtTitle;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public ElasticLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation. Attaching is a separate step and requires
   * a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ActivityItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_item_activity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityItemBinding2 bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id pointing at the first absent
    // child. For example, a row missing txtTime fails only at the last of the five checks.
    missingId: {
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
      id = R.id.txtTime;
      AppCompatTextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // The cast happens only after every child is found, so a wrong root type surfaces as
      // ClassCastException rather than as a missing-view error.
      return new ActivityItemBinding2((ElasticLayout) rootView, imgTask, imgLock, lottieMain, txtTitle, txtTime);
    }
    // The message includes the resource name for the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
