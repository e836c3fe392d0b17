/*
 * A click listener that starts the drive sync screen from the diary home screen, passing the
 * shared EmptyBundleInit instance as the extras argument. Unlike the kind 0 path of
 * PlaySeriesClickListener, it leaves the drive sync banner visible.
 */
package app.diary.handlers;

import android.view.View;

import level.game.view.activity.Diary.DiaryDriveSyncActivity;
import level.game.view.activity.Diary.DiaryHomeActivity;

import app.alerts.ActivityHelpersKt;
import app.alerts.EmptyBundleInit;
import kotlin.jvm.internal.Intrinsics;

/** Opens [DiaryDriveSyncActivity]. */
public final class HomeDriveSyncClickListener implements View.OnClickListener {
    public final DiaryHomeActivity activity;

    public HomeDriveSyncClickListener(DiaryHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int defaultIndex = DiaryHomeActivity.defaultIndex;
        DiaryHomeActivity activity = this.activity;
        // Throws on a null activity before navigation starts.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ActivityHelpersKt.startActivityWithExtras(activity, DiaryDriveSyncActivity.class, EmptyBundleInit.instance);
    }
}
