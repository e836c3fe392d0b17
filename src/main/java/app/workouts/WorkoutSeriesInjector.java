package app.workouts;

/** Entry point through which the WorkoutSeries screen's component injects it. */
public interface WorkoutSeriesInjector {
    /**
     * Called once per screen instance by BaseWorkoutSeriesDetailActivity when its context becomes
     * available.
     */
    void injectWorkoutSeries();
}
