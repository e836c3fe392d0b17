/*
 * Binds a permission guide view that is already inflated. It requires the txtPermissionGuide child
 * and stores only the root.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;

import level.game.R;

public final class PermissionGuideBinding {
  public final RelativeLayout root;

  public PermissionGuideBinding(RelativeLayout root) {
    this.root = root;
  }


  public static PermissionGuideBinding bind(View view) {
    // The cast comes first, so a wrong root type fails with ClassCastException before the child is
    // checked.
    RelativeLayout root = (RelativeLayout) view;
    AppCompatTextView txtPermissionGuide = ViewBindings.findChildViewById(view, R.id.txtPermissionGuide);
    if (txtPermissionGuide == null) {
      // Only one ID is checked, so its name is looked up directly without tracking an id variable.
      String missingId = view.getResources().getResourceName(R.id.txtPermissionGuide);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new PermissionGuideBinding(root);
  }
}
