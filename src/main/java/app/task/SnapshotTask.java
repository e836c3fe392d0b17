/*
 * Runnable whose non-zero kinds draw a reward fragment's share-content view into a new bitmap,
 * store it on the fragment and pass it to shareBitmapImage. Kind 0 passes its target to
 * TaskCallbacks.requireNull and then throws, because checkNotNullParameter is given null.
 */
package app.task;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import app.alerts.TaskCallbacks;
import app.streak.reward.StreakShareRewardFragment;
import kotlin.jvm.internal.Intrinsics;

public final class SnapshotTask implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * The constructor accepts only the fragment type, which is what the default branch casts to.
     */
    public SnapshotTask(StreakShareRewardFragment streakShareRewardFragment, int kind) {
        this.kind = kind;
        this.target = streakShareRewardFragment;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                TaskCallbacks.requireNull(target);
                Intrinsics.checkNotNullParameter(null, "this$0");
                throw null;
            default:
                StreakShareRewardFragment streakShareRewardFragment = (StreakShareRewardFragment) target;
                int defaultValue = StreakShareRewardFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(streakShareRewardFragment, "this$0");
                View shareContent = streakShareRewardFragment.getBinding().shareContent;
                Intrinsics.checkNotNull(shareContent);
                // Each side is clamped to at least 1 because Bitmap.createBitmap rejects zero
                // sizes; a view not yet laid out (0 by 0) gives a 1 by 1 bitmap.
                Bitmap createBitmap = Bitmap.createBitmap(Integer.max(1, shareContent.getWidth()), Integer.max(1, shareContent.getHeight()), Bitmap.Config.ARGB_8888);
                Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(\n          …onfig.ARGB_8888\n        )");
                // Draws the view's current content onto a canvas backed by the new bitmap, without
                // changing the view.
                shareContent.draw(new Canvas(createBitmap));
                // The bitmap is kept on the fragment before it is handed on for sharing.
                streakShareRewardFragment.shareBitmap = createBitmap;
                streakShareRewardFragment.shareBitmapImage(createBitmap);
                return;
        }
    }
}
