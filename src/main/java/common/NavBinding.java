/*
 * Binds layout_nav without looking up any child view. bind only casts the given root to
 * RelativeLayout and wraps it, so it never reports a missing id.
 */
package common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import level.game.R;

/**
 * View binding for {@code res/layout/layout_nav.xml}.
 */
public final class NavBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private NavBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is this layout's root; attachToParent true then needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavBinding bind(@NonNull View rootView) {
    int id;
    missingId: {

      // A root of any other type makes this cast throw ClassCastException.
      return new NavBinding((RelativeLayout) rootView);
    }
  }
}
