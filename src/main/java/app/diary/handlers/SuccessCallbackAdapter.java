/*
 * A Google Play services success callback that passes each task result straight to a Kotlin
 * function. The kind is stored, but both branches call the callback the same way.
 */
package app.diary.handlers;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards [OnSuccessListener.onSuccess] to a stored Kotlin [Function1].
 */
public final class SuccessCallbackAdapter implements OnSuccessListener {
    public final int kind;
    /**
     * Must be non-null when a result arrives, because the check before invoke throws otherwise.
     */
    public final Function1 callback;

    public SuccessCallbackAdapter(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object o) {
        int kind = this.kind;
        Function1 callback = this.callback;
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(o);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(o);
                return;
            }
        }
    }
}
