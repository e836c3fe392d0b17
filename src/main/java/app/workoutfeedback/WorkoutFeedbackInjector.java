package app.workoutfeedback;

/** Entry point through which the workout feedback screens' component injects them. */
public interface WorkoutFeedbackInjector {
    /**
     * Called once per activity instance, when its context first becomes available.
     */
    void injectWorkoutFeedback();
}
