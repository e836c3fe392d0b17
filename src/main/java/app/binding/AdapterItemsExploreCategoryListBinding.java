/*
 * Binds one row of the explore category list: an icon and a title inside a RelativeLayout root.
 * inflate feeds bind, which requires both children and otherwise throws a NullPointerException
 * naming the missing ID.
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

import level.game.R;

/**
 * View binding for {@code res/layout/adapter_items_explore_category_list.xml}.
 */
public final class AdapterItemsExploreCategoryListBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so the row layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imgIcon;

  @NonNull
  public final AppCompatTextView txtTitle;

  private AdapterItemsExploreCategoryListBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imgIcon,
      @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemsExploreCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemsExploreCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind gets the row root itself. A true attachToParent also needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.adapter_items_explore_category_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemsExploreCategoryListBinding bind(@NonNull View rootView) {
    int id;
    // The icon is looked up before the title. If both are absent, the error names imgIcon, since
    // the first break ends the search.
    missingId: {
      id = R.id.imgIcon;
      AppCompatImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }
      id = R.id.txtTitle;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Built only once both lookups have returned views.
      return new AdapterItemsExploreCategoryListBinding((RelativeLayout) rootView, imgIcon, txtTitle);
    }
    // Reports the failed ID by resource name, such as one ending in id/txtTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
