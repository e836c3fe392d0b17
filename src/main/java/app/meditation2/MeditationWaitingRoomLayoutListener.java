/*
 * Layout listener for the waiting room that scrolls the chat to its end whenever the watched
 * view's bottom edge moves up, that is, when the view shrinks from below.
 */
package app.meditation2;

import android.view.View;

import level.game.view.activity.meditation.MeditationWaitingRoomActivity;

import databinding.ActivityMeditationWaitingRoomBinding;

import kotlin.jvm.internal.Intrinsics;
import app.runnables.ScrollToBottomRunnable;

public final class MeditationWaitingRoomLayoutListener implements View.OnLayoutChangeListener {
    public final MeditationWaitingRoomActivity activity;

    public MeditationWaitingRoomLayoutListener(MeditationWaitingRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop,
            int oldRight, int oldBottom) {
        MeditationWaitingRoomActivity activity = this.activity;
        int i = MeditationWaitingRoomActivity.ZERO_CONSTANT;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (bottom < oldBottom) {
            ActivityMeditationWaitingRoomBinding binding = activity.getMeditationWaitingRoomBinding();
            ScrollToBottomRunnable scrollTask = new ScrollToBottomRunnable(activity, 1);
            // Posting with a 100 ms delay lets the current layout pass finish before
            // ScrollToBottomRunnable, built with the argument 1, runs on the chat list.
            binding.recyclerViewChat.postDelayed(scrollTask, 100L);
        }
    }
}
