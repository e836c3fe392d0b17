/*
 * On successful completion, turns the task's TokenResult value into a string and hands it to
 * ReferralActivity.setReferralCode. A failed task changes nothing.
 */
package app.base;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import level.game.view.activity.ReferralActivity;

import links.TokenResult;
import kotlin.jvm.internal.Intrinsics;

/**
 * Stores the referral code once the task succeeds.
 */
public final class ReferralCodeListener implements OnCompleteListener {
    public final ReferralActivity activity;

    public ReferralCodeListener(ReferralActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        ReferralActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            // The result is cast to TokenResult, so any other result type would throw
            // ClassCastException here.
            activity.setReferralCode(String.valueOf(((TokenResult) task.getResult()).getValue()));
        }
    }
}
