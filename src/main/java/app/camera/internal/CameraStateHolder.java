/*
 * Abstract view of a camera's lifecycle state, with error details available through an ErrorInfo
 * giving a cause and an integer code.
 */
package app.camera.internal;

public abstract class CameraStateHolder {
    public enum InternalState {
        PENDING_OPEN, OPENING, OPEN, CLOSING, CLOSED
    }

    public abstract ErrorInfo getErrorInfo();

    public abstract InternalState getState();

    /**
     * Error information of an error state.
     */
    public abstract static class ErrorInfo {
        public abstract Throwable getCause();

        public abstract int getCode();
    }
}
