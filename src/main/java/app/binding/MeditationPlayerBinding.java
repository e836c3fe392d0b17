/*
 * Binds the meditation player screen: bind looks up 23 views under the root by ID, checks that the
 * root is a RelativeLayout, and keeps 10 of them in the fields of a new binding. Lookups run in a
 * fixed order and stop at the first missing ID, whose resource name is thrown in a
 * NullPointerException. Views that are not kept, such as exo_play, exo_duration and
 * seekBarProgressAudio, are only checked for presence, so the layout must still contain them.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.material.card.MaterialCardView;
import com.skydoves.elasticviews.ElasticImageView;
import com.skydoves.elasticviews.ElasticLayout;

import level.game.R;
import androidx.viewbinding.ViewBindings;

public final class MeditationPlayerBinding {
  public final MaterialCardView cardViewBtnEnd;

  public final ElasticImageView customBackBtn;

  /**
   * Filled from the view with ID exo_progress, not from a view of its own name.
   */
  public final DefaultTimeBar progressTimeBar;

  /**
   * Wraps the view found under layoutRecyclerView; bind builds it from that view cast to
   * RecyclerView.
   */
  public final RecyclerBinding layoutRecyclerView;

  public final LinearLayout layoutUsersCount;

  public final LottieAnimationView lottieAnimation;

  public final AppCompatImageView meditationImage;

  public final ProgressBar progressBar;

  /**
   * Filled from the view with ID txtTitle.
   */
  public final AppCompatTextView titleText;

  public final AppCompatTextView txtUsers;

  /**
   * Takes views that have already been found, in field order; parameter names differ from the
   * fields they fill, such as endCardView for cardViewBtnEnd and exoProgress for progressTimeBar.
   */
  public MeditationPlayerBinding(MaterialCardView endCardView, ElasticImageView customBackButton,
      DefaultTimeBar exoProgress, RecyclerBinding recyclerViewWrapper,
      LinearLayout layoutUsersCount, LottieAnimationView lottieAnimation,
      AppCompatImageView meditationImage, ProgressBar progressBar,
      AppCompatTextView txtTitle, AppCompatTextView txtUsers) {
    this.cardViewBtnEnd = endCardView;
    this.customBackBtn = customBackButton;
    this.progressTimeBar = exoProgress;
    this.layoutRecyclerView = recyclerViewWrapper;
    this.layoutUsersCount = layoutUsersCount;
    this.lottieAnimation = lottieAnimation;
    this.meditationImage = meditationImage;
    this.progressBar = progressBar;
    this.titleText = txtTitle;
    this.txtUsers = txtUsers;
  }

  public static MeditationPlayerBinding bind(View rootView) {
    int id;
    // On any failed lookup, break leaves this block with id still holding that lookup's ID, so the
    // reporting code after the block names exactly that view.
    missingId: {
      id = R.id.cardViewBtnEnd;
      MaterialCardView endCardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (endCardView == null) {
        break missingId;
      }

      id = R.id.customBackBtn;
      ElasticImageView customBackButton = (ElasticImageView) ViewBindings.findChildViewById(rootView, id);
      if (customBackButton == null) {
        break missingId;
      }

      // From here through exo_position, each view is looked up only so that bind fails if the
      // layout lacks it; none of these views is passed to the constructor.
      id = R.id.exoBackward;
      ElasticLayout exoBackward = (ElasticLayout) ViewBindings.findChildViewById(rootView, id);
      if (exoBackward == null) {
        break missingId;
      }

      id = R.id.exo_duration;
      AppCompatTextView exoDuration = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exoForward;
      ElasticLayout exoForward = (ElasticLayout) ViewBindings.findChildViewById(rootView, id);
      if (exoForward == null) {
        break missingId;
      }

      id = R.id.exo_pause;
      ElasticLayout exoPause = (ElasticLayout) ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ElasticLayout exoPlay = (ElasticLayout) ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_position;
      AppCompatTextView exoPosition = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      DefaultTimeBar exoProgress = (DefaultTimeBar) ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.layoutImg;
      MaterialCardView layoutImg = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (layoutImg == null) {
        break missingId;
      }

      // The root is only cast to check its type.
      RelativeLayout root = (RelativeLayout) rootView;

      // The root cast just above runs only after the first ten lookups succeed, so a layout
      // missing one of those IDs throws the missing-ID exception before any ClassCastException for
      // a wrong root type.
      id = R.id.layoutPlayControls;
      LinearLayout layoutPlayControls = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayControls == null) {
        break missingId;
      }

      id = R.id.layoutPlayPauseBtn;
      RelativeLayout layoutPlayPauseBtn = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayPauseBtn == null) {
        break missingId;
      }

      id = R.id.layoutProgress;
      LinearLayout layoutProgress = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.layoutRecyclerView;
      // Fetched as a plain View because the binding keeps a wrapper around it rather than the view
      // itself.
      View viewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (viewWrapper == null) {
        break missingId;
      }
      // Throws ClassCastException if the view with this ID is not a RecyclerView, and that
      // exception leaves bind as it is rather than as a missing-ID error.
      RecyclerBinding recyclerViewWrapper = new RecyclerBinding((RecyclerView) viewWrapper);

      id = R.id.layoutUsersCount;
      LinearLayout layoutUsersCount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutUsersCount == null) {
        break missingId;
      }

      id = R.id.lottieAnimation;
      LottieAnimationView lottieAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = R.id.meditationImage;
      AppCompatImageView meditationImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (meditationImage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Each lookup result is cast to the expected class, so a view with the right ID but the
      // wrong type, here anything other than a SeekBar, throws ClassCastException.
      id = R.id.seekBarProgressAudio;
      SeekBar seekBarProgressAudio = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBarProgressAudio == null) {
        break missingId;
      }

      id = R.id.titleNBtnLayout;
      RelativeLayout titleNBtnLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleNBtnLayout == null) {
        break missingId;
      }

      id = R.id.txtTapToStart;
      AppCompatTextView txtTapToStart = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTapToStart == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      AppCompatTextView txtTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtUsers;
      AppCompatTextView txtUsers = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtUsers == null) {
        break missingId;
      }

      // Reached only when all 23 lookups and the root cast have succeeded; the arguments follow
      // the constructor's order.
      return new MeditationPlayerBinding(endCardView, customBackButton, exoProgress,
          recyclerViewWrapper, layoutUsersCount, lottieAnimation, meditationImage, progressBar,
          txtTitle, txtUsers);
    }
    // For example, if every view up to exo_pause exists but exo_play is absent, id holds
    // R.id.exo_play here and the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
