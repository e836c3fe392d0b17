/*
 * A Google Play services success callback that hands the task result, unchanged, to a Kotlin
 * function supplied at construction. Both kind values lead to the same call, so kind only selects
 * which branch runs.
 */
package app.diary.handlers;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import level.game.view.activity.Diary.DiaryDriveSyncActivity;

/**
 * Forwards the received result to a stored Kotlin [Function1] as an [OnSuccessListener] (the
 * R8-merged library interface is dropped).
 */
public final class CallbackSuccessListener implements OnSuccessListener {
    public final int kind;
    /**
     * Held as Object and cast to Function1 on each success, so a value of any other type fails
     * with ClassCastException only when a result arrives.
     */
    public final Object callback;

    public CallbackSuccessListener(Object callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object o) {
        switch (this.kind) {
            case 0: {
                Function1 function = (Function1) this.callback;
                int noErrorCode = DiaryDriveSyncActivity.NO_ERROR_CODE;
                // A null callback makes this check throw before the function is invoked.
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(o);
                return;
            }
            default: {
                Function1 function = (Function1) this.callback;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(o);
                return;
            }
        }

    }
}
