/*
 * Runnable that chooses one of three actions by its kind code and casts the stored target to
 * match. Kind 0 holds the target's m monitor while it clears the g flag, resets the boolean array
 * on the i object under that object's own lock, and closes the h field if it is set. Kind 1 passes
 * the target to l_2.d unless a_2.b(l_2.class) returns true, and sends any failure to a_2.a. Every
 * other kind renders a streak fragment's share layout to a bitmap, keeps it and hands it to
 * shareImage. Checked exceptions from any branch leave run() through sneakyThrow.
 */
package app.task;

import android.widget.RelativeLayout;

import java.io.Closeable;
import java.util.Arrays;

import app.task.n_2;
import dd.a_2;
import kc.l_2;
import kc.x_2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import streak2.StreakShareFragment;

public final class CloseTask implements Runnable {
    /**
     * Selects the branch in run(); 0 and 1 have their own cases, and every other value falls to
     * the share-layout branch.
     */
    public final int kind;
    /**
     * Cast to a different type for each kind, so a target that does not match its kind fails with
     * ClassCastException inside run().
     */
    public final Object target;

    public CloseTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        try {
            int kind = this.kind;
            Object target = this.target;
            switch (kind) {
                case 0:
                    n_2 tracker = (n_2) target;
                    // The lock on tracker.m is held across the flag reset, the inner reset and the
                    // close, so other code that locks m sees all three together.
                    synchronized (tracker.m) {
                        tracker.g = false;
                        n_2.b_2 observed = tracker.i;
                        synchronized (observed) {
                            // Every entry of b becomes false and d becomes true, both under the
                            // inner lock on the i object.
                            Arrays.fill(observed.b, false);
                            observed.d = true;
                            Unit unit = Unit.INSTANCE;
                        }
                        Closeable closeable = tracker.h;
                        if (closeable != null) {
                            // close() can throw a checked IOException; it reaches the outer catch
                            // and is rethrown unchanged.
                            closeable.close();
                        }
                    }
                    return;
                case 1:
                    x_2 reason = (x_2) target;
                    String tag = l_2.a;
                    // When a_2.b returns true the call is skipped; when l_2.d throws, the error
                    // goes to a_2.a and is not rethrown.
                    if (!a_2.b(l_2.class)) {
                        try {
                            Intrinsics.checkNotNullParameter(reason, "$reason");
                            l_2.d(reason);
                            return;
                        } catch (Throwable throwable) {
                            a_2.a(l_2.class, throwable);
                            return;
                        }
                    }
                    return;
                default:
                    StreakShareFragment streakShareFragment = (StreakShareFragment) target;
                    int code = StreakShareFragment.initialCode;
                    Intrinsics.checkNotNullParameter(streakShareFragment, "this$0");
                    RelativeLayout relativeLayout = streakShareFragment.shareLayout;
                    // A null shareLayout throws UninitializedPropertyAccessException before
                    // anything is captured.
                    if (relativeLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutToShare");
                        throw null;
                    }
                    // The bitmap is stored on the fragment before shareImage runs, so the fragment
                    // keeps a reference to what it shared.
                    streakShareFragment.shareBitmap = streakShareFragment.captureView(relativeLayout);
                    streakShareFragment.shareImage(streakShareFragment.shareBitmap);
                    return;
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; its return type only lets this line compile as a
            // throw.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them on run().
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
