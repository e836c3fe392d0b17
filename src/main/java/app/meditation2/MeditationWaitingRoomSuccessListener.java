/*
 * Adapter that lets a Kotlin one-argument function act as a Play services success listener: each
 * result is passed straight to the function, and the function's return value is dropped.
 */
package app.meditation2;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

import level.game.view.activity.meditation.MeditationWaitingRoomActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MeditationWaitingRoomSuccessListener implements OnSuccessListener {
    public final Function1 callback;

    public MeditationWaitingRoomSuccessListener(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        int i = MeditationWaitingRoomActivity.ZERO_CONSTANT;
        Function1 callback = this.callback;
        // A null function fails with NullPointerException on the first success, not when the
        // listener is built.
        Intrinsics.checkNotNullParameter(callback, "$tmp0");

        callback.invoke(result);
    }
}
