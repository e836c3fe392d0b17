/*
 * Holds direct references to the views of one diary log list row, so an adapter can fill a card
 * without repeated id lookups. A caller either inflates the row through one of the inflate
 * methods, which both end in bind, or passes an already inflated row to bind. bind looks up each
 * required child by id and builds the instance only once all nine are found. The first one it
 * cannot find raises an exception naming its resource. getRoot returns the row's top
 * RelativeLayout, the view to hand to a holder or parent.
 */
package level.game.databinding;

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
 * View binding for {@code res/layout/adapter_item_diary_log.xml}.
 */
public final class AdapterItemDiaryLogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Fields are final and non-null because bind refuses to construct the binding unless every one
   * was found.
   */
  @NonNull
  public final MaterialCardView layoutMain;

  @NonNull
  public final AppCompatTextView txtJournalTitle;

  @NonNull
  public final AppCompatTextView txtJournalDate;

  @NonNull
  public final AppCompatTextView txtJournalAnswer;

  @NonNull
  public final AppCompatImageView imgJournal;

  @NonNull
  public final LinearLayout layoutJournalAudio;

  @NonNull
  public final AppCompatTextView txtJournalAudio;

  @NonNull
  public final LinearLayout layoutEdit;

  @NonNull
  public final LinearLayout layoutDelete;

  /**
   * Private so that every instance comes through bind, which has already checked each view for
   * null.
   */
  private AdapterItemDiaryLogBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView layoutMain,
      @NonNull AppCompatTextView txtJournalTitle,
      @NonNull AppCompatTextView txtJournalDate,
      @NonNull AppCompatTextView txtJournalAnswer,
      @NonNull AppCompatImageView imgJournal,
      @NonNull LinearLayout layoutJournalAudio,
      @NonNull AppCompatTextView txtJournalAudio,
      @NonNull LinearLayout layoutEdit,
      @NonNull LinearLayout layoutDelete) {
    this.rootView = rootView;
    this.layoutMain = layoutMain;
    this.txtJournalTitle = txtJournalTitle;
    this.txtJournalDate = txtJournalDate;
    this.txtJournalAnswer = txtJournalAnswer;
    this.imgJournal = imgJournal;
    this.layoutJournalAudio = layoutJournalAudio;
    this.txtJournalAudio = txtJournalAudio;
    this.layoutEdit = layoutEdit;
    this.layoutDelete = layoutDelete;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemDiaryLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemDiaryLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row itself rather than the parent, which is
    // what bind must receive; the parent still supplies the row's layout parameters.
    View root = inflater.inflate(R.layout.adapter_item_diary_log, parent, false);
    // A true attachToParent with a null parent fails at addView, so the flag needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemDiaryLogBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the first view that was not found.
    int id;
    // Each lookup that returns null breaks out of this labelled block, skipping the constructor
    // and falling through to the exception below.
    missingId: {
      id = R.id.layoutMain;
      MaterialCardView layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }
      id = R.id.txtJournalTitle;
      AppCompatTextView txtJournalTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtJournalTitle == null) {
        break missingId;
      }
      id = R.id.txtJournalDate;
      AppCompatTextView txtJournalDate = ViewBindings.findChildViewById(rootView, id);
      if (txtJournalDate == null) {
        break missingId;
      }
      id = R.id.txtJournalAnswer;
      AppCompatTextView txtJournalAnswer = ViewBindings.findChildViewById(rootView, id);
      if (txtJournalAnswer == null) {
        break missingId;
      }
      id = R.id.imgJournal;
      AppCompatImageView imgJournal = ViewBindings.findChildViewById(rootView, id);
      if (imgJournal == null) {
        break missingId;
      }
      id = R.id.layoutJournalAudio;
      LinearLayout layoutJournalAudio = ViewBindings.findChildViewById(rootView, id);
      if (layoutJournalAudio == null) {
        break missingId;
      }
      id = R.id.txtJournalAudio;
      AppCompatTextView txtJournalAudio = ViewBindings.findChildViewById(rootView, id);
      if (txtJournalAudio == null) {
        break missingId;
      }
      id = R.id.layoutEdit;
      LinearLayout layoutEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutEdit == null) {
        break missingId;
      }
      id = R.id.layoutDelete;
      LinearLayout layoutDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutDelete == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new AdapterItemDiaryLogBinding((RelativeLayout) rootView, layoutMain, txtJournalTitle, txtJournalDate, txtJournalAnswer, imgJournal, layoutJournalAudio, txtJournalAudio, layoutEdit, layoutDelete);
    }
    // getResourceName gives the full name, in the form package:id/entry, so the message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
