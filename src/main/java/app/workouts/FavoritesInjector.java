package app.workouts;

/** Entry point through which the Favorites screen's component injects it. */
public interface FavoritesInjector {
    /**
     * Injects the Favorites screen; its component has to implement this interface.
     */
    void injectFavorites();
}
