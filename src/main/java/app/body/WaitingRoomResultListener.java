/*
 * Success listener that passes each result to a stored Kotlin Function1, with an int variant
 * selecting between two branches.
 */
package app.body;

import com.google.android.gms.tasks.OnSuccessListener;

import level.game.view.activity.meditation.MeditationWaitingRoomActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class WaitingRoomResultListener implements OnSuccessListener {
    public final int variant;
    public final Function1 callback;

    public WaitingRoomResultListener(int i, Function1 function1) {
        this.variant = i;
        this.callback = function1;
    }

    @Override
    public final void onSuccess(Object obj) {
        int variant = this.variant;
        Function1 function1 = this.callback;
        // Both branches invoke the callback with the unchanged result. Variant 0 does so directly;
        // every other value first reads MeditationWaitingRoomActivity.ZERO_CONSTANT and then does
        // the same.
        switch (variant) {
            case 0:
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            default:
                int constant = MeditationWaitingRoomActivity.ZERO_CONSTANT;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
        }
    }
}
