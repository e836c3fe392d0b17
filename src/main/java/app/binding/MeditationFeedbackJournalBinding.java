/*
 * Inflates activity_meditation_feedback_journal, rooted in a NestedScrollView, and binds eleven
 * descendant views: two RecyclerViews, an edit text, a SwitchCompat, text and image views, two
 * LinearLayouts and a submit button. inflate builds the tree, bind resolves every id in a fixed
 * order and hands the results to the private constructor, and getRoot returns the scroll view. A
 * missing id stops binding with an exception that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import level.game.R;

/**
 * View binding for {@code res/layout/activity_meditation_feedback_journal.xml}.
 */
public final class MeditationFeedbackJournalBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView by the cast in bind; a root of any other class throws
   * ClassCastException there.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * One of two RecyclerViews bound here, along with optionsRecycler. Each needs an adapter and a
   * layout manager from the caller before it shows any items.
   */
  @NonNull
  public final RecyclerView emojiRecycler;

  @NonNull
  public final LinearLayout feedbackLayout;

  @NonNull
  public final RecyclerView optionsRecycler;

  @NonNull
  public final AppCompatEditText feedbackInput;

  /**
   * Its checked state is read and set by callers; this binding does not track it.
   */
  @NonNull
  public final SwitchCompat reminderSwitch;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final AppCompatTextView placeholder;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatImageView imgReferralPremium;

  /**
   * Bound from R.id.imgReferralFremium, separately from imgReferralPremium; both ids are required
   * for bind to succeed.
   */
  @NonNull
  public final AppCompatImageView imgReferralFremium;

  @NonNull
  public final AppCompatButton btnSubmit;

  /**
   * Private; bind calls it only after all eleven lookups have returned non-null views.
   */
  private MeditationFeedbackJournalBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView emojiRecycler,
      @NonNull LinearLayout feedbackLayout,
      @NonNull RecyclerView optionsRecycler,
      @NonNull AppCompatEditText feedbackInput,
      @NonNull SwitchCompat reminderSwitch,
      @NonNull LinearLayout timeLayout,
      @NonNull AppCompatTextView placeholder,
      @NonNull AppCompatTextView timeText,
      @NonNull AppCompatImageView imgReferralPremium,
      @NonNull AppCompatImageView imgReferralFremium,
      @NonNull AppCompatButton btnSubmit) {
    this.rootView = rootView;
    this.emojiRecycler = emojiRecycler;
    this.feedbackLayout = feedbackLayout;
    this.optionsRecycler = optionsRecycler;
    this.feedbackInput = feedbackInput;
    this.reminderSwitch = reminderSwitch;
    this.timeLayout = timeLayout;
    this.placeholder = placeholder;
    this.timeText = timeText;
    this.imgReferralPremium = imgReferralPremium;
    this.imgReferralFremium = imgReferralFremium;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MeditationFeedbackJournalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then calls parent.addView only when attachToParent is true, so
   * a null parent is allowed only with false.
   */
  @NonNull
  public static MeditationFeedbackJournalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_meditation_feedback_journal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeditationFeedbackJournalBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, then breaks on null. For example, if everything up to
    // timeLayout exists but placeholder is absent, the block exits with id equal to
    // R.id.placeholder, and timeText and the later views are never looked up.
    missingId: {
      id = R.id.emojiRecycler;
      RecyclerView emojiRecycler = ViewBindings.findChildViewById(rootView, id);
      if (emojiRecycler == null) {
        break missingId;
      }
      id = R.id.feedbackLayout;
      LinearLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }
      id = R.id.optionsRecycler;
      RecyclerView optionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (optionsRecycler == null) {
        break missingId;
      }
      id = R.id.feedbackInput;
      AppCompatEditText feedbackInput = ViewBindings.findChildViewById(rootView, id);
      if (feedbackInput == null) {
        break missingId;
      }
      id = R.id.reminderSwitch;
      SwitchCompat reminderSwitch = ViewBindings.findChildViewById(rootView, id);
      if (reminderSwitch == null) {
        break missingId;
      }
      id = R.id.timeLayout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }
      id = R.id.placeholder;
      AppCompatTextView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }
      id = R.id.timeText;
      AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }
      id = R.id.imgReferralPremium;
      AppCompatImageView imgReferralPremium = ViewBindings.findChildViewById(rootView, id);
      if (imgReferralPremium == null) {
        break missingId;
      }
      id = R.id.imgReferralFremium;
      AppCompatImageView imgReferralFremium = ViewBindings.findChildViewById(rootView, id);
      if (imgReferralFremium == null) {
        break missingId;
      }
      id = R.id.btnSubmit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // Every reference passed here has been checked non-null; only the root cast can still fail.
      return new MeditationFeedbackJournalBinding((NestedScrollView) rootView, emojiRecycler, feedbackLayout, optionsRecycler, feedbackInput, reminderSwitch, timeLayout, placeholder, timeText, imgReferralPremium, imgReferralFremium, btnSubmit);
    }
    // Reached only by a break from the block above. getResourceName turns the failed id into its
    // package:type/entry name so the exception message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

