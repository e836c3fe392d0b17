/*
 * Fetches the view's content-capture session; the platform may return null, so callers must check.
 */
package app.contentcapture;

import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

public final class ViewCaptureSession {

    public static ContentCaptureSession getContentCaptureSession(View view) {
        return view.getContentCaptureSession();
    }
}
