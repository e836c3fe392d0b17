/*
 * Click handler that opens CoachWiseTaskActivity from the story series screen. It passes
 * ActivityHelpersKt.startActivityWithExtras a PutCoachIdAction built from the series activity as
 * the extras argument.
 */
package app.wisdom.story;

import android.view.View;

import level.game.view.activity.coach.CoachWiseTaskActivity;
import level.game.view.activity.wisdomStory.WisdomStorySeriesActivity;
import app.alerts.ActivityHelpersKt;

public final class SeriesCoachClickListener implements View.OnClickListener {
    public final WisdomStorySeriesActivity $activity;

    public SeriesCoachClickListener(WisdomStorySeriesActivity wisdomStorySeriesActivity) {
        this.$activity = wisdomStorySeriesActivity;
    }

    @Override
    public final void onClick(View view) {
        // The series activity is both the launching context and the argument to PutCoachIdAction.
        ActivityHelpersKt.startActivityWithExtras(this.$activity, CoachWiseTaskActivity.class, new PutCoachIdAction(this.$activity));
    }

}
