package app.base;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import level.game.view.activity.HomeActivity;

import app.alerts.ActivityHelpersKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Thanks the user once the in-app review flow completes.
 */
public final class RatingThanksListener implements OnCompleteListener {
    public final HomeActivity activity;

    public RatingThanksListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        HomeActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(task, "<anonymous parameter 0>");
        ActivityHelpersKt.showToast(activity, "Thank You for Rating Us");
    }
}
