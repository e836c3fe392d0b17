/*
 * Click handler for an alarm row: it reports the alarm's time, together with the opposite of its
 * current enabled flag, to the adapter's listener.
 */
package app.ui.adapter;

import android.view.View;

import app.alerts.AlarmConfig;
import kotlin.jvm.internal.Intrinsics;

import java.time.LocalTime;

public final class AlarmItemClickLambda implements View.OnClickListener {
    public final AlarmConfig alarmData;
    public final AlarmAdapter owner;
    public final AlarmAdapter.AlarmViewHolder holder;

    public AlarmItemClickLambda(AlarmAdapter.AlarmViewHolder alarmViewHolder, AlarmAdapter alarmAdapter, AlarmConfig alarmConfig) {
        this.alarmData = alarmConfig;
        this.owner = alarmAdapter;
        this.holder = alarmViewHolder;
    }

    @Override
    public final void onClick(View view) {
        AlarmConfig alarmData = this.alarmData;
        Intrinsics.checkNotNullParameter(alarmData, "$alarmData");
        AlarmAdapter this$0 = this.owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        AlarmAdapter.AlarmViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(holder, "$holder");
        // The toggled flag is sent as an int. An alarm that is currently disabled sends 1 and an
        // enabled one sends 0; for example, a disabled 07:30 alarm calls onRepeatChanged(7, 30,
        // 1).
        boolean z = !alarmData.enabled;
        LocalTime alarmTime = alarmData.alarmTime;
        this$0.getListener().onRepeatChanged(alarmTime.getHour(), alarmTime.getMinute(), z ? 1 : 0);
    }
}
