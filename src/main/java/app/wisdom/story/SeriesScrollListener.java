/*
 * Switches the series screen's toolbar between a transparent and a solid newSeriesBg background as
 * its scroll view moves. On every scroll event it tests whether viewGradient still shows inside
 * the scroll view, and that test alone decides the colour, so scroll distance does not matter.
 */
package app.wisdom.story;

import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;

import level.game.R;
import level.game.view.activity.wisdomStory.WisdomStorySeriesActivity;

public final class SeriesScrollListener implements View.OnScrollChangeListener {
    /**
     * Host activity whose series-list binding holds the scroll view, the gradient header and the
     * toolbar.
     */
    public final WisdomStorySeriesActivity $activity;

    public SeriesScrollListener(WisdomStorySeriesActivity wisdomStorySeriesActivity) {
        this.$activity = wisdomStorySeriesActivity;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Rect scrollBounds;
        boolean visibleLocalRect;
        // Toolbar stays transparent while the gradient header is still visible in the scroll view
        if (scrollY > oldScrollY) {
            scrollBounds = new Rect();
            // getHitRect loads the scroll view's bounds into scrollBounds; getLocalVisibleRect
            // replaces them with viewGradient's visible part and returns true while any of it is
            // on screen.
            this.$activity.getSeriesListBinding().scrollView.getHitRect(scrollBounds);
            visibleLocalRect = this.$activity.getSeriesListBinding().viewGradient.getLocalVisibleRect(scrollBounds);
            if (visibleLocalRect) {
                this.$activity.getSeriesListBinding().toolbarView.setBackground(ContextCompat.getDrawable(this.$activity, R.color.transparent));
            } else {
                this.$activity.getSeriesListBinding().toolbarView.setBackground(ContextCompat.getDrawable(this.$activity, R.color.newSeriesBg));
            }
        } else {
            // Scrolling up, or no vertical change, applies the same test as scrolling down.
            scrollBounds = new Rect();
            this.$activity.getSeriesListBinding().scrollView.getHitRect(scrollBounds);
            visibleLocalRect = this.$activity.getSeriesListBinding().viewGradient.getLocalVisibleRect(scrollBounds);
            if (visibleLocalRect) {
                this.$activity.getSeriesListBinding().toolbarView.setBackground(ContextCompat.getDrawable(this.$activity, R.color.transparent));
            } else {
                this.$activity.getSeriesListBinding().toolbarView.setBackground(ContextCompat.getDrawable(this.$activity, R.color.newSeriesBg));
            }
        }
    }
    
}
