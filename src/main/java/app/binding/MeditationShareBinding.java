/*
 * Inflates or wraps the activity_meditation_share layout and holds typed references to eight of
 * its child views plus the RelativeLayout root. Both inflate overloads end in bind, which looks up
 * each required id in a fixed order. It then either builds the binding through the private
 * constructor or throws an exception naming the first id it could not find. Fields are final, so a
 * binding keeps referring to the views found at bind time.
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
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import level.game.R;

/**
 * View binding for {@code res/layout/activity_meditation_share.xml}.
 */
public final class MeditationShareBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the passed view to RelativeLayout, so a different root
   * type fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView btnCross;

  @NonNull
  public final AppCompatImageView imgTop;

  @NonNull
  public final AppCompatTextView txtSubTitle;

  @NonNull
  public final AppCompatTextView txtDescription;

  @NonNull
  public final CircularProgressBar circularProgressBar;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final MaterialCardView btnAutoShare;

  @NonNull
  public final MaterialCardView btnInstaShare;

  /**
   * Private so that instances come only from bind, after every view has been checked for null.
   */
  private MeditationShareBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView btnCross,
      @NonNull AppCompatImageView imgTop,
      @NonNull AppCompatTextView txtSubTitle,
      @NonNull AppCompatTextView txtDescription,
      @NonNull CircularProgressBar circularProgressBar,
      @NonNull LinearLayout layoutButtons,
      @NonNull MaterialCardView btnAutoShare,
      @NonNull MaterialCardView btnInstaShare) {
    this.rootView = rootView;
    this.btnCross = btnCross;
    this.imgTop = imgTop;
    this.txtSubTitle = txtSubTitle;
    this.txtDescription = txtDescription;
    this.circularProgressBar = circularProgressBar;
    this.layoutButtons = layoutButtons;
    this.btnAutoShare = btnAutoShare;
    this.btnInstaShare = btnInstaShare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeditationShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params derived from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeditationShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent, when given, only supplies layout params; attaching is done
    // separately below. parent must be non-null whenever attachToParent is true, because addView
    // is then called on it.
    View root = inflater.inflate(R.layout.activity_meditation_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeditationShareBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so breaking out of this block leaves id set
    // to the first required view not found. For example, if btnCross is present but imgTop is not,
    // the walk stops at imgTop, the six later lookups never run, and the message names imgTop.
    missingId: {
      id = R.id.btnCross;
      AppCompatImageView btnCross = ViewBindings.findChildViewById(rootView, id);
      if (btnCross == null) {
        break missingId;
      }
      id = R.id.imgTop;
      AppCompatImageView imgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgTop == null) {
        break missingId;
      }
      id = R.id.txtSubTitle;
      AppCompatTextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }
      id = R.id.txtDescription;
      AppCompatTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }
      id = R.id.circularProgressBar;
      CircularProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }
      id = R.id.layoutButtons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }
      id = R.id.btnAutoShare;
      MaterialCardView btnAutoShare = ViewBindings.findChildViewById(rootView, id);
      if (btnAutoShare == null) {
        break missingId;
      }
      id = R.id.btnInstaShare;
      MaterialCardView btnInstaShare = ViewBindings.findChildViewById(rootView, id);
      if (btnInstaShare == null) {
        break missingId;
      }

      return new MeditationShareBinding((RelativeLayout) rootView, btnCross, imgTop, txtSubTitle, txtDescription, circularProgressBar, layoutButtons, btnAutoShare, btnInstaShare);
    }
    // getResourceName turns the integer id left by the break into its resource name, which is
    // appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
