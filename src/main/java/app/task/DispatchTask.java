/*
 * Runnable that hides the disclaimer view of an affirmation activity and then sets a
 * shared-preferences flag recording that the disclaimer was shown. The preference manager is a
 * static singleton, built from this activity on first use.
 */
package app.task;

import com.google.protobuf.InvalidProtocolBufferException;

import kotlin.jvm.internal.Intrinsics;
import level.game.session.SharePreferenceManager;
import level.game.view.activity.Affirmation.AffirmationAudioVideoActivity;

/**
 * Dismisses the affirmation disclaimer (the R8-merged library kinds 0 and 1 are dropped).
 */
public final class DispatchTask implements Runnable {
    /**
     * Stored but not read by a case label: every value reaches the same default branch.
     */
    public final int kind;
    public final Object target;

    public DispatchTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            default:
                AffirmationAudioVideoActivity affirmationAudioVideoActivity = (AffirmationAudioVideoActivity) target;
                int resultNone = AffirmationAudioVideoActivity.RESULT_NONE;
                Intrinsics.checkNotNullParameter(affirmationAudioVideoActivity, "this$0");
                // 8 is View.GONE, so the disclaimer also stops taking layout space.
                affirmationAudioVideoActivity.getBinding().disclaimerView.setVisibility(8);
                try {
                    // Keeps the catch below legal for an exception raised without a throws clause.
                    if (false) {
                        throw (InvalidProtocolBufferException) null;
                    }
                    // Only the first run creates the shared instance; later runs reuse whichever
                    // instance already exists.
                    if (SharePreferenceManager.instance == null) {
                        SharePreferenceManager.instance = new SharePreferenceManager(affirmationAudioVideoActivity);
                    }
                } catch (InvalidProtocolBufferException ignored) {
                }
                SharePreferenceManager sharePreferenceManager = SharePreferenceManager.instance;
                // Throws if the instance is still null at this point.
                Intrinsics.checkNotNull(sharePreferenceManager);
                // Only true is written under this key; nothing in this task sets it back to false.
                sharePreferenceManager.putBooleanValue("isAffirmationDisclaimerShown", true);
                return;
        }
    }
}
