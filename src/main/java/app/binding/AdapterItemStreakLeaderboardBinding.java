/*
 * Binds one streak leaderboard row: two alternative cards, one for the current user's row and one
 * for other rows, plus rank text and image, profile picture, name, level and streak texts. Either
 * inflate overload ends in bind. bind requires all eight children, including both cards, and
 * throws a NullPointerException naming the first one it cannot find. Because all views are fetched
 * once here, an adapter can reuse the instance for each row it shows.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import de.hdodenhof.circleimageview.CircleImageView;

import level.game.R;

/**
 * View binding for {@code res/layout/adapter_item_streak_leaderboard.xml}.
 */
public final class AdapterItemStreakLeaderboardBinding implements ViewBinding {
  /**
   * Top element of the row layout. bind casts to LinearLayout, so another type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both this card and the one below must exist in the layout even though a row represents one
   * user or the other. bind fails if either is missing.
   */
  @NonNull
  public final MaterialCardView layoutCurrentUser;

  @NonNull
  public final MaterialCardView layoutNotCurrentUser;

  /**
   * A rank is shown by a text view and by the image view below. Both are required views.
   */
  @NonNull
  public final AppCompatTextView txtStreakRank;

  @NonNull
  public final AppCompatImageView imgStreakRank;

  /**
   * Circular image view from the de.hdodenhof circleimageview library, used for the profile
   * picture.
   */
  @NonNull
  public final CircleImageView imgUserProfile;

  @NonNull
  public final AppCompatTextView txtUserName;

  @NonNull
  public final AppCompatTextView txtUserLevel;

  @NonNull
  public final AppCompatTextView txtUserStreak;

  /**
   * Private so that instances only come from bind, which has already confirmed every argument is
   * non-null.
   */
  private AdapterItemStreakLeaderboardBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView layoutCurrentUser,
      @NonNull MaterialCardView layoutNotCurrentUser,
      @NonNull AppCompatTextView txtStreakRank,
      @NonNull AppCompatImageView imgStreakRank,
      @NonNull CircleImageView imgUserProfile,
      @NonNull AppCompatTextView txtUserName,
      @NonNull AppCompatTextView txtUserLevel,
      @NonNull AppCompatTextView txtUserStreak) {
    this.rootView = rootView;
    this.layoutCurrentUser = layoutCurrentUser;
    this.layoutNotCurrentUser = layoutNotCurrentUser;
    this.txtStreakRank = txtStreakRank;
    this.imgStreakRank = imgStreakRank;
    this.imgUserProfile = imgUserProfile;
    this.txtUserName = txtUserName;
    this.txtUserLevel = txtUserLevel;
    this.txtUserStreak = txtUserStreak;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemStreakLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemStreakLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached first so bind receives the row's own root. Attaching happens only when
    // requested, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_item_streak_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemStreakLeaderboardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. id keeps the value of the failed lookup when break leaves the
    // block.
    missingId: {
      id = R.id.layoutCurrentUser;
      MaterialCardView layoutCurrentUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutCurrentUser == null) {
        break missingId;
      }
      id = R.id.layoutNotCurrentUser;
      MaterialCardView layoutNotCurrentUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotCurrentUser == null) {
        break missingId;
      }
      id = R.id.txtStreakRank;
      AppCompatTextView txtStreakRank = ViewBindings.findChildViewById(rootView, id);
      if (txtStreakRank == null) {
        break missingId;
      }
      id = R.id.imgStreakRank;
      AppCompatImageView imgStreakRank = ViewBindings.findChildViewById(rootView, id);
      if (imgStreakRank == null) {
        break missingId;
      }
      // The generic findChildViewById call returns the view typed as CircleImageView, so a layout
      // using a different view type here fails with ClassCastException rather than returning null.
      id = R.id.imgUserProfile;
      CircleImageView imgUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgUserProfile == null) {
        break missingId;
      }
      id = R.id.txtUserName;
      AppCompatTextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }
      id = R.id.txtUserLevel;
      AppCompatTextView txtUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (txtUserLevel == null) {
        break missingId;
      }
      id = R.id.txtUserStreak;
      AppCompatTextView txtUserStreak = ViewBindings.findChildViewById(rootView, id);
      if (txtUserStreak == null) {
        break missingId;
      }

      // All eight lookups have succeeded here. The three text views after imgUserProfile go in
      // name, level, streak order to match the constructor.
      return new AdapterItemStreakLeaderboardBinding((LinearLayout) rootView, layoutCurrentUser, layoutNotCurrentUser, txtStreakRank, imgStreakRank, imgUserProfile, txtUserName, txtUserLevel, txtUserStreak);
    }
    // Turns the failed ID into its resource name, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
