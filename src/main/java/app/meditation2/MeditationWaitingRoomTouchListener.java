/*
 * Touch handler for the waiting room chat list that hides the soft keyboard and clears focus from
 * the chat input on every touch event it receives.
 */
package app.meditation2;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import level.game.view.activity.meditation.MeditationWaitingRoomActivity;

import app.alerts.ActivityHelpersKt;

import kotlin.jvm.internal.Intrinsics;

public final class MeditationWaitingRoomTouchListener implements View.OnTouchListener {
    public final MeditationWaitingRoomActivity activity;

    public MeditationWaitingRoomTouchListener(MeditationWaitingRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = MeditationWaitingRoomActivity.ZERO_CONSTANT;
        MeditationWaitingRoomActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        RecyclerView recyclerView = activity.getMeditationWaitingRoomBinding().recyclerViewChat;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "meditationWaitingRoomBinding.recyclerViewChat");
        // The chat list itself serves as the anchor view for hiding the keyboard.
        ActivityHelpersKt.hideKeyboard(recyclerView, activity);
        activity.getMeditationWaitingRoomBinding().chatInput.clearFocus();
        // Returning false keeps the touch unconsumed, so the list can still scroll and its items
        // still receive the gesture.
        return false;
    }
}
