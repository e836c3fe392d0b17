/*
 * Binds the views of the diary answer screen layout into one object of typed, final references, so
 * callers never look views up by id themselves. An instance comes only from inflate or bind.
 * inflate builds the view tree and hands its root to bind, which finds each required child by id
 * in a fixed order, binds the three included sub-layouts through their own binding classes, and
 * passes everything to the private constructor. Nine public fields are second names for views
 * already held in other fields; the constructor sets them from the same parameters instead of
 * looking them up. If any required view is absent, bind throws and names the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.masoudss.lib.WaveformSeekBar;

import level.game.R;

/**
 * View binding for {@code res/layout/activity_diary_answer.xml}.
 */
public final class DiaryAnswerBinding implements ViewBinding {
  /**
   * Root of the bound tree: exactly the View handed to bind, cast to RelativeLayout. getRoot
   * returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutAnswerActivity;

  /**
   * Holds the binding of an included layout, not the included view itself. ToolbarBinding.bind
   * builds it from the view found under the backButtonWithTitle id, and that layout's children are
   * reached through it.
   */
  @NonNull
  public final ToolbarBinding backButtonWithTitle;

  /**
   * Included loader layout, bound the same way through LoaderBinding.bind.
   */
  @NonNull
  public final LoaderBinding layoutLoader;

  /**
   * Included mood panel layout, bound through MoodPanelBinding.bind on the view with id
   * layoutJournalDateTimeEmoji.
   */
  @NonNull
  public final MoodPanelBinding layoutJournalDateTimeEmoji;

  @NonNull
  public final AppCompatTextView txtCategoryName;

  @NonNull
  public final LinearLayout diaryQuestionLayout;

  @NonNull
  public final AppCompatTextView txtQuestion;

  @NonNull
  public final AppCompatEditText etQuestion;

  @NonNull
  public final AppCompatImageView imgRefreshQtn;

  @NonNull
  public final AppCompatEditText etAnswer;

  @NonNull
  public final MaterialCardView crdSelectedImg;

  @NonNull
  public final AppCompatImageView imgSelected;

  @NonNull
  public final AppCompatImageView btnImageDelete;

  @NonNull
  public final LinearLayout layoutAudioListen;

  /**
   * Same object as layoutAudioListen, because the constructor copies that parameter here. Showing
   * or hiding through either field affects the one view.
   */
  @NonNull
  public final LinearLayout layoutAudio;

  @NonNull
  public final AppCompatImageView btnPlayAudio;

  /**
   * Same object as btnPlayAudio; no separate id is looked up for it.
   */
  @NonNull
  public final AppCompatImageView playPauseButton;

  @NonNull
  public final WaveformSeekBar waveformSeekBar;

  /**
   * Same WaveformSeekBar instance as waveformSeekBar, assigned from that parameter in the
   * constructor.
   */
  @NonNull
  public final WaveformSeekBar audioWaveform;

  @NonNull
  public final ProgressBar playbackProgressBar;

  @NonNull
  public final AppCompatTextView txtAudioTime;

  /**
   * Same object as txtAudioTime, so text set through either field appears in one place.
   */
  @NonNull
  public final AppCompatTextView durationText;

  @NonNull
  public final AppCompatImageView btnAudioDelete;

  @NonNull
  public final LinearLayout btnMoreOptions;

  @NonNull
  public final AppCompatImageView btnPlay;

  @NonNull
  public final AppCompatImageView btnPause;

  @NonNull
  public final LinearLayout layoutMoreOptions;

  @NonNull
  public final AppCompatImageView btnImage;

  @NonNull
  public final AppCompatImageView btnRecord;

  @NonNull
  public final AppCompatImageView btnOpenTagPage;

  @NonNull
  public final LinearLayout layoutRecordIdle;

  @NonNull
  public final LinearLayout layoutRecording;

  @NonNull
  public final AppCompatTextView txtAudioDuration;

  @NonNull
  public final MaterialCardView crdAudioOkay;

