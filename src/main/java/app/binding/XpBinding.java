/*
 * Wraps the XP layout's RelativeLayout root and holds no child references. inflate inflates the
 * layout, and bind only casts the given root, so getRoot is all the binding exposes.
 */
package app.binding;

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
 * View binding for {@code res/layout/layout_xp.xml}.
 */
public final class XpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private XpBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_xp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpBinding bind(@NonNull View rootView) {
    int id;
    // No child ids are required, so the labeled block returns at once. bind can fail only with a
    // ClassCastException when rootView is not a RelativeLayout.
    missingId: {

      return new XpBinding((RelativeLayout) rootView);
    }
  }
}
