/*
 * Holds the views of the onboarding get-started layout: cloud and triangle images, a heading text,
 * a LinearLayout container and a MaterialCardView named btnGetStarted. bind looks up eight
 * children of the root in a fixed order and throws, naming the first one absent. The background
 * field is not looked up by id. bind passes the root view itself, so background and getRoot return
 * the same RelativeLayout. The constructor is public and takes its parameters in a different order
 * from the field declarations, so code that calls it directly must follow the parameter list.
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
 * View binding for {@code res/layout/activity_onb_get_started.xml}.
 */
public final class GetStartedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * When built through bind this is the root view itself, since bind passes the same object for
   * rootView and background.
   */
  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final AppCompatImageView imgCloudLeft;

  @NonNull
  public final AppCompatImageView imgCloudRight;

  @NonNull
  public final AppCompatImageView imgSmallTriangle;

  @NonNull
  public final AppCompatImageView imgMediumTriangle;

  @NonNull
  public final AppCompatImageView imgBigTriangle;

  @NonNull
  public final LinearLayout layoutGetStarted;

  @NonNull
  public final AppCompatTextView txtGetStartedHeading;

  @NonNull
  public final MaterialCardView btnGetStarted;

  /**
   * Public, so a binding can also be built outside bind. No argument is checked here, and the
   * parameter order (button first, background second to last) differs from the field order.
   */
  public GetStartedBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView btnGetStarted,
      @NonNull AppCompatImageView imgBigTriangle,
      @NonNull AppCompatImageView imgCloudLeft,
      @NonNull AppCompatImageView imgCloudRight,
      @NonNull AppCompatImageView imgMediumTriangle,
      @NonNull AppCompatImageView imgSmallTriangle,
      @NonNull LinearLayout layoutGetStarted,
      @NonNull RelativeLayout background,
      @NonNull AppCompatTextView txtGetStartedHeading) {
    this.rootView = rootView;
    this.btnGetStarted = btnGetStarted;
    this.imgBigTriangle = imgBigTriangle;
    this.imgCloudLeft = imgCloudLeft;
    this.imgCloudRight = imgCloudRight;
    this.imgMediumTriangle = imgMediumTriangle;
    this.imgSmallTriangle = imgSmallTriangle;
    this.layoutGetStarted = layoutGetStarted;
    this.background = background;
    this.txtGetStartedHeading = txtGetStartedHeading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GetStartedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GetStartedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params; the root is attached by addView when asked, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_onb_get_started, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GetStartedBinding bind(@NonNull View rootView) {
    int id;
    // Eight ids are checked here; the root is not among them, because it is used directly as
    // background.
    missingId: {
      id = R.id.imgCloudLeft;
      AppCompatImageView imgCloudLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgCloudLeft == null) {
        break missingId;
      }
      id = R.id.imgCloudRight;
      AppCompatImageView imgCloudRight = ViewBindings.findChildViewById(rootView, id);
      if (imgCloudRight == null) {
        break missingId;
      }
      id = R.id.imgSmallTriangle;
      AppCompatImageView imgSmallTriangle = ViewBindings.findChildViewById(rootView, id);
      if (imgSmallTriangle == null) {
        break missingId;
      }
      id = R.id.imgMediumTriangle;
      AppCompatImageView imgMediumTriangle = ViewBindings.findChildViewById(rootView, id);
      if (imgMediumTriangle == null) {
        break missingId;
      }
      id = R.id.imgBigTriangle;
      AppCompatImageView imgBigTriangle = ViewBindings.findChildViewById(rootView, id);
      if (imgBigTriangle == null) {
        break missingId;
      }
      id = R.id.layoutGetStarted;
      LinearLayout layoutGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (layoutGetStarted == null) {
        break missingId;
      }
      id = R.id.txtGetStartedHeading;
      AppCompatTextView txtGetStartedHeading = ViewBindings.findChildViewById(rootView, id);
      if (txtGetStartedHeading == null) {
        break missingId;
      }
      id = R.id.btnGetStarted;
      MaterialCardView btnGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (btnGetStarted == null) {
        break missingId;
      }

      // rootView is cast twice, once for the private root and once for background, so both fields
      // point to one view.
      return new GetStartedBinding((RelativeLayout) rootView, btnGetStarted, imgBigTriangle, imgCloudLeft, imgCloudRight, imgMediumTriangle, imgSmallTriangle, layoutGetStarted, (RelativeLayout) rootView, txtGetStartedHeading);
    }
    // Only a break reaches this line; id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
