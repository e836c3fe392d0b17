/*
 * Gives a list row typed access to its title, time and XP text, its play, lock, download and
 * description icons, and a download animation. inflate builds the row, optionally against a parent
 * for layout params, and passes it to bind. bind resolves the eight children in declaration order
 * and throws if any is absent. Once construction succeeds, all eight references are non-null, so
 * callers need no null checks.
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

import com.airbnb.lottie.LottieAnimationView;

import level.game.R;

/**
 * View binding for {@code res/layout/adapter_item_woekout_series_list.xml}.
 */
public final class ActivityItemBinding implements ViewBinding {
  /**
   * The row's outermost LinearLayout; bind casts the root to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView txtTitle;

  @NonNull
  public final AppCompatTextView txtTime;

  @NonNull
  public final AppCompatTextView txtXp;

  @NonNull
  public final AppCompatImageView btnPlay;

  @NonNull
  public final AppCompatImageView btnLock;

  /**
   * btnDownloadItem and lottieDownloading are separate required views. Both must exist in every
   * row, whichever one is currently shown.
   */
  @NonNull
  public final AppCompatImageView btnDownloadItem;

  @NonNull
  public final LottieAnimationView lottieDownloading;

  @NonNull
  public final AppCompatImageView btnDescription;

  /**
   * Private, so the only path to an instance is bind after all eight lookups succeed.
   */
  private ActivityItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView txtTitle,
      @NonNull AppCompatTextView txtTime,
      @NonNull AppCompatTextView txtXp,
      @NonNull AppCompatImageView btnPlay,
      @NonNull AppCompatImageView btnLock,
      @NonNull AppCompatImageView btnDownloadItem,
      @NonNull LottieAnimationView lottieDownloading,
      @NonNull AppCompatImageView btnDescription) {
    this.rootView = rootView;
    this.txtTitle = txtTitle;
    this.txtTime = txtTime;
    this.txtXp = txtXp;
    this.btnPlay = btnPlay;
    this.btnLock = btnLock;
    this.btnDownloadItem = btnDownloadItem;
    this.lottieDownloading = lottieDownloading;
    this.btnDescription = btnDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true adds the row to parent at once. A RecyclerView adds rows itself, so list
   * adapters pass false.
   */
  @NonNull
  public static ActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_item_woekout_series_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityItemBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so on a break it identifies the missing child. For
    // example, a row without btnLock fails at the fifth check and reports that id.
    missingId: {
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

      return new ActivityItemBinding((LinearLayout) rootView, txtTitle, txtTime, txtXp, btnPlay, btnLock, btnDownloadItem, lottieDownloading, btnDescription);
    }
    // Converts the failing int id to its resource name, so the exception text identifies the view
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
