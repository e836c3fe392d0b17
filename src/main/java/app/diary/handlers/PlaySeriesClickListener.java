/*
 * Kind 0, on the diary home screen, starts drive sync and hides its banner. Any other kind passes
 * one series list item to the activity's child-click handler as if that item had been tapped.
 */
package app.diary.handlers;

import android.view.View;

import level.game.model.ActivityResponseItem;
import level.game.view.activity.Diary.DiaryDriveSyncActivity;
import level.game.view.activity.Diary.DiaryHomeActivity;
import level.game.view.activity.meditation.SeriesListActivity;

import app.base.BaseActivity;
import app.binding.DiaryHomeBinding;
import app.alerts.ActivityHelpersKt;
import app.alerts.EmptyBundleInit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Opens [DiaryDriveSyncActivity] from [DiaryHomeActivity] (kind 0), or plays the
 * selected series in [SeriesListActivity] (any other kind).
 */
public final class PlaySeriesClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Cast in onClick by kind: DiaryHomeActivity for 0 and SeriesListActivity otherwise, so a
     * mismatch throws ClassCastException.
     */
    public final BaseActivity target;

    public PlaySeriesClickListener(BaseActivity target, int kind) {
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
                // Open the drive sync screen, then hide its banner
                ActivityHelpersKt.startActivityWithExtras(activity,
                    DiaryDriveSyncActivity.class, EmptyBundleInit.instance);

                DiaryHomeBinding binding = activity.getDiaryHomeFragmentBinding();
                // 8 is View.GONE, so the banner also stops taking layout space.
                binding.driveSyncBanner.setVisibility(8);
                return;
            }
            default: {
                SeriesListActivity activity = (SeriesListActivity) this.target;
                int defaultPosition = SeriesListActivity.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // An empty list yields null, which ends in UninitializedPropertyAccessException.
                // Otherwise the item at DEFAULT_POSITION is read, and an index past the end throws
                // IndexOutOfBoundsException.
                ActivityResponseItem toPlaySeries = activity.getListItems().isEmpty() ? null : activity.getListItems().get(defaultPosition);
                if (toPlaySeries == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("toPlaySeries");
                    // Not reached, since the call above always throws. It ends the branch for
                    // Java.
                    throw null;
                }

                activity.onActivityChildClick(toPlaySeries, 0);
                return;
            }
        }

    }
}
