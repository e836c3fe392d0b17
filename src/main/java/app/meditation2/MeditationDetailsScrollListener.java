/*
 * Scroll handler for the meditation details screen that switches the top bar background between
 * transparent and a solid colour. On every scroll change it checks whether the gradient view is
 * still at least partly on screen. If it is, the bar is transparent; once the gradient has
 * scrolled fully out of view, the bar gets the newSeriesBg colour. Both scroll directions run the
 * same check, so only the current position decides the result, not the direction of the scroll.
 */
package app.meditation2;

import android.graphics.Rect;
import android.view.View;

import level.game.R;
import level.game.view.activity.meditation.MeditationDetailsActivity;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;

public final class MeditationDetailsScrollListener implements View.OnScrollChangeListener {
    public final MeditationDetailsActivity activity;

    public MeditationDetailsScrollListener(MeditationDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        MeditationDetailsActivity activity = this.activity;
        int i = MeditationDetailsActivity.ZERO_INDEX;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (scrollY > oldScrollY) {
            View gradientView = activity.getMeditationDetailsBinding().viewGradient;
            Intrinsics.checkNotNullExpressionValue(gradientView, "meditationDetailsBinding.viewGradient");

            // The rect is first filled with the header's hit rectangle, but getLocalVisibleRect
            // overwrites it with the gradient view's own visible part, so only the boolean that
            // call returns is used.
            Rect rect = new Rect();
            View headerView = activity.getMeditationDetailsBinding().headerLayout;
            Intrinsics.checkNotNull(headerView);
            headerView.getHitRect(rect);

            if (gradientView.getLocalVisibleRect(rect)) {
                View topBar = activity.getMeditationDetailsBinding().topBar;
                Intrinsics.checkNotNull(topBar);
                // ContextCompat.getDrawable on a colour resource yields a plain colour drawable,
                // used here as the bar background.
                topBar.setBackground(ContextCompat.getDrawable(activity, R.color.transparent));
            } else {
                View topBar = activity.getMeditationDetailsBinding().topBar;
                Intrinsics.checkNotNull(topBar);
                topBar.setBackground(ContextCompat.getDrawable(activity, R.color.newSeriesBg));
            }
        } else {
            View gradientView = activity.getMeditationDetailsBinding().viewGradient;
            Intrinsics.checkNotNullExpressionValue(gradientView, "meditationDetailsBinding.viewGradient");
            Rect rect = new Rect();
            View headerView = activity.getMeditationDetailsBinding().headerLayout;
            Intrinsics.checkNotNull(headerView);
            headerView.getHitRect(rect);
            if (gradientView.getLocalVisibleRect(rect)) {
                View topBar = activity.getMeditationDetailsBinding().topBar;
                Intrinsics.checkNotNull(topBar);
                topBar.setBackground(ContextCompat.getDrawable(activity, R.color.transparent));
            } else {
                View topBar = activity.getMeditationDetailsBinding().topBar;
                Intrinsics.checkNotNull(topBar);
                topBar.setBackground(ContextCompat.getDrawable(activity, R.color.newSeriesBg));
            }
        }
    }
}
