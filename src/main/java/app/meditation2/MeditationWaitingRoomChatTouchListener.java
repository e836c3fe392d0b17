/*
 * Touch handler for the waiting room's send-chat layout that hides the soft keyboard and takes
 * focus away from the chat input whenever that layout is touched.
 */
package app.meditation2;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import level.game.view.activity.meditation.MeditationWaitingRoomActivity;

import app.alerts.ActivityHelpersKt;

import kotlin.jvm.internal.Intrinsics;

public final class MeditationWaitingRoomChatTouchListener implements View.OnTouchListener {
    public final MeditationWaitingRoomActivity activity;

    public MeditationWaitingRoomChatTouchListener(MeditationWaitingRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = MeditationWaitingRoomActivity.ZERO_CONSTANT;
        MeditationWaitingRoomActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        RelativeLayout relativeLayout = activity.getMeditationWaitingRoomBinding().layoutSendChat;
        Intrinsics.checkNotNullExpressionValue(relativeLayout, "meditationWaitingRoomBinding.layoutSendChat");
        ActivityHelpersKt.hideKeyboard(relativeLayout, activity);
        activity.getMeditationWaitingRoomBinding().chatInput.clearFocus();

        // Returning false leaves the touch unconsumed, so the layout's own touch handling still
        // runs afterwards. The hiding happens on every touch event the layout sees, not only on
        // touch-down.
        return false;
    }
}
