/*
 * Stand-in for CameraX's Preview (androidx.camera:camera-core is not served here): the use case
 * that shows camera frames on the surface its provider gives.
 */
package androidx.camera.core;

public final class Preview extends UseCase {
    private SurfaceProvider surfaceProvider;

    private Preview() {
    }

    /**
     * Only stores the provider; CameraX calls it with a SurfaceRequest once a camera runs, this
     * stub never does.
     */
    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    public interface SurfaceProvider {
        void onSurfaceRequested(SurfaceRequest request);
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
