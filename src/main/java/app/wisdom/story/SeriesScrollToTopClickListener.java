/*
 * Click handler that smoothly scrolls the series screen down to its title, using titleView's y
 * position as the target offset.
 */
package app.wisdom.story;

import android.view.View;

import level.game.view.activity.wisdomStory.WisdomStorySeriesActivity;

public final class SeriesScrollToTopClickListener implements View.OnClickListener {
    public final WisdomStorySeriesActivity $activity;

    public SeriesScrollToTopClickListener(WisdomStorySeriesActivity wisdomStorySeriesActivity) {
        this.$activity = wisdomStorySeriesActivity;
    }

    @Override
    public final void onClick(View view) {
        int distanceY = (int) this.$activity.getSeriesListBinding().titleView.getY();
        // x stays 0 and the scroll takes 1000 ms; a titleView y of 640.7 is truncated to 640.
        this.$activity.getSeriesListBinding().scrollView.smoothScrollTo(0, distanceY, 1000);
    }
}
