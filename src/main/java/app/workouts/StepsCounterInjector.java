package app.workouts;

/** Entry point through which the StepsCounter screen's component injects it. */
public interface StepsCounterInjector {
    /**
     * Called once per screen instance by BaseStepCounterActivity when its context becomes
     * available.
     */
    void injectStepsCounter();
}
