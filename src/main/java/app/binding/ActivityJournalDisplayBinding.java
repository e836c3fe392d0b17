/*
 * Binds the journal entry display screen: a back toolbar, a mood and date panel, question and
 * answer text, a selected-image card, an audio row with a waveform seek bar and duration text, an
 * edit card and an image pair include. bind resolves these in order and wraps three includes in
 * nested bindings. It looks up the image pair's two children inside that include rather than under
 * the root. Two public fields are aliases: playButton is the same view as btnPlayAudio, and
 * imagePair is the same binding as layoutImgDisplay. Both are set only in the constructor.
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
import com.masoudss.lib.WaveformSeekBar;

import level.game.R;

/**
 * View binding for {@code res/layout/activity_journal_display.xml}.
 */
public final class ActivityJournalDisplayBinding implements ViewBinding {
  /**
   * The screen's top-level RelativeLayout, reached through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Back toolbar include, wrapped by ToolbarBinding.bind.
   */
  @NonNull
  public final ToolbarBinding backButtonWithTitle;

  @NonNull
  public final LinearLayout mainLayout;

  /**
   * Included panel with id layoutJournalDateTimeEmoji, wrapped by MoodPanelBinding.bind.
   */
  @NonNull
  public final MoodPanelBinding layoutJournalDateTimeEmoji;

  @NonNull
  public final AppCompatTextView txtQuestion;

  @NonNull
  public final AppCompatTextView txtAnswer;

  @NonNull
  public final MaterialCardView crdSelectedImg;

  @NonNull
  public final AppCompatImageView imgSelected;

  @NonNull
  public final LinearLayout layoutAudioListen;

  @NonNull
  public final AppCompatImageView btnPlayAudio;

  /**
   * No id lookup backs this field. The constructor assigns btnPlayAudio to it, so both names refer
   * to one image view, and a listener set through either affects that view.
   */
  @NonNull
  public final AppCompatImageView playButton;

  @NonNull
  public final WaveformSeekBar waveformSeekBar;

  @NonNull
  public final AppCompatTextView txtAudioTime;

  @NonNull
  public final MaterialCardView btnEdit;

  @NonNull
  public final ImagePairBinding layoutImgDisplay;

  /**
   * Same ImagePairBinding instance as layoutImgDisplay, not a second include.
   */
  @NonNull
  public final ImagePairBinding imagePair;

