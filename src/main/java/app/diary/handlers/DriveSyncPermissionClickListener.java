package app.diary.handlers;

import android.view.View;

import level.game.view.activity.Diary.DiaryDriveSyncActivity;

/**
 * Click handler for the permission panel on the drive sync screen.
 */
public final class DriveSyncPermissionClickListener implements View.OnClickListener {
    public final DiaryDriveSyncActivity activity;

    public DriveSyncPermissionClickListener(DiaryDriveSyncActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.getBinding().layoutPermission.setVisibility(View.GONE);
        // The Drive permission is the drive.file scope that signing in to Drive asks for.
        activity.signInToDrive();
    }
}
