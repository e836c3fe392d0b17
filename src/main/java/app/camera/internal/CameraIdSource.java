/*
 * Declares how a source maps a combined index to its own index and reports a name, index and
 * optional fallback index.
 */
package app.camera.internal;

public interface CameraIdSource {
    int mapIndex(int combinedIndex);

    String getName();

    int getIndex();

    /**
     * Returns -1 unless overridden.
     */
    default int getFallbackIndex() {
        return -1;
    }
}
