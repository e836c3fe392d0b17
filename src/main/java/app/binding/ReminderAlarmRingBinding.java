/*
 * Binds the reminder alarm screen. Both inflate overloads inflate the layout and pass its root to
 * bind, which finds nine views one after another and throws, naming the first ID that is not
 * present. Four text views (txtDay, txtTime, txtAlarmHead, txtAlarmMessage) sit beside three
 * MaterialCardView children and the text view btnStartMeditating. Once built, the binding holds
 * final references to all nine views and to the RelativeLayout root that getRoot returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import level.game.R;

/**
 * View binding for {@code res/layout/activity_reminder_alarm_ring.xml}.
 */
public final class ReminderAlarmRingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final AppCompatTextView txtDay;

  @NonNull
  public final AppCompatTextView txtTime;

  @NonNull
  public final AppCompatTextView txtAlarmHead;

  @NonNull
  public final AppCompatTextView txtAlarmMessage;

  @NonNull
  public final MaterialCardView cardStartMeditating;

  /**
   * Declared as AppCompatTextView despite the btn prefix, while cardStartMeditating is the
   * MaterialCardView. Code that sets click listeners must use the type each field actually has.
   */
  @NonNull
  public final AppCompatTextView btnStartMeditating;

  @NonNull
  public final MaterialCardView btnSnooze;

  @NonNull
  public final MaterialCardView cancelButton;

  private ReminderAlarmRingBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout mainLayout,
      @NonNull AppCompatTextView txtDay,
      @NonNull AppCompatTextView txtTime,
      @NonNull AppCompatTextView txtAlarmHead,
      @NonNull AppCompatTextView txtAlarmMessage,
      @NonNull MaterialCardView cardStartMeditating,
      @NonNull AppCompatTextView btnStartMeditating,
      @NonNull MaterialCardView btnSnooze,
      @NonNull MaterialCardView cancelButton) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.txtDay = txtDay;
    this.txtTime = txtTime;
    this.txtAlarmHead = txtAlarmHead;
    this.txtAlarmMessage = txtAlarmMessage;
    this.cardStartMeditating = cardStartMeditating;
    this.btnStartMeditating = btnStartMeditating;
    this.btnSnooze = btnSnooze;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReminderAlarmRingBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the view tree with no parent and does not attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReminderAlarmRingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand through addView, so parent must be non-null when it is
    // true. With false, parent only supplies layout parameters during inflation.
    View root = inflater.inflate(R.layout.activity_reminder_alarm_ring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReminderAlarmRingBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the failing ID.
    int id;
    missingId: {
      // Lookups run in the order of the constructor parameters. The first null ends the search, so
      // later IDs are never checked.
      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }
      id = R.id.txtDay;
      AppCompatTextView txtDay = ViewBindings.findChildViewById(rootView, id);
      if (txtDay == null) {
        break missingId;
      }
      id = R.id.txtTime;
      AppCompatTextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }
      id = R.id.txtAlarmHead;
      AppCompatTextView txtAlarmHead = ViewBindings.findChildViewById(rootView, id);
      if (txtAlarmHead == null) {
        break missingId;
      }
      id = R.id.txtAlarmMessage;
      AppCompatTextView txtAlarmMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtAlarmMessage == null) {
        break missingId;
      }
      id = R.id.cardStartMeditating;
      MaterialCardView cardStartMeditating = ViewBindings.findChildViewById(rootView, id);
      if (cardStartMeditating == null) {
        break missingId;
      }
      id = R.id.btnStartMeditating;
      AppCompatTextView btnStartMeditating = ViewBindings.findChildViewById(rootView, id);
      if (btnStartMeditating == null) {
        break missingId;
      }
      id = R.id.btnSnooze;
      MaterialCardView btnSnooze = ViewBindings.findChildViewById(rootView, id);
      if (btnSnooze == null) {
        break missingId;
      }
      id = R.id.cancelButton;
      MaterialCardView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast assumes the layout root is a
      // RelativeLayout.
      return new ReminderAlarmRingBinding((RelativeLayout) rootView, mainLayout, txtDay, txtTime, txtAlarmHead, txtAlarmMessage, cardStartMeditating, btnStartMeditating, btnSnooze, cancelButton);
    }
    // For example, if txtTime is absent, id still equals R.id.txtTime here and the message ends
    // with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
