package app.binding;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.card.MaterialCardView;

/**
 * Holds a settings row: its root, card, icon and switch, passed in already looked up.
 */
public final class SettingsItemBinding {
  public final RelativeLayout rootView;

  public final MaterialCardView cardView;

  public final AppCompatImageView icon;

  public final SwitchCompat switchControl;

  public SettingsItemBinding(RelativeLayout rootView, MaterialCardView cardView,
      AppCompatImageView icon, SwitchCompat switchControl) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.icon = icon;
    this.switchControl = switchControl;
  }
}
