/*
 * Binds fifteen views of the streak share reward layout through a table-driven lookup instead of
 * one local variable per view. bind lists the ids in a fixed order, finds each under the root into
 * a parallel array, and throws on the first one missing. The private constructor then casts each
 * array slot to its field's type by index. The id array and the constructor's indices must stay in
 * the same order, or a view lands in the wrong field or fails its cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.shuhart.materialcalendarview.MaterialCalendarView;

import level.game.R;

/**
 * View binding for {@code res/layout/fragment_streak_share_reward.xml}.
 */
public final class FragmentStreakShareRewardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Annotated nullable, but bind throws before construction if this view is absent, so a binding
   * made by bind never holds null here.
   */
  @Nullable
  public final RelativeLayout shareContent;

  @NonNull
  public final RoundedImageView bgImgToShare;

  @NonNull
  public final AppCompatTextView txtNoOfStreakToShare;

  @NonNull
  public final AppCompatTextView txtRemainingText;

  @NonNull
  public final AppCompatTextView txtXpEarned;

  @NonNull
  public final AppCompatImageView btnCalendar;

  /**
   * Same as shareContent: nullable by annotation, yet always set when the binding comes from bind.
   */
  @Nullable
  public final LinearLayout recommendationLayout;

  @NonNull
  public final AppCompatImageView imgRecommendation;

  @NonNull
  public final AppCompatTextView txtRecommendationTitle;

  @NonNull
  public final AppCompatButton btnShare;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final AppCompatButton btnHome;

  @NonNull
  public final LinearLayout layoutCalendarView;

  @NonNull
  public final MaterialCalendarView calendarView;

  @NonNull
  public final AppCompatButton btnCloseCalendar;

  /**
   * views must have at least fifteen entries, in the order of the id array in bind. Example: index
   * 9 comes from R.id.btnShare and is cast to AppCompatButton.
   */
  private FragmentStreakShareRewardBinding(@NonNull RelativeLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.shareContent = (RelativeLayout) views[0];
    this.bgImgToShare = (RoundedImageView) views[1];
    this.txtNoOfStreakToShare = (AppCompatTextView) views[2];
    this.txtRemainingText = (AppCompatTextView) views[3];
    this.txtXpEarned = (AppCompatTextView) views[4];
    this.btnCalendar = (AppCompatImageView) views[5];
    this.recommendationLayout = (LinearLayout) views[6];
    this.imgRecommendation = (AppCompatImageView) views[7];
    this.txtRecommendationTitle = (AppCompatTextView) views[8];
    this.btnShare = (AppCompatButton) views[9];
    this.btnContinue = (AppCompatButton) views[10];
    this.btnHome = (AppCompatButton) views[11];
    this.layoutCalendarView = (LinearLayout) views[12];
    this.calendarView = (MaterialCalendarView) views[13];
    this.btnCloseCalendar = (AppCompatButton) views[14];
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStreakShareRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent but is attached only by the addView call; a null
    // parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.fragment_streak_share_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStreakShareRewardBinding bind(@NonNull View rootView) {
    // Position in this array fixes each view's index in views and must match the constructor's
    // casts.
    int[] ids = {R.id.shareContent, R.id.bgImgToShare, R.id.txtNoOfStreakToShare, R.id.txtRemainingText,
        R.id.txtXpEarned, R.id.btnCalendar, R.id.recommendationLayout, R.id.imgRecommendation,
        R.id.txtRecommendationTitle, R.id.btnShare, R.id.btnContinue, R.id.btnHome, R.id.layoutCalendarView,
        R.id.calendarView, R.id.btnCloseCalendar};
    View[] views = new View[ids.length];
    // Stops at the first missing id, so the ids after it are never looked up.
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        // Names the id at the current index, which is the one whose lookup just returned null.
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // The cast to RelativeLayout happens after all fifteen lookups succeed.
    return new FragmentStreakShareRewardBinding((RelativeLayout) rootView, views);
  }
}
