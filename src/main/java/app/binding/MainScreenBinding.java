/*
 * Inflates the music tab layout and binds ten children: three image buttons, three layouts, a
 * recycler, a title text and two included sections wrapped in nested bindings. inflate builds the
 * tree and passes its root to bind. bind resolves each ID in a fixed order and throws a
 * NullPointerException with the resource name of the first one missing. bind casts the root to
 * RelativeLayout only once every child is found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import level.game.R;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import common.IncludedLayoutBinding;

public final class MainScreenBinding {
  public final RelativeLayout root;
  public final AppCompatImageView imgSongClose;
  public final AppCompatImageView imgSongPause;
  public final AppCompatImageView imgSongPlay;
  public final IncludedLayoutBinding layoutFragmentFullScreen;
  public final RelativeLayout layoutMusicSleep;
  public final RelativeLayout layoutSkeletonLoaderMusic;
  public final LinearLayout mainLayout;
  public final RecyclerView recyclerViewPlayList;
  public final SearchScreenBinding sectionWiseToolBar;
  public final AppCompatTextView textSongTitle;

  /**
   * Arguments map by position, not by name. closeButton goes to imgSongClose, menuButton to
   * imgSongPause and searchButton to imgSongPlay. includedLayout goes to layoutFragmentFullScreen,
   * headerLayout to layoutMusicSleep, contentLayout to layoutSkeletonLoaderMusic and bottomLayout
   * to mainLayout. recyclerView goes to recyclerViewPlayList, listBinding to sectionWiseToolBar
   * and titleView to textSongTitle.
   */
  public MainScreenBinding(RelativeLayout root, AppCompatImageView closeButton,
      AppCompatImageView menuButton, AppCompatImageView searchButton,
      IncludedLayoutBinding includedLayout, RelativeLayout headerLayout,
      RelativeLayout contentLayout, LinearLayout bottomLayout,
      RecyclerView recyclerView, SearchScreenBinding listBinding,
      AppCompatTextView titleView) {
    this.root = root;
    this.imgSongClose = closeButton;
    this.imgSongPause = menuButton;
    this.imgSongPlay = searchButton;
    this.layoutFragmentFullScreen = includedLayout;
    this.layoutMusicSleep = headerLayout;
    this.layoutSkeletonLoaderMusic = contentLayout;
    this.mainLayout = bottomLayout;
    this.recyclerViewPlayList = recyclerView;
    this.sectionWiseToolBar = listBinding;
    this.textSongTitle = titleView;
  }

  public static MainScreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself, so bind receives the layout root. When attachToParent is
   * true, parent must be non-null.
   */
  public static MainScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_music_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child by ID and throws on the first one missing, naming its ID.
   */
  public static MainScreenBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.imgSongClose;
      // The three image views share a type, so each lookup is tied to its own ID. Swapping IDs
      // would bind the wrong button without any error.
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.imgSongPause;
      AppCompatImageView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }
      id = R.id.imgSongPlay;
      AppCompatImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }
      id = R.id.layoutFragmentFullScreen;
      View includedLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (includedLayoutView == null) {
        break missingId;
      }
      // The nested binding is built right after its view is found. An exception from inside it
      // ends bind before the later IDs are checked.
      IncludedLayoutBinding includedLayout = IncludedLayoutBinding.bind(includedLayoutView);
      id = R.id.layoutMusicSleep;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      id = R.id.layoutSkeletonLoaderMusic;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.mainLayout;
      // Here mainLayout is a LinearLayout. Code that moves this ID onto another view type must
      // change the field type as well.
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }
      id = R.id.recyclerViewPlayList;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.sectionWiseToolBar;
      View listBindingView = ViewBindings.findChildViewById(rootView, id);
      if (listBindingView == null) {
        break missingId;
      }
      // SearchScreenBinding.bind needs its own child IDs and a RelativeLayout root inside this
      // section.
      SearchScreenBinding listBinding = SearchScreenBinding.bind(listBindingView);
      id = R.id.textSongTitle;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // A root that is not a RelativeLayout throws ClassCastException here, after all ten children
      // resolve.
      return new MainScreenBinding((RelativeLayout) rootView, closeButton, menuButton, searchButton, includedLayout, headerLayout, contentLayout, bottomLayout, recyclerView, listBinding, titleView);
    }
    // Reached only through a break, with id still set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
