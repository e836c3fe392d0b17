/*
 * Shows a thank-you toast on the given activity when a task completes, whatever the outcome. Both
 * review listeners attach it to their review-flow task.
 */
package app.base;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import android.app.Activity;

import app.alerts.ActivityHelpersKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Thanks the user once the in-app review flow completes.
 */
public final class RatingThanksListener implements OnCompleteListener {
    public final Activity activity;

    public RatingThanksListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(task, "<anonymous parameter 0>");
        // The task is never inspected, so a failed or cancelled flow still shows the toast.
        ActivityHelpersKt.showToast(activity, "Thank You for Rating Us");
    }
}
