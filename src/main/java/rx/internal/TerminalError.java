/*
 * AtomicReference<Throwable> subclass that can serve as the error holder ExceptionHelper works on.
 */
package rx.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class TerminalError extends AtomicReference<Throwable> {
    private static final long serialVersionUID = 3949248817947090603L;
}