  @NonNull
  public final LinearLayout layoutDiscard;

  @NonNull
  public final MaterialCardView btnDone;

  @NonNull
  public final AppCompatTextView txtBtnDone;

  /**
   * Same object as txtBtnDone, not textViewSave. Setting text or listeners here changes the label
   * found under the txtBtnDone id.
   */
  @NonNull
  public final AppCompatTextView btnSave;

  /**
   * A distinct view with its own id, kept separately from btnSave.
   */
  @NonNull
  public final AppCompatTextView textViewSave;

  @NonNull
  public final RelativeLayout layoutExtraQuestion;

  @NonNull
  public final AppCompatTextView txtExtraQuestion;

  @NonNull
  public final AppCompatImageView imgExtraQuestionCross;

  @NonNull
  public final MaterialCardView btnExtraQuestionDone;

  @NonNull
  public final RelativeLayout layoutImgPermission;

  /**
   * Same object as layoutImgPermission.
   */
  @NonNull
  public final RelativeLayout layoutPermission;

  @NonNull
  public final AppCompatTextView txtCameraHead;

  /**
   * Same object as txtCameraHead.
   */
  @NonNull
  public final AppCompatTextView txtPermissionTitle;

  @NonNull
  public final AppCompatTextView txtCameraBody;

  /**
   * Same object as txtCameraBody.
   */
  @NonNull
  public final AppCompatTextView txtPermissionMessage;

  @NonNull
  public final FrameLayout navHostFragment;

