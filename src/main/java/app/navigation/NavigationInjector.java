package app.navigation;

/** Entry point through which the navigation host screen's component injects it. */
public interface NavigationInjector {
    /**
     * Must run before the host screen uses any of its injected fields.
     */
    void injectNavigation();
}
