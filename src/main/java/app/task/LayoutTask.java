/*
 * Runnable that leaves a meditation screen by removing the activity's Firestore listener and then
 * either closing the screen or starting another activity, depending on the user's role. A host
 * finishes the screen. A userType of GroupMeditationOldUser starts HomeActivity and
 * GroupMeditationNewUser starts OnbLoginOptionsActivity, each through startActivityNewTask. Any
 * other userType finishes the screen.
 */
package app.task;

import android.view.View;

import com.google.firebase.firestore.ListenerRegistration;

import app.alerts.ActivityHelpersKt;
import app.alerts.EmptyBundleInitAlt;
import kotlin.jvm.internal.Intrinsics;
import level.game.service.AudioPlayerService;
import level.game.view.activity.HomeActivity;
import level.game.view.activity.Onboarding.OnbLoginOptionsActivity;
import level.game.view.activity.meditation.ClearActivityLauncher;
import level.game.view.activity.meditation.MeditationStartActivity;

/**
 * Leaves a meditation screen (the R8-merged library kinds 0 to 2 are dropped).
 */
public final class LayoutTask implements Runnable {
    /**
     * Stored but not read by a case label: every value runs the same branch.
     */
    public final int kind;
    public final Object target;

    public LayoutTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            default:
                MeditationStartActivity meditationStartActivity = (MeditationStartActivity) target;
                AudioPlayerService audioService = MeditationStartActivity.Companion.getAudioService();
                Intrinsics.checkNotNullParameter(meditationStartActivity, "this$0");
                ListenerRegistration listener = meditationStartActivity.audioActivityFirebaseListener;
                // An uninitialized listener throws before any navigation, so the screen is neither
                // finished nor replaced.
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("audioActivityFirebaseListener");
                    throw null;
                }
                // The listener is removed before navigating, so its callbacks stop reaching the
                // screen being left.
                listener.remove();
                // isHost is tested first, so a host finishes whatever its userType holds.
                if (meditationStartActivity.isHost) {
                    meditationStartActivity.finish();
                } else if (Intrinsics.areEqual(meditationStartActivity.userType, "GroupMeditationOldUser")) {
                    ActivityHelpersKt.startActivityNewTask(meditationStartActivity, HomeActivity.class, ClearActivityLauncher.INSTANCE);
                } else if (Intrinsics.areEqual(meditationStartActivity.userType, "GroupMeditationNewUser")) {
                    ActivityHelpersKt.startActivityNewTask(meditationStartActivity, OnbLoginOptionsActivity.class, EmptyBundleInitAlt.INSTANCE);
                } else {
                    meditationStartActivity.finish();
                }
                return;
        }
    }
}
