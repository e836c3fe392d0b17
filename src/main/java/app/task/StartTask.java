/*
 * Runnable that, for any kind other than 0, calls start() on the m field of its target; kind 0
 * checks its target for null and then throws.
 */
package app.task;

import app.task.s_2;
import ig.c0_2;
import kotlin.jvm.internal.Intrinsics;

public final class StartTask implements Runnable {
    public final int kind;
    public final Object target;

    public StartTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                // Kind 0 never returns normally: it throws either from the null check or from
                // throw null.
                Intrinsics.checkNotNullParameter((s_2) target, "this$0");
                throw null;
            default:
                ((c0_2) target).m.start();
                return;
        }
    }
}
