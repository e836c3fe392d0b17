package app.workouts;

/** Entry point through which the Downloads screen's component injects it. */
public interface DownloadsInjector {
    /**
     * The component that injects the Downloads screen implements this.
     */
    void injectDownloads();
}
