/*
 * Click handler that finishes ServerFailedActivity and then ends the whole process with
 * System.exit(0).
 */
package app.base;

import android.app.Activity;
import android.view.View;

import level.game.view.activity.ServerFailedActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Closes ServerFailedActivity and exits the app.
 */
public final class ServerFailedRetryListener implements View.OnClickListener {
    public final ServerFailedActivity activity;

    public ServerFailedRetryListener(ServerFailedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // finish only requests closing; the exit call right after ends the process, so later
        // lifecycle callbacks may not run.
        activity.finish();
        System.exit(0);
    }
}
