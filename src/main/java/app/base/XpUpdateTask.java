/*
 * Moves the XP display forward by one step: the activity's XP step is added to the progress bar
 * and to the running total shared through an ObjectRef. The new total is shown with the localized
 * XP label, then navigation is scheduled one second later.
 */
package app.base;

import android.os.Handler;

import com.skydoves.progressview.ProgressView;

import level.game.R;
import level.game.view.activity.GainXpActivity;

import app.binding.StreakProgressBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * Updates the XP progress bar and total XP text,
 * then schedules navigation based on 'imFrom' and 'activityType'.
 */
public final class XpUpdateTask implements Runnable {
    public final GainXpActivity activity;
    public final ObjectRef /* String */ totalXpRef;

    public XpUpdateTask(GainXpActivity activity, ObjectRef /* String */ totalXpRef) {
        this.activity = activity;
        this.totalXpRef = totalXpRef;
    }

    @Override
    public final void run() {
        GainXpActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ObjectRef totalXpRef = this.totalXpRef;
        Intrinsics.checkNotNullParameter(totalXpRef, "$myTotalXp");
        ProgressView progressView = activity.getBinding().xpProgress;
        progressView.setProgress(progressView.getProgress() + activity.getXpStep());
        // The total is stored as a decimal string and parsed again on each run. For example, "40"
        // with a step of 10 becomes "50". A non-numeric string throws NumberFormatException.
        totalXpRef.element = String.valueOf(Integer.parseInt((String) totalXpRef.element) + activity.getXpStep());
        StreakProgressBinding binding = activity.getBinding();
        Object totalXp = totalXpRef.element;
        String xpLabel = activity.getString(R.string.xp);
        String text = totalXp + " " + xpLabel;
        binding.earnedXpText.setText(text);
        // new Handler() binds to the current thread's Looper, so this task must run on a thread
        // that has one, such as the main thread.
        new Handler().postDelayed(new XpNavigationTask(activity), 1000L);
    }
}
