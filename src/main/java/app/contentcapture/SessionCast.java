/*
 * Casts a stored Object to ContentCaptureSession; any other type throws ClassCastException.
 */
package app.contentcapture;

import android.view.contentcapture.ContentCaptureSession;

public final class SessionCast
{
    public static ContentCaptureSession asSession(Object object)
    {
        return (ContentCaptureSession) object;
    }


}
