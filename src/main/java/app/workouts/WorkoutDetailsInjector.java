package app.workouts;

/** Entry point through which the WorkoutDetails screen's component injects it. */
public interface WorkoutDetailsInjector {
    /**
     * Called once per screen instance by BaseWorkoutDetailActivity when its context becomes
     * available.
     */
    void injectWorkoutDetails();
}
