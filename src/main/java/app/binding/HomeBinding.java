/*
 * Groups view references for a home screen into final fields, all passed in through the
 * constructor. No lookup or inflation happens here.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;

public final class HomeBinding {
  public final RelativeLayout root;
  public final MaterialCardView cardView;
  public final LinearLayout linearLayout;
  public final AppCompatImageView imageView;
  public final SaveContinueBinding stateView;
  public final RelativeLayout headerLayout;
  public final AppCompatTextView titleView;
  public final AppCompatTextView subtitleView;
  public final AppCompatTextView footerView;

  /**
   * Several parameters share a type, such as two RelativeLayouts and three text views. Arguments
   * are matched by position, so their order must follow the declaration.
   */
  public HomeBinding(RelativeLayout root, MaterialCardView cardView,
      LinearLayout linearLayout, AppCompatImageView imageView, SaveContinueBinding stateView,
      LoaderBinding loaderBinding, ToolbarBinding toolbarBinding,
      RelativeLayout headerLayout, AppCompatTextView titleView, AppCompatTextView subtitleView,
      AppCompatTextView footerView) {
    this.root = root;
    this.cardView = cardView;
    this.linearLayout = linearLayout;
    this.imageView = imageView;
    this.stateView = stateView;
    this.headerLayout = headerLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.footerView = footerView;
  }
}
