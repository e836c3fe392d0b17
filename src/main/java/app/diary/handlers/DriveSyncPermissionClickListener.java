package app.diary.handlers;

import android.view.View;

import level.game.view.activity.Diary.DiaryDriveSyncActivity;

import kotlin.jvm.internal.Intrinsics;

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
        // The panel is hidden first, so it is already gone when the next step throws.
        activity.getBinding().layoutPermission.setVisibility(View.GONE);
        // runtimePermission is never initialised on this screen, so reaching it always throws.
        Intrinsics.throwUninitializedPropertyAccessException("runtimePermission");
        throw null;
    }
}
