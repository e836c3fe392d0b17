/*
 * Click handler that opens CoachWiseTaskActivity from the wisdom story details screen. It passes
 * ActivityHelpersKt.startActivityWithExtras an extras object built by
 * WisdomStoryDetailsActivity.CoachIdExtras from the same activity.
 */
package app.wisdom.story;

import android.view.View;

import level.game.view.activity.coach.CoachWiseTaskActivity;
import level.game.view.activity.wisdomStory.WisdomStoryDetailsActivity;
import app.alerts.ActivityHelpersKt;

public final class DetailsCoachClickListener implements View.OnClickListener {
    public final WisdomStoryDetailsActivity $activity;

    public DetailsCoachClickListener(WisdomStoryDetailsActivity wisdomStoryDetailsActivity) {
        this.$activity = wisdomStoryDetailsActivity;
    }

    @Override
    public final void onClick(View view) {
        // The host activity is both the launching context and the source of the extras.
        ActivityHelpersKt.startActivityWithExtras(this.$activity, CoachWiseTaskActivity.class, new WisdomStoryDetailsActivity.CoachIdExtras(this.$activity));
    }

}
