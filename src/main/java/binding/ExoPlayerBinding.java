package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.material.card.MaterialCardView;

import level.game.R;

/**
 * View binding for {@code res/layout/layout_exo_player.xml}.
 */
public final class ExoPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatTextView txtTitle;

  @NonNull
  public final MaterialCardView layoutImg;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final AppCompatTextView exoPosition;

  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final AppCompatTextView exoDuration;

  @NonNull
  public final AppCompatTextView txtPlay;

  @NonNull
  public final AppCompatTextView txtPause;

  @NonNull
  public final MaterialCardView repeatCard;

  @NonNull
  public final AppCompatImageView btnRepeat;

  /**
   * Has no constructor parameter of its own; it always holds the same object as btnRepeat.
   */
  @NonNull
  public final AppCompatImageView repeatButton;

  @NonNull
  public final AppCompatImageView btnShare;

  @NonNull
  public final AppCompatImageView btnFavourite;

  @NonNull
  public final AppCompatImageView btnDownload;

  @NonNull
  public final LottieAnimationView lottieDownloadingMusicSleep;

  /**
   * The parameter order here must match the argument order in bind. Several neighbouring
   * parameters share a type, such as the AppCompatImageView buttons and the AppCompatTextView
   * labels, so a swap would still compile.
   */
  private ExoPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView btnClose,
      @NonNull AppCompatTextView txtTitle,
      @NonNull MaterialCardView layoutImg,
      @NonNull LottieAnimationView lottieAnimation,
      @NonNull ProgressBar loadingIndicator,
      @NonNull AppCompatTextView exoPosition,
      @NonNull DefaultTimeBar exoProgress,
      @NonNull AppCompatTextView exoDuration,
      @NonNull AppCompatTextView txtPlay,
      @NonNull AppCompatTextView txtPause,
      @NonNull MaterialCardView repeatCard,
      @NonNull AppCompatImageView btnRepeat,
      @NonNull AppCompatImageView btnShare,
      @NonNull AppCompatImageView btnFavourite,
      @NonNull AppCompatImageView btnDownload,
      @NonNull LottieAnimationView lottieDownloadingMusicSleep) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.txtTitle = txtTitle;
    this.layoutImg = layoutImg;
    this.lottieAnimation = lottieAnimation;
    this.loadingIndicator = loadingIndicator;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.exoDuration = exoDuration;
    this.txtPlay = txtPlay;
    this.txtPause = txtPause;
    this.repeatCard = repeatCard;
    this.btnRepeat = btnRepeat;
    this.btnShare = btnShare;
    this.btnFavourite = btnFavourite;
    this.btnDownload = btnDownload;
    this.lottieDownloadingMusicSleep = lottieDownloadingMusicSleep;
    // Set last from the btnRepeat parameter. Listeners, images or visibility set through either
    // field act on the same view.
    this.repeatButton = btnRepeat;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params without attaching it. attachToParent may be true
    // only with a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_exo_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoPlayerBinding bind(@NonNull View rootView) {
    // id is written before each of the sixteen lookups. After a break it names the view that
    // failed; for example, with loadingIndicator missing, the five views checked before it were
    // found and none after it was searched.
    int id;
    missingId: {
      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.txtTitle;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }
      id = R.id.layoutImg;
      MaterialCardView layoutImg = ViewBindings.findChildViewById(rootView, id);
      if (layoutImg == null) {
        break missingId;
      }
      id = R.id.lottieAnimation;
      LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }
      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }
      // This id and the next two use the underscore names that ExoPlayer's UI library gives to its
      // position text, time bar and duration text, while the fields use camel case.
      id = R.id.exo_position;
      AppCompatTextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }
      id = R.id.exo_progress;
      // Declared as the library's DefaultTimeBar, so a view with this id of another class fails at
      // this assignment rather than later when it is used.
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }
      id = R.id.exo_duration;
      AppCompatTextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }
      id = R.id.txtPlay;
      AppCompatTextView txtPlay = ViewBindings.findChildViewById(rootView, id);
      if (txtPlay == null) {
        break missingId;
      }
      id = R.id.txtPause;
      AppCompatTextView txtPause = ViewBindings.findChildViewById(rootView, id);
      if (txtPause == null) {
        break missingId;
      }
      id = R.id.repeatCard;
      MaterialCardView repeatCard = ViewBindings.findChildViewById(rootView, id);
      if (repeatCard == null) {
        break missingId;
      }
      id = R.id.btnRepeat;
      AppCompatImageView btnRepeat = ViewBindings.findChildViewById(rootView, id);
      if (btnRepeat == null) {
        break missingId;
      }
      id = R.id.btnShare;
      AppCompatImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }
      id = R.id.btnFavourite;
      AppCompatImageView btnFavourite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavourite == null) {
        break missingId;
      }
      id = R.id.btnDownload;
      AppCompatImageView btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }
      id = R.id.lottieDownloadingMusicSleep;
      LottieAnimationView lottieDownloadingMusicSleep = ViewBindings.findChildViewById(rootView, id);
      if (lottieDownloadingMusicSleep == null) {
        break missingId;
      }

      // btnRepeat is passed once and fills both btnRepeat and repeatButton. The other fifteen
      // found views map one to one, in constructor order.
      return new ExoPlayerBinding((RelativeLayout) rootView, btnClose, txtTitle, layoutImg, lottieAnimation, loadingIndicator, exoPosition, exoProgress, exoDuration, txtPlay, txtPause, repeatCard, btnRepeat, btnShare, btnFavourite, btnDownload, lottieDownloadingMusicSleep);
    }
    // Reached only through a break. getResourceName turns the saved id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
