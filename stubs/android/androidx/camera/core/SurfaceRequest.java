/*
 * Stand-in for CameraX's SurfaceRequest (androidx.camera:camera-core is not served here): a
 * camera's request for a surface to draw its frames on. With no camera none is ever made.
 */
package androidx.camera.core;

public final class SurfaceRequest {
    private SurfaceRequest() {
    }
}
