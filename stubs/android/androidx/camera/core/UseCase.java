/*
 * Stand-in for CameraX's UseCase (androidx.camera:camera-core is not served here): something a
 * camera is bound to, such as a preview.
 */
package androidx.camera.core;

public abstract class UseCase {
}
