/*
 * A view binding for the BelreNia player layout: it inflates the layout, then looks up each
 * required child view by id and keeps it in a final field. The toolbar and loader are included
 * layouts, so their views are wrapped in nested bindings instead of being stored directly. The
 * bind method checks the ids in a fixed order and stops at the first one that is absent. It then
 * throws a NullPointerException that names that resource. As a result, an instance exists only
 * when every view was found.
 */
package level.game.view.activity.belreNia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.LoaderBinding;
import app.binding.ToolbarBinding;
import level.game.R;

/**
 * View binding for {@code res/layout/activity_belre_nia_start.xml}, the BelreNia player screen.
 */
public final class ActivityItemClick implements ViewBinding {
  /**
   * The layout's root view, returned by getRoot. The bind method casts the view it receives to
   * RelativeLayout, so a root of any other type fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding built from the included toolbar view. Reach the toolbar's own child views
   * through this binding, not through this class.
   */
  @NonNull
  public final ToolbarBinding layoutToolbar;

  @NonNull
  public final LoaderBinding layoutLoader;

  @NonNull
  public final RelativeLayout layoutMusicDetails;

  @NonNull
  public final AppCompatTextView txtTechnique;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final SeekBar progressBarExo;

  @NonNull
  public final AppCompatTextView txtExoPosition;

  @NonNull
  public final AppCompatTextView txtExoDuration;

  /**
   * The play and pause buttons are separate views, and bind treats each one as required.
   */
  @NonNull
  public final AppCompatImageView btnExoPlay;

  @NonNull
  public final AppCompatImageView btnExoPause;

  /**
   * Private: only bind calls this constructor, and only after every lookup has succeeded. That is
   * why every field can be marked NonNull.
   */
  private ActivityItemClick(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding layoutToolbar,
      @NonNull LoaderBinding layoutLoader,
      @NonNull RelativeLayout layoutMusicDetails,
      @NonNull AppCompatTextView txtTechnique,
      @NonNull ProgressBar progressView,
      @NonNull SeekBar progressBarExo,
      @NonNull AppCompatTextView txtExoPosition,
      @NonNull AppCompatTextView txtExoDuration,
      @NonNull AppCompatImageView btnExoPlay,
      @NonNull AppCompatImageView btnExoPause) {
    this.rootView = rootView;
    this.layoutToolbar = layoutToolbar;
    this.layoutLoader = layoutLoader;
    this.layoutMusicDetails = layoutMusicDetails;
    this.txtTechnique = txtTechnique;
    this.progressView = progressView;
    this.progressBarExo = progressBarExo;
    this.txtExoPosition = txtExoPosition;
    this.txtExoDuration = txtExoDuration;
    this.btnExoPlay = btnExoPlay;
    this.btnExoPause = btnExoPause;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent, the inflater ignores the
   * layout_ attributes on the root.
   */
  @NonNull
  public static ActivityItemClick inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityItemClick inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attachment it would return the parent
    // instead of the layout root, and bind needs the root. Attaching is done by hand below
    // instead.
    View root = inflater.inflate(R.layout.activity_belre_nia_start, parent, false);
    // If attachToParent is true while parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityItemClick bind(@NonNull View rootView) {
    // Holds the id of the last lookup tried, so after a break it identifies the view that was
    // missing.
    int id;
    // A labelled block: every failed lookup breaks out of it, so the return at its end is reached
    // only when all ten views were found.
    missingId: {
      id = R.id.layoutToolbar;
      // This lookup searches the children of rootView, not rootView itself.
      View layoutToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbarView == null) {
        break missingId;
      }
      // The found view becomes the root of the nested toolbar binding.
      ToolbarBinding binding_layoutToolbar = ToolbarBinding.bind(layoutToolbarView);

      id = R.id.layoutLoader;
      View layoutLoaderView = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoaderView == null) {
        break missingId;
      }
      LoaderBinding binding_layoutLoader = LoaderBinding.bind(layoutLoaderView);

      id = R.id.layoutMusicDetails;
      // The result is assigned to a typed variable, so a view with this id but a different class
      // throws ClassCastException here.
      RelativeLayout layoutMusicDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutMusicDetails == null) {
        break missingId;
      }

      id = R.id.txtTechnique;
      AppCompatTextView txtTechnique = ViewBindings.findChildViewById(rootView, id);
      if (txtTechnique == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.progressBarExo;
      SeekBar progressBarExo = ViewBindings.findChildViewById(rootView, id);
      if (progressBarExo == null) {
        break missingId;
      }

      id = R.id.txtExoPosition;
      AppCompatTextView txtExoPosition = ViewBindings.findChildViewById(rootView, id);
      if (txtExoPosition == null) {
        break missingId;
      }

      id = R.id.txtExoDuration;
      AppCompatTextView txtExoDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtExoDuration == null) {
        break missingId;
      }

      id = R.id.btnExoPlay;
      AppCompatImageView btnExoPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnExoPlay == null) {
        break missingId;
      }

      id = R.id.btnExoPause;
      AppCompatImageView btnExoPause = ViewBindings.findChildViewById(rootView, id);
      if (btnExoPause == null) {
        break missingId;
      }

      // The cast to RelativeLayout fails at this point if the passed root has another type.
      return new ActivityItemClick((RelativeLayout) rootView, binding_layoutToolbar, binding_layoutLoader, layoutMusicDetails, txtTechnique, progressView, progressBarExo, txtExoPosition, txtExoDuration, btnExoPlay, btnExoPause);
    }
    // Example: if the view R.id.txtTechnique is absent, id still holds that value. The exception
    // message then ends with a resource name of the form package:id/txtTechnique.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
