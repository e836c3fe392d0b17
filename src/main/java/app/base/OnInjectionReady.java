package app.base;

/**
 * Injects the activity from its generated component.
 */
public interface OnInjectionReady {
    /**
     * ContextInjectListener calls this once per activity on the generated component.
     */
    void onReady();
}
