/*
 * Click handler on the meditation details screen that opens the coach task screen: it builds a
 * CoachIdExtraSetter bound to the held activity and hands it, with the target class, to the shared
 * start-with-extras helper.
 */
package app.meditation2;

import android.view.View;

import level.game.view.activity.coach.CoachWiseTaskActivity;
import level.game.view.activity.meditation.MeditationDetailsActivity;

import app.alerts.ActivityHelpersKt;

import kotlin.jvm.internal.Intrinsics;

public final class MeditationDetailsClickListener implements View.OnClickListener {
    public final MeditationDetailsActivity activity;

    public MeditationDetailsClickListener(MeditationDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = MeditationDetailsActivity.ZERO_INDEX;
        MeditationDetailsActivity activity = this.activity;
        // Throws NullPointerException if the listener was built with a null activity.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        MeditationDetailsActivity.CoachIdExtraSetter setter = new MeditationDetailsActivity.CoachIdExtraSetter(activity);

        ActivityHelpersKt.startActivityWithExtras(activity, CoachWiseTaskActivity.class, setter);
    }
}
