/*
 * Binds twelve views of the affirmation audio/video layout to fields: image views, text views, a
 * CameraX PreviewView, a ProgressBar, two buttons and a nested RelativeLayout. inflate inflates
 * without attaching, adds the root to the parent only when asked, and passes the root to bind.
 * bind looks up each id in a fixed order and returns the binding only when all twelve exist. The
 * first missing view ends the lookup with an exception that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import level.game.R;

/**
 * View binding for {@code res/layout/activity_affirmation_audio_video.xml}.
 */
public final class ActivityAffirmationAudioVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imgCross;

  @NonNull
  public final AppCompatTextView txtCategory;

  @NonNull
  public final AppCompatTextView affirmationText;

  @NonNull
  public final AppCompatImageView btnRefresh;

  /**
   * A view of another type at this id fails in bind with a ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final PreviewView videoPreview;

  @NonNull
  public final AppCompatImageView audioVisualizer;

  @NonNull
  public final AppCompatTextView recordingStatus;

  @NonNull
  public final ProgressBar listeningIndicator;

  @NonNull
  public final AppCompatTextView spokenText;

  @NonNull
  public final AppCompatButton startButton;

  @NonNull
  public final AppCompatButton retakeButton;

  /**
   * Looked up among the root's children, so this is a nested RelativeLayout distinct from
   * rootView.
   */
  @NonNull
  public final RelativeLayout disclaimerView;

  /**
   * Only bind calls this constructor, after every view has been found, so each field is non-null.
   */
  private ActivityAffirmationAudioVideoBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView imgCross, @NonNull AppCompatTextView txtCategory, @NonNull AppCompatTextView affirmationText, @NonNull AppCompatImageView btnRefresh, @NonNull PreviewView videoPreview, @NonNull AppCompatImageView audioVisualizer, @NonNull AppCompatTextView recordingStatus, @NonNull ProgressBar listeningIndicator, @NonNull AppCompatTextView spokenText, @NonNull AppCompatButton startButton, @NonNull AppCompatButton retakeButton, @NonNull RelativeLayout disclaimerView) {
    this.rootView = rootView;
    this.imgCross = imgCross;
    this.txtCategory = txtCategory;
    this.affirmationText = affirmationText;
    this.btnRefresh = btnRefresh;
    this.videoPreview = videoPreview;
    this.audioVisualizer = audioVisualizer;
    this.recordingStatus = recordingStatus;
    this.listeningIndicator = listeningIndicator;
    this.spokenText = spokenText;
    this.startButton = startButton;
    this.retakeButton = retakeButton;
    this.disclaimerView = disclaimerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAffirmationAudioVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAffirmationAudioVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that addView below is the only attach step and bind
    // receives the layout root rather than parent.
    View root = inflater.inflate(R.layout.activity_affirmation_audio_video, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAffirmationAudioVideoBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, on a break, it names the view that was missing;
    // for example, if startButton is absent, the nine views before it were found and the message
    // names startButton.
    missingId: {
      id = R.id.imgCross;
      AppCompatImageView imgCross = ViewBindings.findChildViewById(rootView, id);
      if (imgCross == null) {
        break missingId;
      }
      id = R.id.txtCategory;
      AppCompatTextView txtCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtCategory == null) {
        break missingId;
      }
      id = R.id.affirmationText;
      AppCompatTextView affirmationText = ViewBindings.findChildViewById(rootView, id);
      if (affirmationText == null) {
        break missingId;
      }
      id = R.id.btnRefresh;
      AppCompatImageView btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }
      id = R.id.videoPreview;
      PreviewView videoPreview = ViewBindings.findChildViewById(rootView, id);
      if (videoPreview == null) {
        break missingId;
      }
      id = R.id.audioVisualizer;
      AppCompatImageView audioVisualizer = ViewBindings.findChildViewById(rootView, id);
      if (audioVisualizer == null) {
        break missingId;
      }
      id = R.id.recordingStatus;
      AppCompatTextView recordingStatus = ViewBindings.findChildViewById(rootView, id);
      if (recordingStatus == null) {
        break missingId;
      }
      id = R.id.listeningIndicator;
      ProgressBar listeningIndicator = ViewBindings.findChildViewById(rootView, id);
      if (listeningIndicator == null) {
        break missingId;
      }
      id = R.id.spokenText;
      AppCompatTextView spokenText = ViewBindings.findChildViewById(rootView, id);
      if (spokenText == null) {
        break missingId;
      }
      id = R.id.startButton;
      AppCompatButton startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }
      id = R.id.retakeButton;
      AppCompatButton retakeButton = ViewBindings.findChildViewById(rootView, id);
      if (retakeButton == null) {
        break missingId;
      }
      id = R.id.disclaimerView;
      RelativeLayout disclaimerView = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new ActivityAffirmationAudioVideoBinding((RelativeLayout) rootView, imgCross, txtCategory, affirmationText, btnRefresh, videoPreview, audioVisualizer, recordingStatus, listeningIndicator, spokenText, startButton, retakeButton, disclaimerView);
    }
    // getResourceName gives the package:type/name form of the id, which is placed in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
