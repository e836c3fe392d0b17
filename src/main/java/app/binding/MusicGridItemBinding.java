/*
 * Inflates or wraps the adapter_items_music_grid layout, whose root is an ElasticLayout, and
 * exposes seven of its child views as final fields. inflate delegates to bind. bind checks each
 * required id in turn and either returns a new binding or throws an exception naming the first
 * missing id. The constructor is public, so callers can also assemble an instance from views they
 * already hold.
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

import com.skydoves.elasticviews.ElasticLayout;

import level.game.R;

/**
 * View binding for {@code res/layout/adapter_items_music_grid.xml}.
 */
public final class MusicGridItemBinding implements ViewBinding {
  @NonNull
  private final ElasticLayout rootView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final AppCompatImageView imgThumbnail;

  @NonNull
  public final AppCompatImageView imgLock;

  @NonNull
  public final AppCompatTextView txtPlayListTrackName;

  @NonNull
  public final AppCompatTextView txtTime;

  @NonNull
  public final AppCompatImageView btnPlay;

  @NonNull
  public final AppCompatImageView btnPause;

  /**
   * Parameters run in a different order from the field declarations, btnPause first and txtTime
   * last. bind passes them in this order, and any direct caller must do the same. Several
   * parameters share the type AppCompatImageView, so a swap would still compile.
   */
  public MusicGridItemBinding(@NonNull ElasticLayout rootView,
      @NonNull AppCompatImageView btnPause,
      @NonNull AppCompatImageView btnPlay,
      @NonNull AppCompatImageView imgLock,
      @NonNull AppCompatImageView imgThumbnail,
      @NonNull LinearLayout mainLayout,
      @NonNull AppCompatTextView txtPlayListTrackName,
      @NonNull AppCompatTextView txtTime) {
    this.rootView = rootView;
    this.btnPause = btnPause;
    this.btnPlay = btnPlay;
    this.imgLock = imgLock;
    this.imgThumbnail = imgThumbnail;
    this.mainLayout = mainLayout;
    this.txtPlayListTrackName = txtPlayListTrackName;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public ElasticLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params here; attachToParent true requires a non-null
    // parent for the addView call below.
    View root = inflater.inflate(R.layout.adapter_items_music_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicGridItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so after a break it names the missing view. With
    // mainLayout found but imgThumbnail absent, the error reports imgThumbnail and the later five
    // lookups are skipped.
    missingId: {
      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }
      id = R.id.imgThumbnail;
      AppCompatImageView imgThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgThumbnail == null) {
        break missingId;
      }
      id = R.id.imgLock;
      AppCompatImageView imgLock = ViewBindings.findChildViewById(rootView, id);
      if (imgLock == null) {
        break missingId;
      }
      id = R.id.txtPlayListTrackName;
      AppCompatTextView txtPlayListTrackName = ViewBindings.findChildViewById(rootView, id);
      if (txtPlayListTrackName == null) {
        break missingId;
      }
      id = R.id.txtTime;
      AppCompatTextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }
      id = R.id.btnPlay;
      AppCompatImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }
      id = R.id.btnPause;
      AppCompatImageView btnPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPause == null) {
        break missingId;
      }

      // The cast requires the layout's root to be an ElasticLayout; any other root type fails here
      // with ClassCastException, after all seven lookups have succeeded.
      return new MusicGridItemBinding((ElasticLayout) rootView, btnPause, btnPlay, imgLock, imgThumbnail, mainLayout, txtPlayListTrackName, txtTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