  /**
   * Same object as navHostFragment, the FrameLayout found under the nav_host_fragment id.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Takes the root plus 42 looked-up views, 43 parameters in all, and none for the nine
   * second-name fields, which it fills from these same parameters. It is private, so bind is the
   * only path to an instance. The argument order in bind must match this list exactly: many
   * neighbours share a type, so a swap would still compile and store the wrong view.
   */
  private DiaryAnswerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutAnswerActivity,
      @NonNull ToolbarBinding backButtonWithTitle,
      @NonNull LoaderBinding layoutLoader,
      @NonNull MoodPanelBinding layoutJournalDateTimeEmoji,
      @NonNull AppCompatTextView txtCategoryName,
      @NonNull LinearLayout diaryQuestionLayout,
      @NonNull AppCompatTextView txtQuestion,
      @NonNull AppCompatEditText etQuestion,
      @NonNull AppCompatImageView imgRefreshQtn,
      @NonNull AppCompatEditText etAnswer,
      @NonNull MaterialCardView crdSelectedImg,
      @NonNull AppCompatImageView imgSelected,
      @NonNull AppCompatImageView btnImageDelete,
      @NonNull LinearLayout layoutAudioListen,
      @NonNull AppCompatImageView btnPlayAudio,
      @NonNull WaveformSeekBar waveformSeekBar,
      @NonNull ProgressBar playbackProgressBar,
      @NonNull AppCompatTextView txtAudioTime,
      @NonNull AppCompatImageView btnAudioDelete,
      @NonNull LinearLayout btnMoreOptions,
      @NonNull AppCompatImageView btnPlay,
      @NonNull AppCompatImageView btnPause,
      @NonNull LinearLayout layoutMoreOptions,
      @NonNull AppCompatImageView btnImage,
      @NonNull AppCompatImageView btnRecord,
      @NonNull AppCompatImageView btnOpenTagPage,
      @NonNull LinearLayout layoutRecordIdle,
      @NonNull LinearLayout layoutRecording,
      @NonNull AppCompatTextView txtAudioDuration,
      @NonNull MaterialCardView crdAudioOkay,
      @NonNull LinearLayout layoutDiscard,
      @NonNull MaterialCardView btnDone,
      @NonNull AppCompatTextView txtBtnDone,
      @NonNull AppCompatTextView textViewSave,
      @NonNull RelativeLayout layoutExtraQuestion,
      @NonNull AppCompatTextView txtExtraQuestion,
      @NonNull AppCompatImageView imgExtraQuestionCross,
      @NonNull MaterialCardView btnExtraQuestionDone,
      @NonNull RelativeLayout layoutImgPermission,
      @NonNull AppCompatTextView txtCameraHead,
      @NonNull AppCompatTextView txtCameraBody,
      @NonNull FrameLayout navHostFragment) {
    this.rootView = rootView;
    this.layoutAnswerActivity = layoutAnswerActivity;
    this.backButtonWithTitle = backButtonWithTitle;
    this.layoutLoader = layoutLoader;
    this.layoutJournalDateTimeEmoji = layoutJournalDateTimeEmoji;
    this.txtCategoryName = txtCategoryName;
    this.diaryQuestionLayout = diaryQuestionLayout;
    this.txtQuestion = txtQuestion;
    this.etQuestion = etQuestion;
    this.imgRefreshQtn = imgRefreshQtn;
    this.etAnswer = etAnswer;
    this.crdSelectedImg = crdSelectedImg;
    this.imgSelected = imgSelected;
    this.btnImageDelete = btnImageDelete;
    this.layoutAudioListen = layoutAudioListen;
    this.btnPlayAudio = btnPlayAudio;
    this.waveformSeekBar = waveformSeekBar;
    this.playbackProgressBar = playbackProgressBar;
    this.txtAudioTime = txtAudioTime;
    this.btnAudioDelete = btnAudioDelete;
    this.btnMoreOptions = btnMoreOptions;
    this.btnPlay = btnPlay;
    this.btnPause = btnPause;
    this.layoutMoreOptions = layoutMoreOptions;
    this.btnImage = btnImage;
    this.btnRecord = btnRecord;
    this.btnOpenTagPage = btnOpenTagPage;
    this.layoutRecordIdle = layoutRecordIdle;
    this.layoutRecording = layoutRecording;
    this.txtAudioDuration = txtAudioDuration;
    this.crdAudioOkay = crdAudioOkay;
    this.layoutDiscard = layoutDiscard;
    this.btnDone = btnDone;
    this.txtBtnDone = txtBtnDone;
    this.textViewSave = textViewSave;
    this.layoutExtraQuestion = layoutExtraQuestion;
    this.txtExtraQuestion = txtExtraQuestion;
    this.imgExtraQuestionCross = imgExtraQuestionCross;
    this.btnExtraQuestionDone = btnExtraQuestionDone;
    this.layoutImgPermission = layoutImgPermission;
    this.txtCameraHead = txtCameraHead;
    this.txtCameraBody = txtCameraBody;
    this.navHostFragment = navHostFragment;
    // From here on, each field receives a parameter already stored above, so every pair always
    // refers to the same object rather than to two views.
    this.layoutAudio = layoutAudioListen;
    this.playPauseButton = btnPlayAudio;
    this.audioWaveform = waveformSeekBar;
    this.durationText = txtAudioTime;
    this.btnSave = txtBtnDone;
    this.layoutPermission = layoutImgPermission;
    this.txtPermissionTitle = txtCameraHead;
    this.txtPermissionMessage = txtCameraBody;
    this.fragmentContainer = navHostFragment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view passed to bind. When attachToParent was true, inflate has already added it
    // to the parent.
    return rootView;
  }

  @NonNull
  public static DiaryAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root's layout attributes are not turned into layout params, and
    // nothing is attached; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaryAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. That way the parent only supplies
    // layout params and inflate returns the layout's own root rather than the parent, which is the
    // view bind needs. The add happens by hand below.
    View root = inflater.inflate(R.layout.activity_diary_answer, parent, false);
    // A true flag needs a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required view under rootView and builds the binding. It throws if any view is
   * absent, so a returned binding never has a null view field.
   */
  @NonNull
  public static DiaryAnswerBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the first view that was not
    // found.
    int id;
    // Labeled block: each failed lookup breaks out to the error code after it, and only a run that
    // finds every view reaches the return inside.
    missingId: {
      id = R.id.layoutAnswerActivity;
      RelativeLayout layoutAnswerActivity = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnswerActivity == null) {
        break missingId;
      }
      id = R.id.backButtonWithTitle;
      // Included layouts are fetched as plain View, since the nested binding class decides their
      // root type.
      View backButtonWithTitle = ViewBindings.findChildViewById(rootView, id);
      if (backButtonWithTitle == null) {
        break missingId;
      }
      // The nested bind runs at once and throws on its own missing ids before the later outer
      // lookups run. The exception then names an id from the included layout.
      ToolbarBinding binding_backButtonWithTitle = ToolbarBinding.bind(backButtonWithTitle);
      id = R.id.layoutLoader;
      View layoutLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoader == null) {
        break missingId;
      }
      LoaderBinding binding_layoutLoader = LoaderBinding.bind(layoutLoader);
      id = R.id.layoutJournalDateTimeEmoji;
      View layoutJournalDateTimeEmoji = ViewBindings.findChildViewById(rootView, id);
      if (layoutJournalDateTimeEmoji == null) {
        break missingId;
      }
      MoodPanelBinding binding_layoutJournalDateTimeEmoji = MoodPanelBinding.bind(layoutJournalDateTimeEmoji);
      id = R.id.txtCategoryName;
      AppCompatTextView txtCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoryName == null) {
        break missingId;
      }
      id = R.id.diaryQuestionLayout;
      LinearLayout diaryQuestionLayout = ViewBindings.findChildViewById(rootView, id);
      if (diaryQuestionLayout == null) {
        break missingId;
      }
      id = R.id.txtQuestion;
      AppCompatTextView txtQuestion = ViewBindings.findChildViewById(rootView, id);
      if (txtQuestion == null) {
        break missingId;
      }
      id = R.id.etQuestion;
      AppCompatEditText etQuestion = ViewBindings.findChildViewById(rootView, id);
      if (etQuestion == null) {
        break missingId;
      }
      id = R.id.imgRefreshQtn;
      AppCompatImageView imgRefreshQtn = ViewBindings.findChildViewById(rootView, id);
      if (imgRefreshQtn == null) {
        break missingId;
      }
      id = R.id.etAnswer;
      AppCompatEditText etAnswer = ViewBindings.findChildViewById(rootView, id);
      if (etAnswer == null) {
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
      id = R.id.btnImageDelete;
      AppCompatImageView btnImageDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnImageDelete == null) {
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
      id = R.id.playbackProgressBar;
      ProgressBar playbackProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (playbackProgressBar == null) {
        break missingId;
      }
      id = R.id.txtAudioTime;
      AppCompatTextView txtAudioTime = ViewBindings.findChildViewById(rootView, id);
      if (txtAudioTime == null) {
        break missingId;
      }
      id = R.id.btnAudioDelete;
      AppCompatImageView btnAudioDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnAudioDelete == null) {
        break missingId;
      }
      id = R.id.btnMoreOptions;
      LinearLayout btnMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreOptions == null) {
        break missingId;
      }
      id = R.id.btnPlay;
      AppCompatImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }
      id = R.id.btnPause;
      AppCompatImageView btnPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPause == null) {
        break missingId;
      }
      id = R.id.layoutMoreOptions;
      LinearLayout layoutMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoreOptions == null) {
        break missingId;
      }
      id = R.id.btnImage;
      AppCompatImageView btnImage = ViewBindings.findChildViewById(rootView, id);
      if (btnImage == null) {
        break missingId;
      }
      id = R.id.btnRecord;
      AppCompatImageView btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }
      id = R.id.btnOpenTagPage;
      AppCompatImageView btnOpenTagPage = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenTagPage == null) {
        break missingId;
      }
      id = R.id.layoutRecordIdle;
      LinearLayout layoutRecordIdle = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecordIdle == null) {
        break missingId;
      }
      id = R.id.layoutRecording;
      LinearLayout layoutRecording = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecording == null) {
        break missingId;
      }
      id = R.id.txtAudioDuration;
      AppCompatTextView txtAudioDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtAudioDuration == null) {
        break missingId;
      }
      id = R.id.crdAudioOkay;
      MaterialCardView crdAudioOkay = ViewBindings.findChildViewById(rootView, id);
      if (crdAudioOkay == null) {
        break missingId;
      }
      id = R.id.layoutDiscard;
      LinearLayout layoutDiscard = ViewBindings.findChildViewById(rootView, id);
      if (layoutDiscard == null) {
        break missingId;
      }
      id = R.id.btnDone;
      MaterialCardView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }
      id = R.id.txtBtnDone;
      AppCompatTextView txtBtnDone = ViewBindings.findChildViewById(rootView, id);
      if (txtBtnDone == null) {
        break missingId;
      }
      id = R.id.textViewSave;
      AppCompatTextView textViewSave = ViewBindings.findChildViewById(rootView, id);
      if (textViewSave == null) {
        break missingId;
      }
      id = R.id.layoutExtraQuestion;
      RelativeLayout layoutExtraQuestion = ViewBindings.findChildViewById(rootView, id);
      if (layoutExtraQuestion == null) {
        break missingId;
      }
      id = R.id.txtExtraQuestion;
      AppCompatTextView txtExtraQuestion = ViewBindings.findChildViewById(rootView, id);
      if (txtExtraQuestion == null) {
        break missingId;
      }
      id = R.id.imgExtraQuestionCross;
      AppCompatImageView imgExtraQuestionCross = ViewBindings.findChildViewById(rootView, id);
      if (imgExtraQuestionCross == null) {
        break missingId;
      }
      id = R.id.btnExtraQuestionDone;
      MaterialCardView btnExtraQuestionDone = ViewBindings.findChildViewById(rootView, id);
      if (btnExtraQuestionDone == null) {
        break missingId;
      }
      id = R.id.layoutImgPermission;
      RelativeLayout layoutImgPermission = ViewBindings.findChildViewById(rootView, id);
      if (layoutImgPermission == null) {
        break missingId;
      }
      id = R.id.txtCameraHead;
      AppCompatTextView txtCameraHead = ViewBindings.findChildViewById(rootView, id);
      if (txtCameraHead == null) {
        break missingId;
      }
      id = R.id.txtCameraBody;
      AppCompatTextView txtCameraBody = ViewBindings.findChildViewById(rootView, id);
      if (txtCameraBody == null) {
        break missingId;
      }
      // The resource name uses underscores while the field is navHostFragment. Renaming the id in
      // the layout means changing this reference as well.
      id = R.id.nav_host_fragment;
      FrameLayout navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, so binding a view of another type fails here with
      // ClassCastException, and only after every lookup has passed.
      return new DiaryAnswerBinding((RelativeLayout) rootView, layoutAnswerActivity, binding_backButtonWithTitle, binding_layoutLoader, binding_layoutJournalDateTimeEmoji, txtCategoryName, diaryQuestionLayout, txtQuestion, etQuestion, imgRefreshQtn, etAnswer, crdSelectedImg, imgSelected, btnImageDelete, layoutAudioListen, btnPlayAudio, waveformSeekBar, playbackProgressBar, txtAudioTime, btnAudioDelete, btnMoreOptions, btnPlay, btnPause, layoutMoreOptions, btnImage, btnRecord, btnOpenTagPage, layoutRecordIdle, layoutRecording, txtAudioDuration, crdAudioOkay, layoutDiscard, btnDone, txtBtnDone, textViewSave, layoutExtraQuestion, txtExtraQuestion, imgExtraQuestionCross, btnExtraQuestionDone, layoutImgPermission, txtCameraHead, txtCameraBody, navHostFragment);
    }
    // Converts the numeric id of the first missing view into its full resource name, in
    // package:type/entry form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers get either a complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
