package app.workouts;

/** Entry point through which the SearchWorkout screen's component injects it. */
public interface SearchWorkoutInjector {
    /**
     * Injects the SearchWorkout screen; its component has to implement this interface.
     */
    void injectSearchWorkout();
}
