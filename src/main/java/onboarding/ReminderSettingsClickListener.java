/*
 * Handles a dialog button that opens a settings screen. It clears the reminder view model's
 * deleting flag, then launches the intent given at construction through the activity's registered
 * result launcher.
 */
package onboarding;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import kotlin.jvm.internal.Intrinsics;
import level.game.retrofit.viewModel.ReminderAlarmViewModel;
import level.game.view.activity.Onboarding.OnbSetDailyReminderActivity;

// Class extracted from lambda expression in OnbSetDailyReminderActivity
public final class ReminderSettingsClickListener implements DialogInterface.OnClickListener {

    public final OnbSetDailyReminderActivity activity;
    /**
     * Supplied when the dialog is built; it is launched as given.
     */
    public final Intent intent;

    public ReminderSettingsClickListener(OnbSetDailyReminderActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        int defaultValue = OnbSetDailyReminderActivity.DEFAULT_VALUE;
        OnbSetDailyReminderActivity this_ = this.activity;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        Intent intent$inlined = this.intent;
        Intrinsics.checkNotNullParameter(intent$inlined, "$intent");

        // The view model must already exist: checkNotNull throws if it is null, and the launch
        // then never happens.
        ReminderAlarmViewModel reminderAlarmViewModel = this_.reminderViewModel;
        Intrinsics.checkNotNull(reminderAlarmViewModel);
        // The deleting flag is cleared before the settings screen opens.
        reminderAlarmViewModel.isDeleting().setValue(Boolean.FALSE);
        ActivityResultLauncher<Intent> settingsLauncher = this_.settingsLauncher;
        // A launcher that was never assigned throws an error naming settingsActLauncher.
        if (settingsLauncher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settingsActLauncher");
            throw null;
        }
        // The settings screen's result goes to the callback registered with this launcher.
        settingsLauncher.launch(intent$inlined);
    }
}
