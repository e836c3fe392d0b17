/*
 * Stand-in for CameraX's Camera (androidx.camera:camera-core is not served here): a camera bound to
 * a lifecycle.
 */
package androidx.camera.core;

public interface Camera {
}
