/*
 * Turns the checked backup radio button into a BackupFrequency and asks the diary home screen to
 * schedule the journal sync at that frequency. Four button ids map to ONCE, WEEKLY, MONTHLY and
 * DAILY.
 */
package app.diary.handlers;

import android.widget.RadioGroup;

import level.game.R;
import level.game.view.activity.Diary.DiaryHomeActivity;

public final class HomeBackupRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final DiaryHomeActivity activity;

    public HomeBackupRadioListener(DiaryHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int id) {
        DiaryHomeActivity.BackupFrequency selectedFrequency;
        switch (id) {
            case R.id.txtBackupOnce:
                selectedFrequency = DiaryHomeActivity.BackupFrequency.ONCE;
                break;
            case R.id.txtBackupWeekely:
                selectedFrequency = DiaryHomeActivity.BackupFrequency.WEEKLY;
                break;
            case R.id.txtBackupMonthly:
                selectedFrequency = DiaryHomeActivity.BackupFrequency.MONTHLY;
                break;
            case R.id.txtBackupDaily:
                selectedFrequency = DiaryHomeActivity.BackupFrequency.DAILY;
                break;
            // Any other id returns without scheduling anything. This includes -1, which RadioGroup
            // passes when the selection is cleared.
            default:
                return;
        }
        activity.scheduleJournalSync(selectedFrequency);
    }
}
