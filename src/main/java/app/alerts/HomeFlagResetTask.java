/*
 * Runnable that resets HomeActivity's shared update-dialog-shown flag to false when run.
 */
package app.alerts;

import level.game.view.activity.HomeActivity;

public final class HomeFlagResetTask implements Runnable {
	@Override
	public final void run() {
		HomeActivity.Companion.setUpdateDialogShown(false);
	}
}
