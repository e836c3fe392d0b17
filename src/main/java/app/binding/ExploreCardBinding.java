/*
 * Binds an explore card layout by looking up its card and text views under a given root. bind
 * checks each required ID in turn and either returns both views in a new binding or throws naming
 * the first ID it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import level.game.R;
import androidx.viewbinding.ViewBindings;

public final class ExploreCardBinding {
  public final MaterialCardView layoutExplore;

  public final AppCompatTextView txtExplore;

  public ExploreCardBinding(MaterialCardView layoutExplore, AppCompatTextView txtExplore) {
    this.layoutExplore = layoutExplore;
    this.txtExplore = txtExplore;
  }

  public static ExploreCardBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to that lookup's ID; for example,
    // a root with layoutExplore but no txtExplore throws naming txtExplore.
    missingId: {
      id = R.id.layoutExplore;
      MaterialCardView layoutExplore = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (layoutExplore == null) {
        break missingId;
      }

      // The root is only cast to check its type.
      LinearLayout root = (LinearLayout) rootView;

      // This lookup runs after the root cast, so a root that is not a LinearLayout fails with
      // ClassCastException before txtExplore is checked.
      id = R.id.txtExplore;
      AppCompatTextView txtExplore = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtExplore == null) {
        break missingId;
      }

      return new ExploreCardBinding(layoutExplore, txtExplore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
