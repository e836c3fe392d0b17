/*
 * Two unrelated click actions share this listener, picked by kind, and only the series list branch
 * changes anything on screen.
 */
package app.diary.handlers;

import android.view.View;

import level.game.view.activity.Diary.DiaryHomeActivity;
import level.game.view.activity.meditation.SeriesListActivity;

import app.base.BaseActivity;
import app.binding.SeriesListBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Does nothing for {@link DiaryHomeActivity} (kind 0); for {@link SeriesListActivity}
 * (any other kind) scrolls to the position of the scroll target view.
 */
public final class HomeScrollClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Cast in onClick to DiaryHomeActivity for kind 0 and to SeriesListActivity otherwise, so a
     * mismatched pair throws ClassCastException on click.
     */
    public final BaseActivity target;

    public HomeScrollClickListener(BaseActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                DiaryHomeActivity activity = (DiaryHomeActivity) this.target;
                int defaultIndex = DiaryHomeActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                return;
            }
            default: {
                SeriesListActivity activity = (SeriesListActivity) this.target;
                int defaultPosition = SeriesListActivity.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                SeriesListBinding binding = activity.getSeriesListBinding();
                // getY gives the target's top within its parent plus its translation, truncated to
                // whole pixels, so 512.7 becomes 512. It is read at click time, so it reflects the
                // current layout.
                final int yPos = (int) activity.getSeriesListBinding().scrollTarget.getY();
                // x stays 0, so only the vertical position changes, and the third argument, 1000,
                // sets how long the scroll takes.
                binding.scrollView.smoothScrollTo(0, yPos, 1000);
                return;
            }
        }

    }
}
