/*
 * Inflates or wraps the activity_my_downloads layout and holds fourteen of its views plus a nested
 * ToolbarBinding as final fields. Both inflate overloads funnel into bind, which looks up fifteen
 * ids in a fixed order and turns the toolbar view into its nested binding as soon as it is found.
 * The first missing id ends the walk and is reported in a NullPointerException; otherwise the
 * private constructor stores every view.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import level.game.R;

/**
 * View binding for {@code res/layout/activity_my_downloads.xml}.
 */
public final class MyDownloadsBinding implements ViewBinding {
  /**
   * Root view; bind casts whatever it receives to RelativeLayout, so the layout's root must be
   * that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding created by ToolbarBinding.bind from the view with id layoutToolbar; the
   * included views are reached through it.
   */
  @NonNull
  public final ToolbarBinding layoutToolbar;

  @NonNull
  public final LinearLayout layoutDownloadMain;

  @NonNull
  public final LinearLayout layoutCategoryRecycler;

  @NonNull
  public final RecyclerView recDownloadsCategory;

  @NonNull
  public final RecyclerView recvMydownloads;

  @NonNull
  public final LinearLayout layoutEmpty;

  /**
   * Despite its layout-style name, this field is typed AppCompatTextView, matching the type bind
   * assigns from the view with id layoutEmptyTitle.
   */
  @NonNull
  public final AppCompatTextView layoutEmptyTitle;

  @NonNull
  public final LinearLayout layoutDeleteSelection;

  @NonNull
  public final MaterialCardView btnDeleteSelected;

  @NonNull
  public final RelativeLayout layoutMusicSleep;

  @NonNull
  public final AppCompatTextView textSongTitle;

  @NonNull
  public final AppCompatImageView imgSongPlay;

  @NonNull
  public final AppCompatImageView imgSongPause;

  @NonNull
  public final AppCompatImageView imgSongClose;

  /**
   * Bound from the resource id nav_host_full_screen_fragment; the field name is its camel-case
   * form, so a search for the id string will not find this field name.
   */
  @NonNull
  public final FrameLayout navHostFullScreenFragment;

  /**
   * Parameter order matches both the field declarations and the call in bind. Several parameters
   * share a type, so a reordering would still compile.
   */
  private MyDownloadsBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding layoutToolbar,
      @NonNull LinearLayout layoutDownloadMain,
      @NonNull LinearLayout layoutCategoryRecycler,
      @NonNull RecyclerView recDownloadsCategory,
      @NonNull RecyclerView recvMydownloads,
      @NonNull LinearLayout layoutEmpty,
      @NonNull AppCompatTextView layoutEmptyTitle,
      @NonNull LinearLayout layoutDeleteSelection,
      @NonNull MaterialCardView btnDeleteSelected,
      @NonNull RelativeLayout layoutMusicSleep,
      @NonNull AppCompatTextView textSongTitle,
      @NonNull AppCompatImageView imgSongPlay,
      @NonNull AppCompatImageView imgSongPause,
      @NonNull AppCompatImageView imgSongClose,
      @NonNull FrameLayout navHostFullScreenFragment) {
    this.rootView = rootView;
    this.layoutToolbar = layoutToolbar;
    this.layoutDownloadMain = layoutDownloadMain;
    this.layoutCategoryRecycler = layoutCategoryRecycler;
    this.recDownloadsCategory = recDownloadsCategory;
    this.recvMydownloads = recvMydownloads;
    this.layoutEmpty = layoutEmpty;
    this.layoutEmptyTitle = layoutEmptyTitle;
    this.layoutDeleteSelection = layoutDeleteSelection;
    this.btnDeleteSelected = btnDeleteSelected;
    this.layoutMusicSleep = layoutMusicSleep;
    this.textSongTitle = textSongTitle;
    this.imgSongPlay = imgSongPlay;
    this.imgSongPause = imgSongPause;
    this.imgSongClose = imgSongClose;
    this.navHostFullScreenFragment = navHostFullScreenFragment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyDownloadsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyDownloadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when non-null, only provides layout params. With attachToParent true it must be
    // non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_my_downloads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyDownloadsBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the id being searched, so a break leaves it naming the
    // first missing view. For example, if layoutDownloadMain is found but layoutCategoryRecycler
    // is not, the error names layoutCategoryRecycler and the remaining twelve lookups never run.
    missingId: {
      id = R.id.layoutToolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The toolbar binding is built before layoutDownloadMain is searched, so if
      // ToolbarBinding.bind throws, no later id is checked.
      ToolbarBinding binding_layoutToolbar = ToolbarBinding.bind(layoutToolbar);
      id = R.id.layoutDownloadMain;
      LinearLayout layoutDownloadMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutDownloadMain == null) {
        break missingId;
      }
      id = R.id.layoutCategoryRecycler;
      LinearLayout layoutCategoryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategoryRecycler == null) {
        break missingId;
      }
      id = R.id.recDownloadsCategory;
      RecyclerView recDownloadsCategory = ViewBindings.findChildViewById(rootView, id);
      if (recDownloadsCategory == null) {
        break missingId;
      }
      id = R.id.recvMydownloads;
      RecyclerView recvMydownloads = ViewBindings.findChildViewById(rootView, id);
      if (recvMydownloads == null) {
        break missingId;
      }
      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      id = R.id.layoutEmptyTitle;
      AppCompatTextView layoutEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyTitle == null) {
        break missingId;
      }
      id = R.id.layoutDeleteSelection;
      LinearLayout layoutDeleteSelection = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeleteSelection == null) {
        break missingId;
      }
      id = R.id.btnDeleteSelected;
      MaterialCardView btnDeleteSelected = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteSelected == null) {
        break missingId;
      }
      id = R.id.layoutMusicSleep;
      RelativeLayout layoutMusicSleep = ViewBindings.findChildViewById(rootView, id);
      if (layoutMusicSleep == null) {
        break missingId;
      }
      id = R.id.textSongTitle;
      AppCompatTextView textSongTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSongTitle == null) {
        break missingId;
      }
      id = R.id.imgSongPlay;
      AppCompatImageView imgSongPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgSongPlay == null) {
        break missingId;
      }
      id = R.id.imgSongPause;
      AppCompatImageView imgSongPause = ViewBindings.findChildViewById(rootView, id);
      if (imgSongPause == null) {
        break missingId;
      }
      id = R.id.imgSongClose;
      AppCompatImageView imgSongClose = ViewBindings.findChildViewById(rootView, id);
      if (imgSongClose == null) {
        break missingId;
      }
      // Uses a snake_case resource id, unlike the camelCase ids above; the field keeps the
      // camelCase form.
      id = R.id.nav_host_full_screen_fragment;
      FrameLayout navHostFullScreenFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFullScreenFragment == null) {
        break missingId;
      }

      return new MyDownloadsBinding((RelativeLayout) rootView, binding_layoutToolbar, layoutDownloadMain, layoutCategoryRecycler, recDownloadsCategory, recvMydownloads, layoutEmpty, layoutEmptyTitle, layoutDeleteSelection, btnDeleteSelected, layoutMusicSleep, textSongTitle, imgSongPlay, imgSongPause, imgSongClose, navHostFullScreenFragment);
    }
    // Converts the stored integer id to its resource name for the message; this is reached only
    // through a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
