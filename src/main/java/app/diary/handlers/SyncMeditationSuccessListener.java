/*
 * Forwards a successful Google Play services task result to a stored Kotlin Function1. The kind is
 * kept, but both switch branches call the listener with the result unchanged.
 */
package app.diary.handlers;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public final class SyncMeditationSuccessListener implements OnSuccessListener {
    public final int kind;
    public final Function1 listener;

    public SyncMeditationSuccessListener(int kind, Function1 listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void onSuccess(Object result) {
        // Kind 0 serves the drive sync screen, other kinds the meditation waiting room.
        switch (kind) {
            case 0:
                // The result is passed on untyped, so the Function1 must accept whatever the task
                // produces.
                listener.invoke(result);
                return;
            default:
                listener.invoke(result);
                return;
        }
    }
}
