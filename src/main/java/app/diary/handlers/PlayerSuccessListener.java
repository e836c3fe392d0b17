/*
 * Wraps one stored value for two kinds of callback. As a task success listener it treats the value
 * as a Kotlin Function1 and passes it the result. Through the other interface it treats the value
 * as an event and hands it to the given listener's Q method.
 */
package app.diary.handlers;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public final class PlayerSuccessListener implements OnSuccessListener, kg.t_2.a_2 {
    public final int kind;
    public final Object value;

    public PlayerSuccessListener(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * Here value must be a pe.d_2 and the argument an x_2.c_2, or the casts throw
     * ClassCastException.
     */
    @Override
    public final void invoke(Object listener) {
        pe.d_2 event = (pe.d_2) this.value;
        com.google.android.exoplayer2.x_2.c_2 playerListener = (com.google.android.exoplayer2.x_2.c_2) listener;
        playerListener.Q(event);
    }

    @Override
    public final void onSuccess(Object result) {
        // Both branches do the same thing, so kind does not change the outcome; value must be a
        // Function1 here.
        switch (kind) {
            case 0: {
                Function1 callback = (Function1) value;
                callback.invoke(result);
                return;
            }
            default: {
                Function1 callback = (Function1) value;
                callback.invoke(result);
                return;
            }
        }
    }
}
