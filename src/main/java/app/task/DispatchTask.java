package app.task;

import java.util.concurrent.Executor;

import com.google.protobuf.InvalidProtocolBufferException;

import app.task.a0_2;
import dd.a_2;
import kotlin.jvm.internal.Intrinsics;
import level.game.session.SharePreferenceManager;
import level.game.view.activity.Affirmation.AffirmationAudioVideoActivity;
import app.shake.d_2;

/**
 * Kind 0 triggers a refresh, kind 1 calls d_2.b under the dd.a_2 guard, any other kind dismisses
 * the affirmation disclaimer.
 */
public final class DispatchTask implements Runnable {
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
            case 0:
                a0_2 liveData = (a0_2) target;
                Intrinsics.checkNotNullParameter(liveData, "this$0");
                boolean hasObservers = liveData.c > 0;
                // compareAndSet from false to true ensures only one refresh is queued until q is
                // reset; with no observers the flag is still set but nothing runs.
                if (liveData.q.compareAndSet(false, true) && hasObservers) {
                    Executor executor;
                    // Flag n picks the transaction executor, otherwise the query executor; either
                    // one unset throws.
                    if (liveData.n) {
                        executor = liveData.l.c;
                        if (executor == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("internalTransactionExecutor");
                            throw null;
                        }
                    } else {
                        executor = liveData.l.b;
                        if (executor == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("internalQueryExecutor");
                            throw null;
                        }
                    }
                    executor.execute(liveData.t);
                    return;
                }
                return;
            case 1:
                d_2 manager = (d_2) target;
                d_2.a_2 companion = d_2.f;
                if (!a_2.b(d_2.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(manager, "this$0");
                        manager.b();
                        return;
                    } catch (Throwable throwable) {
                        a_2.a(d_2.class, throwable);
                        return;
                    }
                }
                return;
            default:
                AffirmationAudioVideoActivity affirmationAudioVideoActivity = (AffirmationAudioVideoActivity) target;
                int resultNone = AffirmationAudioVideoActivity.RESULT_NONE;
                Intrinsics.checkNotNullParameter(affirmationAudioVideoActivity, "this$0");
                affirmationAudioVideoActivity.getBinding().disclaimerView.setVisibility(8);
                try {
                    // Keeps the catch below legal for an exception raised without a throws clause.
                    if (false) {
                        throw (InvalidProtocolBufferException) null;
                    }
                    // The shared instance is created lazily from this activity if none exists yet.
                    if (SharePreferenceManager.instance == null) {
                        SharePreferenceManager.instance = new SharePreferenceManager(affirmationAudioVideoActivity);
                    }
                } catch (InvalidProtocolBufferException ignored) {
                }
                SharePreferenceManager sharePreferenceManager = SharePreferenceManager.instance;
                Intrinsics.checkNotNull(sharePreferenceManager);
                // Recording the flag after hiding the view means the disclaimer counts as shown
                // once dismissed.
                sharePreferenceManager.putBooleanValue("isAffirmationDisclaimerShown", true);
                return;
        }
    }
}
