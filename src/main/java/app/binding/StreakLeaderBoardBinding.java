/*
 * Binds activity_streak_leader_board into one object holding its RelativeLayout root, a nested
 * LoaderBinding and twenty-six further required child views. Both inflate overloads inflate the
 * layout without attaching, optionally add it to the given parent, and hand the root to bind. bind
 * walks the ids in a fixed order and wraps the layoutLoader view with LoaderBinding.bind. It
 * constructs the binding only once every lookup has returned a view; the first missing id ends the
 * walk and is reported by name in a NullPointerException.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.shuhart.materialcalendarview.MaterialCalendarView;
import de.hdodenhof.circleimageview.CircleImageView;

import level.game.R;

/**
 * View binding for {@code res/layout/activity_streak_leader_board.xml}.
 */
public final class StreakLeaderBoardBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, and it is a separate field from mainLayout, which
   * bind finds by its own id.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Stores LoaderBinding.bind applied to the layoutLoader view rather than the view itself.
   */
  @NonNull
  public final LoaderBinding layoutLoader;

  @NonNull
  public final RelativeLayout mainLayout;

  /**
   * backButton and streakCalendar are image views, so any click handling goes on the images
   * directly.
   */
  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView streakCalendar;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final AppCompatTextView txtMyStreakCopy;

  @NonNull
  public final AppCompatTextView txtUserStreak;

  /**
   * layoutRecovery and layoutSaveYourStreak are separate containers, each paired with a text, a
   * timer text and a card button; all eight views are required.
   */
  @NonNull
  public final LinearLayout layoutRecovery;

  @NonNull
  public final AppCompatTextView txtRecoveryRemaining;

  @NonNull
  public final AppCompatTextView txtRecoveryTimer;

  @NonNull
  public final MaterialCardView btnRecoverStreak;

  @NonNull
  public final LinearLayout layoutSaveYourStreak;

  @NonNull
  public final AppCompatTextView txtSaveStreakDescription;

  @NonNull
  public final AppCompatTextView txtSaveStreakTimer;

  @NonNull
  public final MaterialCardView btnSaveStreak;

  /**
   * Typed by the third-party MaterialCalendarView class; the lookup result is cast to it.
   */
  @NonNull
  public final MaterialCalendarView calendarView;

  @NonNull
  public final RecyclerView recvStreakCompletedDays;

  /**
   * txtToday and txtAllTime are each followed by a line view in the lookup order; all four are
   * required.
   */
  @NonNull
  public final AppCompatTextView txtToday;

  /**
   * lineToday and lineAllTime are typed as plain View, so any widget class carrying these ids
   * satisfies bind.
   */
  @NonNull
  public final View lineToday;

  @NonNull
  public final AppCompatTextView txtAllTime;

  @NonNull
  public final View lineAllTime;

  /**
   * The profile image is a CircleImageView from a third-party library; it and the four texts that
   * follow must all exist in this layout.
   */
  @NonNull
  public final CircleImageView imgUserProfileAdapter;

  @NonNull
  public final AppCompatTextView txtUserNameAdapter;

  @NonNull
  public final AppCompatTextView txtUserLevelAdapter;

  @NonNull
  public final AppCompatTextView txtStreakRank;

  @NonNull
  public final AppCompatTextView txtUserStreakAdapter;

  /**
   * The second RecyclerView in the layout; both it and recvStreakCompletedDays are found and
   * stored without an adapter or layout manager being set here.
   */
  @NonNull
  public final RecyclerView recvStreakLeaderboard;

  /**
   * Private, so instances come only from bind, which passes views already checked for null.
   */
  private StreakLeaderBoardBinding(@NonNull RelativeLayout rootView,
      @NonNull LoaderBinding layoutLoader,
      @NonNull RelativeLayout mainLayout,
      @NonNull AppCompatImageView backButton,
      @NonNull AppCompatImageView streakCalendar,
      @NonNull NestedScrollView nestedScrollView,
      @NonNull AppCompatTextView txtMyStreakCopy,
      @NonNull AppCompatTextView txtUserStreak,
      @NonNull LinearLayout layoutRecovery,
      @NonNull AppCompatTextView txtRecoveryRemaining,
      @NonNull AppCompatTextView txtRecoveryTimer,
      @NonNull MaterialCardView btnRecoverStreak,
      @NonNull LinearLayout layoutSaveYourStreak,
      @NonNull AppCompatTextView txtSaveStreakDescription,
      @NonNull AppCompatTextView txtSaveStreakTimer,
      @NonNull MaterialCardView btnSaveStreak,
      @NonNull MaterialCalendarView calendarView,
      @NonNull RecyclerView recvStreakCompletedDays,
      @NonNull AppCompatTextView txtToday,
      @NonNull View lineToday,
      @NonNull AppCompatTextView txtAllTime,
      @NonNull View lineAllTime,
      @NonNull CircleImageView imgUserProfileAdapter,
      @NonNull AppCompatTextView txtUserNameAdapter,
      @NonNull AppCompatTextView txtUserLevelAdapter,
      @NonNull AppCompatTextView txtStreakRank,
      @NonNull AppCompatTextView txtUserStreakAdapter,
      @NonNull RecyclerView recvStreakLeaderboard) {
    this.rootView = rootView;
    this.layoutLoader = layoutLoader;
    this.mainLayout = mainLayout;
    this.backButton = backButton;
    this.streakCalendar = streakCalendar;
    this.nestedScrollView = nestedScrollView;
    this.txtMyStreakCopy = txtMyStreakCopy;
    this.txtUserStreak = txtUserStreak;
    this.layoutRecovery = layoutRecovery;
    this.txtRecoveryRemaining = txtRecoveryRemaining;
    this.txtRecoveryTimer = txtRecoveryTimer;
    this.btnRecoverStreak = btnRecoverStreak;
    this.layoutSaveYourStreak = layoutSaveYourStreak;
    this.txtSaveStreakDescription = txtSaveStreakDescription;
    this.txtSaveStreakTimer = txtSaveStreakTimer;
    this.btnSaveStreak = btnSaveStreak;
    this.calendarView = calendarView;
    this.recvStreakCompletedDays = recvStreakCompletedDays;
    this.txtToday = txtToday;
    this.lineToday = lineToday;
    this.txtAllTime = txtAllTime;
    this.lineAllTime = lineAllTime;
    this.imgUserProfileAdapter = imgUserProfileAdapter;
    this.txtUserNameAdapter = txtUserNameAdapter;
    this.txtUserLevelAdapter = txtUserLevelAdapter;
    this.txtStreakRank = txtStreakRank;
    this.txtUserStreakAdapter = txtUserStreakAdapter;
    this.recvStreakLeaderboard = recvStreakLeaderboard;
  }

  /**
   * Returns the same RelativeLayout that bind cast and stored, satisfying the ViewBinding
   * interface.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreakLeaderBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, leaving placement of the root to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreakLeaderBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's root instead of the
    // parent.
    View root = inflater.inflate(R.layout.activity_streak_leader_board, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreakLeaderBoardBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after any break, it holds exactly the id that could not
    // be found.
    int id;
    missingId: {
      id = R.id.layoutLoader;
      // Found as a plain View because only LoaderBinding.bind needs its concrete type.
      View layoutLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoader == null) {
        break missingId;
      }
      // Runs before the remaining twenty-six lookups; if it throws, none of them are tried and
      // this method's own message is not produced.
      LoaderBinding binding_layoutLoader = LoaderBinding.bind(layoutLoader);
      // The assignment casts to RelativeLayout, so a view of another class with this id throws
      // ClassCastException instead of the missing-view error.
      id = R.id.mainLayout;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }
      id = R.id.backButton;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.streakCalendar;
      AppCompatImageView streakCalendar = ViewBindings.findChildViewById(rootView, id);
      if (streakCalendar == null) {
        break missingId;
      }
      // Each lookup below follows the same pattern; with several ids absent, only the first one in
      // this order is named in the exception.
      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }
      id = R.id.txtMyStreakCopy;
      AppCompatTextView txtMyStreakCopy = ViewBindings.findChildViewById(rootView, id);
      if (txtMyStreakCopy == null) {
        break missingId;
      }
      id = R.id.txtUserStreak;
      AppCompatTextView txtUserStreak = ViewBindings.findChildViewById(rootView, id);
      if (txtUserStreak == null) {
        break missingId;
      }
      id = R.id.layoutRecovery;
      LinearLayout layoutRecovery = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecovery == null) {
        break missingId;
      }
      id = R.id.txtRecoveryRemaining;
      AppCompatTextView txtRecoveryRemaining = ViewBindings.findChildViewById(rootView, id);
      if (txtRecoveryRemaining == null) {
        break missingId;
      }
      id = R.id.txtRecoveryTimer;
      AppCompatTextView txtRecoveryTimer = ViewBindings.findChildViewById(rootView, id);
      if (txtRecoveryTimer == null) {
        break missingId;
      }
      id = R.id.btnRecoverStreak;
      MaterialCardView btnRecoverStreak = ViewBindings.findChildViewById(rootView, id);
      if (btnRecoverStreak == null) {
        break missingId;
      }
      id = R.id.layoutSaveYourStreak;
      LinearLayout layoutSaveYourStreak = ViewBindings.findChildViewById(rootView, id);
      if (layoutSaveYourStreak == null) {
        break missingId;
      }
      id = R.id.txtSaveStreakDescription;
      AppCompatTextView txtSaveStreakDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtSaveStreakDescription == null) {
        break missingId;
      }
      id = R.id.txtSaveStreakTimer;
      AppCompatTextView txtSaveStreakTimer = ViewBindings.findChildViewById(rootView, id);
      if (txtSaveStreakTimer == null) {
        break missingId;
      }
      id = R.id.btnSaveStreak;
      MaterialCardView btnSaveStreak = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveStreak == null) {
        break missingId;
      }
      id = R.id.calendarView;
      MaterialCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }
      id = R.id.recvStreakCompletedDays;
      RecyclerView recvStreakCompletedDays = ViewBindings.findChildViewById(rootView, id);
      if (recvStreakCompletedDays == null) {
        break missingId;
      }
      id = R.id.txtToday;
      AppCompatTextView txtToday = ViewBindings.findChildViewById(rootView, id);
      if (txtToday == null) {
        break missingId;
      }
      id = R.id.lineToday;
      // Assigned to View, so no cast can fail here; only absence triggers the break.
      View lineToday = ViewBindings.findChildViewById(rootView, id);
      if (lineToday == null) {
        break missingId;
      }
      id = R.id.txtAllTime;
      AppCompatTextView txtAllTime = ViewBindings.findChildViewById(rootView, id);
      if (txtAllTime == null) {
        break missingId;
      }
      id = R.id.lineAllTime;
      View lineAllTime = ViewBindings.findChildViewById(rootView, id);
      if (lineAllTime == null) {
        break missingId;
      }
      id = R.id.imgUserProfileAdapter;
      CircleImageView imgUserProfileAdapter = ViewBindings.findChildViewById(rootView, id);
      if (imgUserProfileAdapter == null) {
        break missingId;
      }
      id = R.id.txtUserNameAdapter;
      AppCompatTextView txtUserNameAdapter = ViewBindings.findChildViewById(rootView, id);
      if (txtUserNameAdapter == null) {
        break missingId;
      }
      id = R.id.txtUserLevelAdapter;
      AppCompatTextView txtUserLevelAdapter = ViewBindings.findChildViewById(rootView, id);
      if (txtUserLevelAdapter == null) {
        break missingId;
      }
      id = R.id.txtStreakRank;
      AppCompatTextView txtStreakRank = ViewBindings.findChildViewById(rootView, id);
      if (txtStreakRank == null) {
        break missingId;
      }
      id = R.id.txtUserStreakAdapter;
      AppCompatTextView txtUserStreakAdapter = ViewBindings.findChildViewById(rootView, id);
      if (txtUserStreakAdapter == null) {
        break missingId;
      }
      // Final lookup; passing it means every field of the binding will be non-null.
      id = R.id.recvStreakLeaderboard;
      RecyclerView recvStreakLeaderboard = ViewBindings.findChildViewById(rootView, id);
      if (recvStreakLeaderboard == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, which assumes the layout's top element is of that
      // class.
      return new StreakLeaderBoardBinding((RelativeLayout) rootView, binding_layoutLoader, mainLayout, backButton, streakCalendar, nestedScrollView, txtMyStreakCopy, txtUserStreak, layoutRecovery, txtRecoveryRemaining, txtRecoveryTimer, btnRecoverStreak, layoutSaveYourStreak, txtSaveStreakDescription, txtSaveStreakTimer, btnSaveStreak, calendarView, recvStreakCompletedDays, txtToday, lineToday, txtAllTime, lineAllTime, imgUserProfileAdapter, txtUserNameAdapter, txtUserLevelAdapter, txtStreakRank, txtUserStreakAdapter, recvStreakLeaderboard);
    }
    // getResourceName yields a package:type/entry string, so a missing recvStreakLeaderboard is
    // reported with a name ending in id/recvStreakLeaderboard.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown from bind, so no binding object with a missing field is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
