/*
 * Inflates the layout activity_onb_turn_on_notifications or wraps an existing instance of it,
 * exposing its root, a card, an image view and a switch. Both inflate overloads end in bind, which
 * looks up the three children by ID and throws naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import level.game.R;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.card.MaterialCardView;

public final class SettingsItemBinding {
  public final RelativeLayout root;

  public final MaterialCardView btnContinue;

  public final AppCompatImageView imgCross;

  public final SwitchCompat swcNotification;

  public SettingsItemBinding(RelativeLayout rootView, MaterialCardView cardView,
      AppCompatImageView icon, SwitchCompat switchControl) {
    this.root = rootView;
    this.btnContinue = cardView;
    this.imgCross = icon;
    this.swcNotification = switchControl;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * parent, and the caller must add it to a container itself.
   */
  public static SettingsItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; when attachToParent is true, the root is added afterwards,
   * which needs a non-null parent.
   */
  public static SettingsItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_onb_turn_on_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child by ID and throws on the first one missing, naming its ID.
   */
  public static SettingsItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnContinue;
      // Lookups run in the order btnContinue, imgCross, swcNotification; if both later IDs are
      // missing, the error names imgCross because the block exits at the first failure.
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }
      id = R.id.imgCross;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.swcNotification;
      SwitchCompat switchControl = ViewBindings.findChildViewById(rootView, id);
      if (switchControl == null) {
        break missingId;
      }
      // The root cast runs last, after all three children are found, so a wrong root type shows up
      // only when every ID is present.
      return new SettingsItemBinding((RelativeLayout) rootView, cardView, icon, switchControl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
