/*
 * Click handler for an alarm row that passes the alarm's hour and minute to the adapter listener's
 * onDayToggled; the holder and the clicked view are null-checked or ignored but not otherwise
 * used.
 */
package app.ui.adapter;

import android.view.View;

import app.alerts.AlarmConfig;
import kotlin.jvm.internal.Intrinsics;

public final class AlarmRepeatLambda implements View.OnClickListener {
    public final AlarmAdapter owner;
    public final AlarmAdapter.AlarmViewHolder holder;
    public final AlarmConfig alarmData;

    public AlarmRepeatLambda(AlarmAdapter.AlarmViewHolder alarmViewHolder, AlarmAdapter alarmAdapter, AlarmConfig alarmConfig) {
        this.owner = alarmAdapter;
        this.holder = alarmViewHolder;
        this.alarmData = alarmConfig;
    }

    @Override
    public final void onClick(View view) {
        AlarmAdapter this$0 = this.owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        AlarmAdapter.AlarmViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(holder, "$holder");
        AlarmConfig alarmData = this.alarmData;
        Intrinsics.checkNotNullParameter(alarmData, "$alarmData");
        // The alarm is identified only by hour and minute, so for a 22:05 alarm the listener
        // receives (22, 5).
        this$0.getListener().onDayToggled(alarmData.alarmTime.getHour(), alarmData.alarmTime.getMinute());
    }
}