  /**
   * Takes fourteen arguments for sixteen fields; the two aliases are derived from arguments
   * instead of being passed in.
   */
  private ActivityJournalDisplayBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding backButtonWithTitle,
      @NonNull LinearLayout mainLayout,
      @NonNull MoodPanelBinding layoutJournalDateTimeEmoji,
      @NonNull AppCompatTextView txtQuestion,
      @NonNull AppCompatTextView txtAnswer,
      @NonNull MaterialCardView crdSelectedImg,
      @NonNull AppCompatImageView imgSelected,
      @NonNull LinearLayout layoutAudioListen,
      @NonNull AppCompatImageView btnPlayAudio,
      @NonNull WaveformSeekBar waveformSeekBar,
      @NonNull AppCompatTextView txtAudioTime,
      @NonNull MaterialCardView btnEdit,
      @NonNull ImagePairBinding layoutImgDisplay) {
    this.rootView = rootView;
    this.backButtonWithTitle = backButtonWithTitle;
    this.mainLayout = mainLayout;
    this.layoutJournalDateTimeEmoji = layoutJournalDateTimeEmoji;
    this.txtQuestion = txtQuestion;
    this.txtAnswer = txtAnswer;
    this.crdSelectedImg = crdSelectedImg;
    this.imgSelected = imgSelected;
    this.layoutAudioListen = layoutAudioListen;
    this.btnPlayAudio = btnPlayAudio;
    this.waveformSeekBar = waveformSeekBar;
    this.txtAudioTime = txtAudioTime;
    this.btnEdit = btnEdit;
    this.layoutImgDisplay = layoutImgDisplay;
    // The aliases reuse constructor arguments rather than separate lookups, so they are non-null
    // whenever bind produced those arguments.
    this.playButton = btnPlayAudio;
    this.imagePair = layoutImgDisplay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJournalDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJournalDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_journal_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJournalDisplayBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, including the two inside the image include. A break therefore
    // always names the first child not found.
    missingId: {
      id = R.id.backButtonWithTitle;
      View backButtonWithTitle = ViewBindings.findChildViewById(rootView, id);
      if (backButtonWithTitle == null) {
        break missingId;
      }
      // Bound as soon as it is found, so the toolbar's own checks run before mainLayout is looked
      // up.
      ToolbarBinding binding_backButtonWithTitle = ToolbarBinding.bind(backButtonWithTitle);
      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }
      id = R.id.layoutJournalDateTimeEmoji;
      View layoutJournalDateTimeEmoji = ViewBindings.findChildViewById(rootView, id);
      if (layoutJournalDateTimeEmoji == null) {
        break missingId;
      }
      MoodPanelBinding binding_layoutJournalDateTimeEmoji = MoodPanelBinding.bind(layoutJournalDateTimeEmoji);
      id = R.id.txtQuestion;
      AppCompatTextView txtQuestion = ViewBindings.findChildViewById(rootView, id);
      if (txtQuestion == null) {
        break missingId;
      }
      id = R.id.txtAnswer;
      AppCompatTextView txtAnswer = ViewBindings.findChildViewById(rootView, id);
      if (txtAnswer == null) {
        break missingId;
      }
      id = R.id.crdSelectedImg;
      MaterialCardView crdSelectedImg = ViewBindings.findChildViewById(rootView, id);
      if (crdSelectedImg == null) {
        break missingId;
      }
      id = R.id.imgSelected;
      AppCompatImageView imgSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgSelected == null) {
        break missingId;
      }
      id = R.id.layoutAudioListen;
      LinearLayout layoutAudioListen = ViewBindings.findChildViewById(rootView, id);
      if (layoutAudioListen == null) {
        break missingId;
      }
      id = R.id.btnPlayAudio;
      AppCompatImageView btnPlayAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayAudio == null) {
        break missingId;
      }
      id = R.id.waveformSeekBar;
      WaveformSeekBar waveformSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (waveformSeekBar == null) {
        break missingId;
      }
      id = R.id.txtAudioTime;
      AppCompatTextView txtAudioTime = ViewBindings.findChildViewById(rootView, id);
      if (txtAudioTime == null) {
        break missingId;
      }
      id = R.id.btnEdit;
      MaterialCardView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }
      id = R.id.layoutImgDisplay;
      View layoutImgDisplay = ViewBindings.findChildViewById(rootView, id);
      if (layoutImgDisplay == null) {
        break missingId;
      }
      id = R.id.imgCross;
      // The search starts at layoutImgDisplay rather than rootView, so only an imgCross inside
      // that include counts. A view with the same id elsewhere on the screen does not satisfy it.
      AppCompatImageView layoutImgDisplay_imgCross = ViewBindings.findChildViewById(layoutImgDisplay, id);
      if (layoutImgDisplay_imgCross == null) {
        break missingId;
      }
      id = R.id.imgDisplay;
      AppCompatImageView layoutImgDisplay_imgDisplay = ViewBindings.findChildViewById(layoutImgDisplay, id);
      if (layoutImgDisplay_imgDisplay == null) {
        break missingId;
      }
      // ImagePairBinding is built directly from the two children and the include, cast to
      // RelativeLayout, with arguments in the order cross, display, root. An include with another
      // root type throws ClassCastException.
      ImagePairBinding binding_layoutImgDisplay = new ImagePairBinding(layoutImgDisplay_imgCross, layoutImgDisplay_imgDisplay, (RelativeLayout) layoutImgDisplay);

      return new ActivityJournalDisplayBinding((RelativeLayout) rootView, binding_backButtonWithTitle, mainLayout, binding_layoutJournalDateTimeEmoji, txtQuestion, txtAnswer, crdSelectedImg, imgSelected, layoutAudioListen, btnPlayAudio, waveformSeekBar, txtAudioTime, btnEdit, binding_layoutImgDisplay);
    }
    // For the nested lookups this reports imgCross or imgDisplay, even though they were searched
    // for inside the include rather than under the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
