/*
 * Component type whose generatedComponent() the injector calls after casting.
 */
package app.accountstats;

public interface ComponentProvider {
    void generatedComponent();
}
