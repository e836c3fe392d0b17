/*
 * Checked exception type with no message, cause or fields of its own.
 */
package app.camera.internal;

public final class CancelledException extends Exception {

}
