/*
 * Adapts a Kotlin Function1 to a Play services OnSuccessListener, passing each success result
 * straight to it.
 */
package app.body;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class CallbackSuccessListener implements OnSuccessListener {
    public CallbackSuccessListener(Function1 cardBinding) {
        this.callback = cardBinding;
    }

    public final Function1 callback;

    @Override
    public final void onSuccess(Object obj) {
        // Fails fast if the callback was constructed as null, before invoking it.
        Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
        this.callback.invoke(obj);
    }
}
