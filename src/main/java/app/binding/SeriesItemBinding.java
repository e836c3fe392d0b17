/*
 * Binds one row of the series list adapter. inflate creates the row from its layout, and bind
 * collects ten child views, throwing a NullPointerException that names the first missing ID.
 * Besides the card and three text views, the row holds a ProgressView, four AppCompatImageView
 * controls and a LottieAnimationView, all kept as final fields. Because bind accepts any existing
 * root view, it can also wrap a row that was inflated elsewhere, provided its root is a
 * RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.skydoves.progressview.ProgressView;

import level.game.R;

/**
 * View binding for {@code res/layout/adapter_item_series_list.xml}.
 */
public final class SeriesItemBinding implements ViewBinding {
  /**
   * Returned by getRoot to satisfy the ViewBinding interface.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatTextView txtTitle;

  @NonNull
  public final AppCompatTextView txtTime;

  @NonNull
  public final AppCompatTextView txtXp;

  /**
   * Typed as the progressview library's ProgressView, so the view under this ID must be that class
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ProgressView prgActivityProgress;

  @NonNull
  public final AppCompatImageView btnPlay;

  @NonNull
  public final AppCompatImageView btnLock;

  @NonNull
  public final AppCompatImageView btnDownloadItem;

  /**
   * Declared as LottieAnimationView, so the view under this ID must be that class or a subclass.
   */
  @NonNull
  public final LottieAnimationView lottieDownloading;

  @NonNull
  public final AppCompatImageView btnDescription;

  private SeriesItemBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView cardView,
      @NonNull AppCompatTextView txtTitle,
      @NonNull AppCompatTextView txtTime,
      @NonNull AppCompatTextView txtXp,
      @NonNull ProgressView prgActivityProgress,
      @NonNull AppCompatImageView btnPlay,
      @NonNull AppCompatImageView btnLock,
      @NonNull AppCompatImageView btnDownloadItem,
      @NonNull LottieAnimationView lottieDownloading,
      @NonNull AppCompatImageView btnDescription) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.txtTitle = txtTitle;
    this.txtTime = txtTime;
    this.txtXp = txtXp;
    this.prgActivityProgress = prgActivityProgress;
    this.btnPlay = btnPlay;
    this.btnLock = btnLock;
    this.btnDownloadItem = btnDownloadItem;
    this.lottieDownloading = lottieDownloading;
    this.btnDescription = btnDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeriesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the row with no parent, so the root element's layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a container as parent with attachToParent false lets layout parameters resolve
    // without attaching. Passing true adds the row through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_item_series_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeriesItemBinding bind(@NonNull View rootView) {
    // Tracks the ID being searched so the error after the block reports it.
    int id;
    missingId: {
      // There are ten lookups in field order. The first one that returns null breaks out and skips
      // the rest.
      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }
      id = R.id.txtTitle;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }
      id = R.id.txtTime;
      AppCompatTextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }
      id = R.id.txtXp;
      AppCompatTextView txtXp = ViewBindings.findChildViewById(rootView, id);
      if (txtXp == null) {
        break missingId;
      }
      id = R.id.prgActivityProgress;
      ProgressView prgActivityProgress = ViewBindings.findChildViewById(rootView, id);
      if (prgActivityProgress == null) {
        break missingId;
      }
      id = R.id.btnPlay;
      AppCompatImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }
      id = R.id.btnLock;
      AppCompatImageView btnLock = ViewBindings.findChildViewById(rootView, id);
      if (btnLock == null) {
        break missingId;
      }
      id = R.id.btnDownloadItem;
      AppCompatImageView btnDownloadItem = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadItem == null) {
        break missingId;
      }
      id = R.id.lottieDownloading;
      LottieAnimationView lottieDownloading = ViewBindings.findChildViewById(rootView, id);
      if (lottieDownloading == null) {
        break missingId;
      }
      id = R.id.btnDescription;
      AppCompatImageView btnDescription = ViewBindings.findChildViewById(rootView, id);
      if (btnDescription == null) {
        break missingId;
      }

      // Only reached when every lookup found its view. The RelativeLayout cast depends on the row
      // layout's root element.
      return new SeriesItemBinding((RelativeLayout) rootView, cardView, txtTitle, txtTime, txtXp, prgActivityProgress, btnPlay, btnLock, btnDownloadItem, lottieDownloading, btnDescription);
    }
    // For example, a row layout without btnLock breaks at that lookup, leaving id as R.id.btnLock,
    // and its resource name ends the message. btnDownloadItem, lottieDownloading and
    // btnDescription are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
