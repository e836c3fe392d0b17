/*
 * A Runnable that clears MaintenanceActivity's backPressedOnce flag whenever it is executed,
 * returning the activity to its state before a first back press.
 */
package app.base;

import level.game.view.activity.MaintenanceActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Resets the backPressedOnce flag of MaintenanceActivity.
 */
public final class MaintenanceResetTask implements Runnable {
    public final MaintenanceActivity activity;

    public MaintenanceResetTask(MaintenanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MaintenanceActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.backPressedOnce = false;
    }
}
