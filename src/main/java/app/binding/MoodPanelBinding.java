/*
 * Binds a mood panel from a view that is already inflated. bind requires seven child IDs, checked
 * in order, and throws a NullPointerException naming the first one missing. Only the date text,
 * time text and two emoji images become fields, and the constructor stores them as given.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import level.game.R;

public final class MoodPanelBinding {
  public final AppCompatTextView dateView;
  public final AppCompatTextView timeView;
  public final AppCompatImageView emojiImageView;
  public final AppCompatImageView impEmojiImageView;

  /**
   * Holds only child views; no field refers to the root.
   */
  public MoodPanelBinding(AppCompatTextView dateView,
      AppCompatTextView timeView, AppCompatImageView emojiImageView,
      AppCompatImageView impEmojiImageView) {
    this.dateView = dateView;
    this.timeView = timeView;
    this.emojiImageView = emojiImageView;
    this.impEmojiImageView = impEmojiImageView;
  }

  /**
   * All seven IDs must be present even though four references are returned. A layout lacking, for
   * example, imgMoodOpenClose throws here. id is updated before each lookup so that the throw can
   * name it.
   */
  public static MoodPanelBinding bind(View view) {
    int id;
    missingId: {
      id = R.id.fixed_layout;
      ConstraintLayout fixedLayout = ViewBindings.findChildViewById(view, R.id.fixed_layout);
      if (fixedLayout == null) { break missingId; }

      id = R.id.imgMoodOpenClose;
      AppCompatImageView imgMoodOpenClose = ViewBindings.findChildViewById(view, R.id.imgMoodOpenClose);
      if (imgMoodOpenClose == null) { break missingId; }

      id = R.id.layoutMoodEmojiMainContainer;
      LinearLayout layoutMoodEmojiMainContainer =
          ViewBindings.findChildViewById(view, R.id.layoutMoodEmojiMainContainer);
      if (layoutMoodEmojiMainContainer == null) { break missingId; }

      id = R.id.txtCurrentDate;
      AppCompatTextView txtCurrentDate = ViewBindings.findChildViewById(view, R.id.txtCurrentDate);
      if (txtCurrentDate == null) { break missingId; }

      id = R.id.txtCurrentTime;
      AppCompatTextView txtCurrentTime = ViewBindings.findChildViewById(view, R.id.txtCurrentTime);
      if (txtCurrentTime == null) { break missingId; }

      id = R.id.txtEmojiImage;
      AppCompatImageView txtEmojiImage = ViewBindings.findChildViewById(view, R.id.txtEmojiImage);
      if (txtEmojiImage == null) { break missingId; }

      id = R.id.txtWhatImpEmojiImage;
      AppCompatImageView txtWhatImpEmojiImage = ViewBindings.findChildViewById(view, R.id.txtWhatImpEmojiImage);
      if (txtWhatImpEmojiImage == null) { break missingId; }

      // the root view has to be a RelativeLayout
      RelativeLayout root = (RelativeLayout) view;
      // Positional mapping: txtCurrentDate becomes dateView, txtCurrentTime becomes timeView,
      // txtEmojiImage becomes emojiImageView and txtWhatImpEmojiImage becomes impEmojiImageView.
      return new MoodPanelBinding(txtCurrentDate, txtCurrentTime, txtEmojiImage,
          txtWhatImpEmojiImage);
    }
    // id still holds the ID of the lookup that failed.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
