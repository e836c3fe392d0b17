/*
 * Switches the details screen's toolbar between a transparent and a solid newSeriesBg background
 * as its scroll view moves. Each scroll event checks whether viewGradient still shows inside the
 * scroll view, and that check alone picks the toolbar colour, so scroll distance plays no part.
 */
package app.wisdom.story;

import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;

import level.game.R;
import level.game.view.activity.wisdomStory.WisdomStoryDetailsActivity;

public final class DetailsScrollListener implements View.OnScrollChangeListener {
    /**
     * Host activity whose view binding supplies the scroll view, the gradient header and the
     * toolbar.
     */
    public final WisdomStoryDetailsActivity $activity;

    public DetailsScrollListener(WisdomStoryDetailsActivity wisdomStoryDetailsActivity) {
        this.$activity = wisdomStoryDetailsActivity;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Rect scrollBounds;
        boolean visibleLocalRect;
        // Toolbar stays transparent while the gradient header is still visible in the scroll view
        if (scrollY > oldScrollY) {
            scrollBounds = new Rect();
            // getHitRect fills scrollBounds with the scroll view's bounds; getLocalVisibleRect
            // then overwrites it with the visible part of viewGradient and returns true if any of
            // it is on screen.
            this.$activity.getWisdomDetailsBinding().scrollView.getHitRect(scrollBounds);
            visibleLocalRect = this.$activity.getWisdomDetailsBinding().viewGradient.getLocalVisibleRect(scrollBounds);
            if (visibleLocalRect) {
                this.$activity.getWisdomDetailsBinding().toolbarView.setBackground(ContextCompat.getDrawable(this.$activity, R.color.transparent));
            } else {
                this.$activity.getWisdomDetailsBinding().toolbarView.setBackground(ContextCompat.getDrawable(this.$activity, R.color.newSeriesBg));
            }
        } else {
            // Scrolling up, or a change with no vertical movement, runs the same test as scrolling
            // down.
            scrollBounds = new Rect();
            this.$activity.getWisdomDetailsBinding().scrollView.getHitRect(scrollBounds);
            visibleLocalRect = this.$activity.getWisdomDetailsBinding().viewGradient.getLocalVisibleRect(scrollBounds);
            if (visibleLocalRect) {
                this.$activity.getWisdomDetailsBinding().toolbarView.setBackground(ContextCompat.getDrawable(this.$activity, R.color.transparent));
            } else {
                this.$activity.getWisdomDetailsBinding().toolbarView.setBackground(ContextCompat.getDrawable(this.$activity, R.color.newSeriesBg));
            }
        }
    }

}
