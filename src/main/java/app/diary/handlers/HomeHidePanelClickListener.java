/*
 * Hides the journal backup panel opened by HomeShowPanelClickListener; the backup banner that
 * listener hid stays hidden.
 */
package app.diary.handlers;

import android.view.View;

import level.game.view.activity.Diary.DiaryHomeActivity;

public final class HomeHidePanelClickListener implements View.OnClickListener {
    public final DiaryHomeActivity activity;

    public HomeHidePanelClickListener(DiaryHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.getJournalBackupBinding().layoutBackup.setVisibility(View.GONE);
    }
}
