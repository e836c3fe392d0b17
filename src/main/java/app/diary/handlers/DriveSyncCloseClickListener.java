/*
 * A click listener that finishes the drive sync screen it was built with, so the user returns to
 * the screen below it on the back stack.
 */
package app.diary.handlers;

import android.view.View;

import level.game.view.activity.Diary.DiaryDriveSyncActivity;

import kotlin.jvm.internal.Intrinsics;

/** Closes [DiaryDriveSyncActivity] when the close button is tapped. */
public final class DriveSyncCloseClickListener implements View.OnClickListener {
    public final DiaryDriveSyncActivity activity;

    public DriveSyncCloseClickListener(DiaryDriveSyncActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int noErrorCode = DiaryDriveSyncActivity.NO_ERROR_CODE;
        DiaryDriveSyncActivity activity = this.activity;
        // Throws if the listener was built with a null activity.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
