/*
 * Single-method hook that is called once to inject a fragment's dependencies.
 */
package fragment.hilt;

public interface FragmentInjector {
    void inject();
}
