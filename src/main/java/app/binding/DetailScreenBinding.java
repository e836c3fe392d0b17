/*
 * Groups fifteen view references for a detail screen into final fields: image, button, two Lottie
 * views, five RelativeLayouts, a progress view, three text views and two nested bindings. The only
 * member is the constructor, which stores each argument. Finding or inflating the views is left to
 * the caller.
 */
package app.binding;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.skydoves.progressview.ProgressView;

import common.IncludedLayoutBinding;

public final class DetailScreenBinding {
  public final RelativeLayout root;
  public final AppCompatImageView imageView;
  public final AppCompatButton actionButton;
  public final LottieAnimationView lottieView;
  public final RelativeLayout contentLayout;
  public final IncludedLayoutBinding includedLayout;
  public final RelativeLayout bodyLayout;
  public final LoaderBinding tagsBinding;
  public final RelativeLayout leftLayout;
  public final RelativeLayout rightLayout;
  public final ProgressView progressView;
  public final LottieAnimationView loaderView;
  public final AppCompatTextView titleView;
  public final AppCompatTextView subtitleView;
  public final AppCompatTextView footerView;

  /**
   * Many parameters share a type: five RelativeLayouts, two LottieAnimationViews and three text
   * views. The compiler cannot catch two of them swapped, so arguments must follow the declared
   * order exactly.
   */
  public DetailScreenBinding(RelativeLayout root, AppCompatImageView imageView,
      AppCompatButton actionButton, LottieAnimationView lottieView,
      RelativeLayout contentLayout, IncludedLayoutBinding includedLayout,
      RelativeLayout bodyLayout, LoaderBinding tagsBinding,
      RelativeLayout leftLayout, RelativeLayout rightLayout,
      ProgressView progressView, LottieAnimationView loaderView, AppCompatTextView titleView,
      AppCompatTextView subtitleView, AppCompatTextView footerView) {
    this.root = root;
    this.imageView = imageView;
    this.actionButton = actionButton;
    this.lottieView = lottieView;
    this.contentLayout = contentLayout;
    this.includedLayout = includedLayout;
    this.bodyLayout = bodyLayout;
    this.tagsBinding = tagsBinding;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.progressView = progressView;
    this.loaderView = loaderView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.footerView = footerView;
  }
}
