/*
 * Declares the single injection call that ContextInjectionListener makes on the generated
 * component.
 */
package app.injection;

public interface BelreniaEntryPoint {
    void inject();
}
