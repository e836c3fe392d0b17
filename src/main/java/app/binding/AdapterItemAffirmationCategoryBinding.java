/*
 * Binds one row of the affirmation category list: a card, a thumbnail, the category name and a
 * tick icon. inflate feeds bind, and bind finds the four children under the root and builds the
 * instance only if all are present. The first missing child ends binding with a
 * NullPointerException that names its ID.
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

import com.google.android.material.card.MaterialCardView;

import level.game.R;

/**
 * View binding for {@code res/layout/adapter_item_affirmation_category.xml}.
 */
public final class AdapterItemAffirmationCategoryBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the row layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView layoutMain;

  @NonNull
  public final AppCompatImageView imgThumbnail;

  @NonNull
  public final AppCompatTextView txtCategoryName;

  @NonNull
  public final AppCompatImageView imgTick;

  private AdapterItemAffirmationCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView layoutMain,
      @NonNull AppCompatImageView imgThumbnail,
      @NonNull AppCompatTextView txtCategoryName,
      @NonNull AppCompatImageView imgTick) {
    this.rootView = rootView;
    this.layoutMain = layoutMain;
    this.imgThumbnail = imgThumbnail;
    this.txtCategoryName = txtCategoryName;
    this.imgTick = imgTick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemAffirmationCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root without a container's layout parameters and
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemAffirmationCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached, so bind always gets the row's own root. parent is only
    // needed, and must be non-null, when attachToParent is true. For list rows, passing the list
    // as parent with false gives correct layout parameters without attaching.
    View root = inflater.inflate(R.layout.adapter_item_affirmation_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemAffirmationCategoryBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that a break carries the missing ID out to the error
    // code after this block.
    missingId: {
      id = R.id.layoutMain;
      MaterialCardView layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }
      id = R.id.imgThumbnail;
      AppCompatImageView imgThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgThumbnail == null) {
        break missingId;
      }
      id = R.id.txtCategoryName;
      AppCompatTextView txtCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoryName == null) {
        break missingId;
      }
      id = R.id.imgTick;
      AppCompatImageView imgTick = ViewBindings.findChildViewById(rootView, id);
      if (imgTick == null) {
        break missingId;
      }

      // Reached only after all four lookups returned views. The two image views are passed in
      // thumbnail-then-tick order to match the constructor.
      return new AdapterItemAffirmationCategoryBinding((LinearLayout) rootView, layoutMain, imgThumbnail, txtCategoryName, imgTick);
    }
    // The resource name gives a readable message, such as one ending in id/imgTick if that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
