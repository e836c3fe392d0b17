package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import level.game.R;

/**
 * View binding for {@code res/layout/layout_empty_data.xml}.
 */
public final class EmptyDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field and the next three hold the same object as rootView, so they are interchangeable
   * with getRoot().
   */
  @NonNull
  public final RelativeLayout emptyDataLayout;

  @NonNull
  public final RelativeLayout emptyDataContainer;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final AppCompatImageView emptylayoutBackBtn;

  @NonNull
  public final MaterialCardView btnGoBack;

  private EmptyDataBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout emptyDataLayout,
      @NonNull RelativeLayout emptyDataContainer,
      @NonNull RelativeLayout emptyLayout,
      @NonNull RelativeLayout rootLayout,
      @NonNull AppCompatImageView emptylayoutBackBtn,
      @NonNull MaterialCardView btnGoBack) {
    this.rootView = rootView;
    this.emptyDataLayout = emptyDataLayout;
    this.emptyDataContainer = emptyDataContainer;
    this.emptyLayout = emptyLayout;
    this.rootLayout = rootLayout;
    this.emptylayoutBackBtn = emptylayoutBackBtn;
    this.btnGoBack = btnGoBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching the root. A null parent is allowed only
    // while attachToParent is false, because the addView below calls it directly.
    View root = inflater.inflate(R.layout.layout_empty_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The back image is checked first, so when both views are absent the error names
      // emptylayoutBackBtn.
      id = R.id.emptylayoutBackBtn;
      AppCompatImageView emptylayoutBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (emptylayoutBackBtn == null) {
        break missingId;
      }
      id = R.id.btnGoBack;
      MaterialCardView btnGoBack = ViewBindings.findChildViewById(rootView, id);
      if (btnGoBack == null) {
        break missingId;
      }

      // The same cast root is passed five times. A visibility or listener change made through any
      // of the four layout fields therefore lands on the root. A root of another class throws
      // ClassCastException here.
      return new EmptyDataBinding((RelativeLayout) rootView, (RelativeLayout) rootView, (RelativeLayout) rootView, (RelativeLayout) rootView, (RelativeLayout) rootView, emptylayoutBackBtn, btnGoBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
