/*
 * Supplies a new ElapsedRealtimeClock on every get call; InstanceHolder keeps one shared provider,
 * created when the holder class is first used.
 */
package app.time;

import di.Provider;

/**
 * Provides an {@link ElapsedRealtimeClock}.
 */
public final class ClockProvider implements Provider {

    public static final class InstanceHolder {
        public static final ClockProvider INSTANCE = new ClockProvider();
    }

    @Override
    public Object get() {
        return new ElapsedRealtimeClock();
    }
}
