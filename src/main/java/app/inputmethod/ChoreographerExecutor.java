/*
 * Defers each submitted Runnable to a frame: execute wraps it in a FrameCallbackRunnable and posts
 * that to the held Choreographer, whose doFrame then calls run.
 */
package app.inputmethod;

import android.view.Choreographer;

import java.util.concurrent.Executor;

/**
 * An executor which dispatches runnables as Choreographer frame callbacks.
 */
public final class ChoreographerExecutor implements Executor {
    public final Choreographer choreographer;

    public ChoreographerExecutor(Choreographer choreographer) {
        this.choreographer = choreographer;
    }

    @Override
    public final void execute(Runnable runnable) {
        // Each call posts its own callback, so a runnable runs on the next frame rather than
        // during execute.
        this.choreographer.postFrameCallback(new FrameCallbackRunnable(runnable));
    }
}
