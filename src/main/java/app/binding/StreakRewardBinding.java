/*
 * Holds typed references to the views of the streak reward layout: a lucky wheel, an earned-XP
 * text view, two MaterialCardView controls, a main LinearLayout and a FrameLayout, all under a
 * RelativeLayout root. Callers get an instance through inflate, which inflates the layout and
 * hands its root to bind, or call bind directly on a root that is already inflated. bind resolves
 * every child by id and either returns a fully populated instance or throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bluehomestudio.luckywheel.LuckyWheel;
import com.google.android.material.card.MaterialCardView;

import level.game.R;

/**
 * View binding for {@code res/layout/fragment_streak_reward.xml}.
 */
public final class StreakRewardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final LuckyWheel streakXPWheel;

  @NonNull
  public final AppCompatTextView txtEarnedXP;

  @NonNull
  public final MaterialCardView btnCollectReward;

  @NonNull
  public final MaterialCardView btnContinueWinning;

  @NonNull
  public final FrameLayout layoutTargetDialog;

  /**
   * Private so that instances come only from bind, which finds every argument in the layout before
   * construction.
   */
  private StreakRewardBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout mainLayout,
      @NonNull LuckyWheel streakXPWheel,
      @NonNull AppCompatTextView txtEarnedXP,
      @NonNull MaterialCardView btnCollectReward,
      @NonNull MaterialCardView btnContinueWinning,
      @NonNull FrameLayout layoutTargetDialog) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.streakXPWheel = streakXPWheel;
    this.txtEarnedXP = txtEarnedXP;
    this.btnCollectReward = btnCollectReward;
    this.btnContinueWinning = btnContinueWinning;
    this.layoutTargetDialog = layoutTargetDialog;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreakRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreakRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it. attachToRoot
    // stays false and attaching is done by hand below, so a true attachToParent with a null parent
    // throws from addView.
    View root = inflater.inflate(R.layout.fragment_streak_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreakRewardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its resource id into id before searching. A break therefore leaves id
    // holding the first view that was not found, and the views after it are never searched.
    missingId: {
      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }
      id = R.id.streakXPWheel;
      LuckyWheel streakXPWheel = ViewBindings.findChildViewById(rootView, id);
      if (streakXPWheel == null) {
        break missingId;
      }
      id = R.id.txtEarnedXP;
      AppCompatTextView txtEarnedXP = ViewBindings.findChildViewById(rootView, id);
      if (txtEarnedXP == null) {
        break missingId;
      }
      id = R.id.btnCollectReward;
      MaterialCardView btnCollectReward = ViewBindings.findChildViewById(rootView, id);
      if (btnCollectReward == null) {
        break missingId;
      }
      id = R.id.btnContinueWinning;
      MaterialCardView btnContinueWinning = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueWinning == null) {
        break missingId;
      }
      id = R.id.layoutTargetDialog;
      FrameLayout layoutTargetDialog = ViewBindings.findChildViewById(rootView, id);
      if (layoutTargetDialog == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout; any other root type raises a
      // ClassCastException here.
      return new StreakRewardBinding((RelativeLayout) rootView, mainLayout, streakXPWheel, txtEarnedXP, btnCollectReward, btnContinueWinning, layoutTargetDialog);
    }
    // Reached only after a break. For example, if txtEarnedXP is absent, id still equals
    // R.id.txtEarnedXP, and the message carries its resource name rather than the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
