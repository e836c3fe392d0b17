/*
 * Runnable with three kinds. Kind 0 passes its target to TaskCallbacks.ensureNull and then throws,
 * because checkNotNullParameter is given null. Kind 1 gets event data from its target through r0()
 * and passes it to w0 with the code 1028 and a u_2 built from the same data, then calls c() on the
 * target's f field. Any other kind calls o() on its target.
 */
package app.task;

import app.alerts.TaskCallbacks;
import com.google.android.exoplayer2.ui.d_2;
import kotlin.jvm.internal.Intrinsics;
import ne.u_2;
import oe.b_2;
import oe.w_2;

public final class UiActionTask implements Runnable {
    public final int kind;
    public final Object target;

    public UiActionTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                TaskCallbacks.ensureNull(target);
                Intrinsics.checkNotNullParameter(null, "this$0");
                throw null;
            case 1:
                w_2 dispatcher = (w_2) target;
                b_2.a_2 eventData = dispatcher.r0();
                // The same eventData instance goes to w0 directly and inside the u_2, and f.c()
                // runs only after w0 returns.
                dispatcher.w0(eventData, 1028, new u_2(eventData));
                dispatcher.f.c();
                return;
            default:
                d_2 view = (d_2) target;
                float[] values = d_2.K0;
                view.o();
                return;
        }
    }
}
