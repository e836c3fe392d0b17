/*
 * Binds the home hub's drawer-based layout and exposes its parts: a streak toolbar, an update area
 * with progress views, a countdown chronometer, fragment containers, mini audio player controls,
 * bottom navigation, a video popup with its action buttons, a loader overlay and the side menu.
 * bind runs twenty-five child lookups in declaration order. It wraps the toolbar and loader
 * includes in their own bindings as soon as each is found, and aborts with the first missing id.
 * The root DrawerLayout is published twice: as the private root behind getRoot and as the public
 * drawer field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.skydoves.progressview.ProgressView;

import level.game.R;

/**
 * View binding for {@code res/layout/activity_home.xml}, the home hub.
 */
public final class ActivityHomeBinding implements ViewBinding {
  /**
   * Same object as drawer. It is kept private so the ViewBinding contract exposes it only through
   * getRoot.
   */
  private final DrawerLayout rootView;

  /**
   * Not looked up by id. bind assigns it from the root itself, so it is always the same instance
   * getRoot returns.
   */
  public final DrawerLayout drawer;
  /**
   * Holds the include with id layoutToolbar, wrapped as a StreakProgressBinding by calling its
   * bind.
   */
  public final StreakProgressBinding layoutToolbar;
  /**
   * This field and the four below it are the update area's views. Each has its own id, and bind
   * checks them in this order, so every one must exist in the layout.
   */
  public final RelativeLayout updateLayout;
  public final AppCompatImageView updateIdleView;
  public final AppCompatTextView updateProgressText;
  public final AppCompatTextView hiddenDuringUpdateView;
  public final ProgressView updateProgressView;
  /**
   * A platform Chronometer, found by id like the others. Nothing in this class starts or stops it.
   */
  public final Chronometer countdownTimer;
  /**
   * fragmentContainer and container further down are distinct FrameLayouts with separate ids, and
   * both are required.
   */
  public final FrameLayout fragmentContainer;
  public final AppCompatImageView zaltaDexButton;
  /**
   * Container of the mini player. The song title and the play, pause and close image views below
   * are looked up under their own ids, so each must be present even while the player is hidden.
   */
  public final RelativeLayout miniPlayer;
  public final AppCompatTextView songTitleText;
  public final AppCompatImageView playButton;
  public final AppCompatImageView pauseButton;
  public final AppCompatImageView closePlayerButton;
  public final BottomNavigationView bottomNavigation;
  public final FrameLayout container;
  /**
   * Container of the popup. playerView through popupCloseButton are each resolved separately, not
   * through this container.
   */
  public final RelativeLayout popupLayout;
  public final VideoView playerView;
  public final AppCompatTextView popupTitleText;
  public final AppCompatButton popupBeginButton;
  public final AppCompatButton popupRemindButton;
  /**
   * Typed as a text view, unlike the two AppCompatButton popup actions above it.
   */
  public final AppCompatTextView popupTodayButton;
  public final AppCompatImageView popupCloseButton;
  /**
   * Loader include, wrapped by LoaderBinding.bind once its view is found.
   */
  public final LoaderBinding layoutLoader;
  public final NavigationView sideMenu;
  /**
   * Private, so instances come only from bind. bind rejects every null lookup, which makes all 26
   * public references non-null.
   */
  private ActivityHomeBinding(
      DrawerLayout rootView, DrawerLayout drawer, StreakProgressBinding layoutToolbar,
      RelativeLayout updateLayout, AppCompatImageView updateIdleView,
      AppCompatTextView updateProgressText, AppCompatTextView hiddenDuringUpdateView,
      ProgressView updateProgressView, Chronometer countdownTimer, FrameLayout fragmentContainer,
      AppCompatImageView zaltaDexButton, RelativeLayout miniPlayer,
      AppCompatTextView songTitleText, AppCompatImageView playButton,
      AppCompatImageView pauseButton, AppCompatImageView closePlayerButton,
      BottomNavigationView bottomNavigation, FrameLayout container, RelativeLayout popupLayout,
      VideoView playerView, AppCompatTextView popupTitleText, AppCompatButton popupBeginButton,
      AppCompatButton popupRemindButton, AppCompatTextView popupTodayButton,
      AppCompatImageView popupCloseButton, LoaderBinding layoutLoader, NavigationView sideMenu) {
    this.rootView = rootView;
    this.drawer = drawer;
    this.layoutToolbar = layoutToolbar;
    this.updateLayout = updateLayout;
    this.updateIdleView = updateIdleView;
    this.updateProgressText = updateProgressText;
    this.hiddenDuringUpdateView = hiddenDuringUpdateView;
    this.updateProgressView = updateProgressView;
    this.countdownTimer = countdownTimer;
    this.fragmentContainer = fragmentContainer;
    this.zaltaDexButton = zaltaDexButton;
    this.miniPlayer = miniPlayer;
    this.songTitleText = songTitleText;
    this.playButton = playButton;
    this.pauseButton = pauseButton;
    this.closePlayerButton = closePlayerButton;
    this.bottomNavigation = bottomNavigation;
    this.container = container;
    this.popupLayout = popupLayout;
    this.playerView = playerView;
    this.popupTitleText = popupTitleText;
    this.popupBeginButton = popupBeginButton;
    this.popupRemindButton = popupRemindButton;
    this.popupTodayButton = popupTodayButton;
    this.popupCloseButton = popupCloseButton;
    this.layoutLoader = layoutLoader;
    this.sideMenu = sideMenu;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, so parent's layout params apply while bind runs on
   * a detached tree. A true attachToParent then needs a non-null parent for addView.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    int id;
    // Same rule as the other bindings, written with single-line ifs: id is set before each lookup,
    // so after a break it names the first absent view. For example, a layout without
    // popupRemindButton stops at the twenty-first lookup.
    missingId: {
      id = R.id.layoutToolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) break missingId;
      // Bound immediately after its lookup, so a failure inside the nested bind surfaces before
      // any later id is checked.
      StreakProgressBinding binding_layoutToolbar = StreakProgressBinding.bind(layoutToolbar);
      id = R.id.updateLayout;
      RelativeLayout updateLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateLayout == null) break missingId;
      id = R.id.updateIdleView;
      AppCompatImageView updateIdleView = ViewBindings.findChildViewById(rootView, id);
      if (updateIdleView == null) break missingId;
      id = R.id.updateProgressText;
      AppCompatTextView updateProgressText = ViewBindings.findChildViewById(rootView, id);
      if (updateProgressText == null) break missingId;
      id = R.id.hiddenDuringUpdateView;
      AppCompatTextView hiddenDuringUpdateView = ViewBindings.findChildViewById(rootView, id);
      if (hiddenDuringUpdateView == null) break missingId;
      id = R.id.updateProgressView;
      ProgressView updateProgressView = ViewBindings.findChildViewById(rootView, id);
      if (updateProgressView == null) break missingId;
      id = R.id.countdownTimer;
      Chronometer countdownTimer = ViewBindings.findChildViewById(rootView, id);
      if (countdownTimer == null) break missingId;
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) break missingId;
      id = R.id.zaltaDexButton;
      AppCompatImageView zaltaDexButton = ViewBindings.findChildViewById(rootView, id);
      if (zaltaDexButton == null) break missingId;
      id = R.id.miniPlayer;
      RelativeLayout miniPlayer = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayer == null) break missingId;
      id = R.id.songTitleText;
      AppCompatTextView songTitleText = ViewBindings.findChildViewById(rootView, id);
      if (songTitleText == null) break missingId;
      id = R.id.playButton;
      AppCompatImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) break missingId;
      id = R.id.pauseButton;
      AppCompatImageView pauseButton = ViewBindings.findChildViewById(rootView, id);
      if (pauseButton == null) break missingId;
      id = R.id.closePlayerButton;
      AppCompatImageView closePlayerButton = ViewBindings.findChildViewById(rootView, id);
      if (closePlayerButton == null) break missingId;
      id = R.id.bottomNavigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) break missingId;
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) break missingId;
      id = R.id.popupLayout;
      RelativeLayout popupLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupLayout == null) break missingId;
      id = R.id.playerView;
      VideoView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) break missingId;
      id = R.id.popupTitleText;
      AppCompatTextView popupTitleText = ViewBindings.findChildViewById(rootView, id);
      if (popupTitleText == null) break missingId;
      id = R.id.popupBeginButton;
      AppCompatButton popupBeginButton = ViewBindings.findChildViewById(rootView, id);
      if (popupBeginButton == null) break missingId;
      id = R.id.popupRemindButton;
      AppCompatButton popupRemindButton = ViewBindings.findChildViewById(rootView, id);
      if (popupRemindButton == null) break missingId;
      id = R.id.popupTodayButton;
      AppCompatTextView popupTodayButton = ViewBindings.findChildViewById(rootView, id);
      if (popupTodayButton == null) break missingId;
      id = R.id.popupCloseButton;
      AppCompatImageView popupCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (popupCloseButton == null) break missingId;
      id = R.id.layoutLoader;
      View layoutLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoader == null) break missingId;
      // The loader include is wrapped only after the twenty-three lookups before it succeed.
      LoaderBinding binding_layoutLoader = LoaderBinding.bind(layoutLoader);
      id = R.id.sideMenu;
      NavigationView sideMenu = ViewBindings.findChildViewById(rootView, id);
      if (sideMenu == null) break missingId;

      // Casts the root a second time, so drawer and the root field reference one object. A root
      // that is not a DrawerLayout throws ClassCastException here.
      DrawerLayout drawer = (DrawerLayout) rootView;
      return new ActivityHomeBinding((DrawerLayout) rootView, drawer, binding_layoutToolbar, updateLayout, updateIdleView, updateProgressText, hiddenDuringUpdateView, updateProgressView, countdownTimer, fragmentContainer, zaltaDexButton, miniPlayer, songTitleText, playButton, pauseButton, closePlayerButton, bottomNavigation, container, popupLayout, playerView, popupTitleText, popupBeginButton, popupRemindButton, popupTodayButton, popupCloseButton, binding_layoutLoader, sideMenu);
    }
    // The message carries the resource name of whichever lookup failed last, for example the entry
    // for sideMenu if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
