package app.wisdom.story;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import level.game.model.ActivityResponseItem;
import level.game.view.activity.wisdomStory.WisdomStorySeriesActivity;

/**
 * Starts the series by selecting nextItem as the item at index 0.
 */
public final class PlaySeriesClickListener implements View.OnClickListener {
    public final WisdomStorySeriesActivity $activity;

    public PlaySeriesClickListener(WisdomStorySeriesActivity wisdomStorySeriesActivity) {
        this.$activity = wisdomStorySeriesActivity;
    }

    @Override
    public final void onClick(View view) {
        WisdomStorySeriesActivity wisdomStorySeriesActivity = this.$activity;
        ActivityResponseItem activityResponseItem = wisdomStorySeriesActivity.nextItem;
        // nextItem must be set before this click; if it is null an
        // UninitializedPropertyAccessException is thrown.
        if (activityResponseItem != null) {
            wisdomStorySeriesActivity.onActivityChildClick(activityResponseItem, 0);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("nextItem");
        throw null;
    }

}
