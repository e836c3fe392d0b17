/*
 * Swaps the backup banner for the full backup panel. The banner is hidden on the diary home
 * binding, and the panel is shown through the separate journal backup binding.
 */
package app.diary.handlers;

import android.view.View;

import level.game.view.activity.Diary.DiaryHomeActivity;

public final class HomeShowPanelClickListener implements View.OnClickListener {
    public final DiaryHomeActivity activity;

    public HomeShowPanelClickListener(DiaryHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.getDiaryHomeFragmentBinding().backupBanner.setVisibility(View.GONE);
        activity.getJournalBackupBinding().layoutBackup.setVisibility(View.VISIBLE);
    }
}
