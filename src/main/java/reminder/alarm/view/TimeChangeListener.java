/*
 * Copies the hour and minute chosen in a TimePicker into the activity's shared Calendar each time
 * the picker changes.
 */
package reminder.alarm.view;

import android.widget.TimePicker;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;
import level.game.view.activity.ReminderAlarm.SetReminderActivity;

public final class TimeChangeListener
        implements TimePicker.OnTimeChangedListener {
    public final SetReminderActivity activity;

    public TimeChangeListener(SetReminderActivity setReminderActivity) {
        this.activity = setReminderActivity;
    }

    @Override
    public final void onTimeChanged(TimePicker timePicker, int hours, int minutes) {
        int defaultValue = SetReminderActivity.defaultValue;
        SetReminderActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Calendar calendar = this$0.calendar;
        // Calendar field 11 is HOUR_OF_DAY and 12 is MINUTE, and TimePicker reports hours as 0 to
        // 23 even in 12-hour display. The date and seconds fields are left unchanged.
        calendar.set(11, hours);
        calendar.set(12, minutes);
    }
}
