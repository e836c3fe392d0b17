/*
 * Dialog click handler that sets the view model's deleting flag back to false. It then opens the
 * stored intent through the activity's settings result launcher. The button index is ignored, so
 * every button wired to this listener acts the same way.
 */
package reminder.alarm.view;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.jvm.internal.Intrinsics;
import level.game.retrofit.viewModel.ReminderAlarmViewModel;
import level.game.view.activity.ReminderAlarm.ReminderAlarmListActivity;

public final class SettingsPromptClickListener
        implements DialogInterface.OnClickListener {
    public final ReminderAlarmListActivity activity;
    public final Intent intent;

    public SettingsPromptClickListener(ReminderAlarmListActivity reminderAlarmListActivity, Intent intent) {
        this.activity = reminderAlarmListActivity;
        this.intent = intent;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ReminderAlarmListActivity this$0 = this.activity;
        int defaultCode = ReminderAlarmListActivity.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intent intent = this.intent;
        Intrinsics.checkNotNullParameter(intent, "$intent");
        ReminderAlarmViewModel reminderAlarmViewModel = this$0.getViewModel();
        Intrinsics.checkNotNull(reminderAlarmViewModel);
        reminderAlarmViewModel.isDeleting().setValue(Boolean.FALSE);
        // A null launcher field means the activity never registered it. The helper then throws
        // UninitializedPropertyAccessException naming settingsActLauncher, so the following throw
        // is never reached.
        ActivityResultLauncher<Intent> launcher = this$0.settingsLauncher;
        if (launcher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settingsActLauncher");
            throw null;
        }
        launcher.launch(intent);
    }
}
