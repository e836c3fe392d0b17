/*
 * Holds typed references to every view of the daily-reminder onboarding layout, looked up once by
 * id when the binding is made. Both inflate overloads create the layout and hand its root to bind.
 * bind checks each required view in a fixed order and either builds the binding or throws, naming
 * the first id it could not find. Every field is final and set only in the private constructor, so
 * an existing binding has all of its views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TimePicker;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import level.game.R;

/**
 * View binding for {@code res/layout/activity_onb_set_daily_reminder.xml}, the daily reminder onboarding screen.
 */
public final class ActivityOnbSetDailyReminderBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. bind casts the given root to RelativeLayout, so a
   * root of another type fails with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutTimeScreen;

  @NonNull
  public final RelativeLayout layoutSetTime;

  @NonNull
  public final RelativeLayout layoutSetButton;

  @NonNull
  public final AppCompatImageView imgBackArrow;

  @NonNull
  public final AppCompatImageView imgCross;

  @NonNull
  public final RelativeLayout layoutChooseTime;

  @NonNull
  public final RelativeLayout layoutChooseTimeTS;

  @NonNull
  public final AppCompatTextView txtReminderTime;

  @NonNull
  public final AppCompatTextView txtReminderTimeTS;

  @NonNull
  public final SwitchCompat swcAlarmSetNotSetTS;

  @NonNull
  public final TimePicker timePicker;

  @NonNull
  public final AppCompatTextView btnSetTime;

  @NonNull
  public final AppCompatTextView btnSetReminder;

  /**
   * Private, so instances come only from bind, which has already found every view passed in.
   */
  private ActivityOnbSetDailyReminderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutTimeScreen,
      @NonNull RelativeLayout layoutSetTime,
      @NonNull RelativeLayout layoutSetButton,
      @NonNull AppCompatImageView imgBackArrow,
      @NonNull AppCompatImageView imgCross,
      @NonNull RelativeLayout layoutChooseTime,
      @NonNull RelativeLayout layoutChooseTimeTS,
      @NonNull AppCompatTextView txtReminderTime,
      @NonNull AppCompatTextView txtReminderTimeTS,
      @NonNull SwitchCompat swcAlarmSetNotSetTS,
      @NonNull TimePicker timePicker,
      @NonNull AppCompatTextView btnSetTime,
      @NonNull AppCompatTextView btnSetReminder) {
    this.rootView = rootView;
    this.layoutTimeScreen = layoutTimeScreen;
    this.layoutSetTime = layoutSetTime;
    this.layoutSetButton = layoutSetButton;
    this.imgBackArrow = imgBackArrow;
    this.imgCross = imgCross;
    this.layoutChooseTime = layoutChooseTime;
    this.layoutChooseTimeTS = layoutChooseTimeTS;
    this.txtReminderTime = txtReminderTime;
    this.txtReminderTimeTS = txtReminderTimeTS;
    this.swcAlarmSetNotSetTS = swcAlarmSetNotSetTS;
    this.timePicker = timePicker;
    this.btnSetTime = btnSetTime;
    this.btnSetReminder = btnSetReminder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnbSetDailyReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root's layout_ attributes unresolved against any
    // container, and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnbSetDailyReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, then adds the view by hand. With
    // true, LayoutInflater would return the parent instead of the layout's own root, and bind
    // needs the root.
    View root = inflater.inflate(R.layout.activity_onb_set_daily_reminder, parent, false);
    // attachToParent true needs a non-null parent; a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnbSetDailyReminderBinding bind(@NonNull View rootView) {
    // Always holds the id being looked up, so after a break the error can name the view that was
    // missing.
    int id;
    // Each lookup breaks out of this labelled block at the first absent view. Code after the block
    // runs only on that failure path, because success returns from inside it.
    missingId: {
      id = R.id.layoutTimeScreen;
      // ViewBindings.findChildViewById searches the views under rootView for the id and yields
      // null when none has it.
      RelativeLayout layoutTimeScreen = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeScreen == null) {
        break missingId;
      }

      id = R.id.layoutSetTime;
      RelativeLayout layoutSetTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetTime == null) {
        break missingId;
      }

      id = R.id.layoutSetButton;
      RelativeLayout layoutSetButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetButton == null) {
        break missingId;
      }

      id = R.id.imgBackArrow;
      AppCompatImageView imgBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgBackArrow == null) {
        break missingId;
      }

      id = R.id.imgCross;
      AppCompatImageView imgCross = ViewBindings.findChildViewById(rootView, id);
      if (imgCross == null) {
        break missingId;
      }

      id = R.id.layoutChooseTime;
      RelativeLayout layoutChooseTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutChooseTime == null) {
        break missingId;
      }

      id = R.id.layoutChooseTimeTS;
      RelativeLayout layoutChooseTimeTS = ViewBindings.findChildViewById(rootView, id);
      if (layoutChooseTimeTS == null) {
        break missingId;
      }

      id = R.id.txtReminderTime;
      AppCompatTextView txtReminderTime = ViewBindings.findChildViewById(rootView, id);
      if (txtReminderTime == null) {
        break missingId;
      }

      id = R.id.txtReminderTimeTS;
      AppCompatTextView txtReminderTimeTS = ViewBindings.findChildViewById(rootView, id);
      if (txtReminderTimeTS == null) {
        break missingId;
      }

      id = R.id.swcAlarmSetNotSetTS;
      SwitchCompat swcAlarmSetNotSetTS = ViewBindings.findChildViewById(rootView, id);
      if (swcAlarmSetNotSetTS == null) {
        break missingId;
      }

      id = R.id.timePicker;
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.btnSetTime;
      AppCompatTextView btnSetTime = ViewBindings.findChildViewById(rootView, id);
      if (btnSetTime == null) {
        break missingId;
      }

      id = R.id.btnSetReminder;
      AppCompatTextView btnSetReminder = ViewBindings.findChildViewById(rootView, id);
      if (btnSetReminder == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found their view.
      return new ActivityOnbSetDailyReminderBinding((RelativeLayout) rootView, layoutTimeScreen, layoutSetTime, layoutSetButton, imgBackArrow, imgCross, layoutChooseTime, layoutChooseTimeTS, txtReminderTime, txtReminderTimeTS, swcAlarmSetNotSetTS, timePicker, btnSetTime, btnSetReminder);
    }
    // getResourceName gives the full resource name. For a missing imgCross, for example, the
    // message ends in id/imgCross.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
