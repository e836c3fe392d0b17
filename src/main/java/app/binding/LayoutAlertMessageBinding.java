/*
 * Inflates layout_alert_message and binds a MaterialCardView, an inner RelativeLayout and a text
 * view by id, failing with an exception that names the first id not found. Callers get the typed
 * root from getRoot and the three children from public fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatTextView;
import com.google.android.material.card.MaterialCardView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import level.game.R;

/**
 * View binding for {@code res/layout/layout_alert_message.xml}.
 */
public final class LayoutAlertMessageBinding implements ViewBinding {
  /**
   * Both this root and mainLayout are RelativeLayouts, but they are separate fields: the root
   * comes from the cast in bind and mainLayout from an id lookup.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final AppCompatTextView alertText;

  private LayoutAlertMessageBinding(@NonNull RelativeLayout rootView, @NonNull MaterialCardView card, @NonNull RelativeLayout mainLayout, @NonNull AppCompatTextView alertText) {
    this.rootView = rootView;
    this.card = card;
    this.mainLayout = mainLayout;
    this.alertText = alertText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlertMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout parameters during inflation; the view is attached by addView when
   * attachToParent is true, and parent must be non-null in that case.
   */
  @NonNull
  public static LayoutAlertMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_alert_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlertMessageBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run card, mainLayout, alertText. The first null breaks out of the block
    // with id still naming that lookup, and later lookups are skipped.
    missingId: {
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }
      id = R.id.mainLayout;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }
      id = R.id.alertText;
      AppCompatTextView alertText = ViewBindings.findChildViewById(rootView, id);
      if (alertText == null) {
        break missingId;
      }

      return new LayoutAlertMessageBinding((RelativeLayout) rootView, card, mainLayout, alertText);
    }
    // Reached only through a break. getResourceName turns the failed id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
