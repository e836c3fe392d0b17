/*
 * Adapts a Runnable to Choreographer.FrameCallback: doFrame ignores the frame time it receives and
 * only runs the wrapped task.
 */
package app.inputmethod;

import android.view.Choreographer;

public final class FrameCallbackRunnable implements Choreographer.FrameCallback {
    /**
     * A Choreographer.FrameCallback wrapper for Runnables.
     */
    public final Runnable task;

    public FrameCallbackRunnable(Runnable runnable) {
        this.task = runnable;
    }

    @Override
    public final void doFrame(long j) {
        this.task.run();
    }
}
