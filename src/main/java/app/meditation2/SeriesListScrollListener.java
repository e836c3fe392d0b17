/*
 * Scroll handler for the series list screen that toggles the top bar between transparent and the
 * newSeriesBg colour. After each scroll change it checks whether the gradient view still has any
 * visible part. The bar stays transparent while it does and turns solid once the gradient is fully
 * scrolled away. Up and down scrolls take the same path, so only the current position decides the
 * result.
 */
package app.meditation2;

import android.graphics.Rect;
import android.view.View;

import level.game.R;
import level.game.view.activity.meditation.SeriesListActivity;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;

public final class SeriesListScrollListener implements View.OnScrollChangeListener {
    public final SeriesListActivity activity;

    public SeriesListScrollListener(SeriesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int i = SeriesListActivity.DEFAULT_POSITION;
        SeriesListActivity activity = this.activity;
        // A null activity fails here with NullPointerException before any binding is read.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (scrollY > oldScrollY) {
            View gradientView = activity.getSeriesListBinding().viewGradient;
            Intrinsics.checkNotNullExpressionValue(gradientView, "seriesListBinding.viewGradient");

            // The header's hit rectangle is written into this rect, then getLocalVisibleRect
            // replaces it with the gradient view's visible area, so only the boolean that call
            // returns is used.
            Rect rect = new Rect();
            View headerView = activity.getSeriesListBinding().headerLayout;
            Intrinsics.checkNotNull(headerView);
            headerView.getHitRect(rect);

            if (gradientView.getLocalVisibleRect(rect)) {
                View topBar = activity.getSeriesListBinding().topBar;
                Intrinsics.checkNotNull(topBar);
                topBar.setBackground(ContextCompat.getDrawable(activity, R.color.transparent));
            } else {
                View topBar = activity.getSeriesListBinding().topBar;
                Intrinsics.checkNotNull(topBar);
                topBar.setBackground(ContextCompat.getDrawable(activity, R.color.newSeriesBg));
            }
        } else {
            View gradientView = activity.getSeriesListBinding().viewGradient;
            Intrinsics.checkNotNullExpressionValue(gradientView, "seriesListBinding.viewGradient");

            Rect rect = new Rect();
            View headerView = activity.getSeriesListBinding().headerLayout;
            Intrinsics.checkNotNull(headerView);
            headerView.getHitRect(rect);
            if (gradientView.getLocalVisibleRect(rect)) {
                View topBar = activity.getSeriesListBinding().topBar;
                Intrinsics.checkNotNull(topBar);
                topBar.setBackground(ContextCompat.getDrawable(activity, R.color.transparent));
            } else {
                View topBar = activity.getSeriesListBinding().topBar;
                Intrinsics.checkNotNull(topBar);
                topBar.setBackground(ContextCompat.getDrawable(activity, R.color.newSeriesBg));
            }
        }
    }
}
