/*
 * Records the hour and minute picked in the daily-reminder time picker onto the activity's fields.
 */
package onboarding;

import android.widget.TimePicker;

import kotlin.jvm.internal.Intrinsics;
import level.game.view.activity.Onboarding.OnbSetDailyReminderActivity;

// Class extracted from lambda expression in OnbSetDailyReminderActivity
public final class ReminderTimeChangedListener implements TimePicker.OnTimeChangedListener {

    public final OnbSetDailyReminderActivity activity;

    public ReminderTimeChangedListener(OnbSetDailyReminderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeChanged(TimePicker timePicker, int hourOfDay, int minute) {

        int defaultValue = OnbSetDailyReminderActivity.DEFAULT_VALUE;
        OnbSetDailyReminderActivity this_ = this.activity;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        // TimePicker gives hourOfDay in 24-hour form (0 to 23) and minute from 0 to 59. Both are
        // only stored here and nothing is redrawn, so code that runs later reads them.
        this_.hour = hourOfDay;
        this_.minute = minute;
    }
}
