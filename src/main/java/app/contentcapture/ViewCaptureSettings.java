/*
 * Sets whether content capture reports a view, passing the platform mode constant unchanged.
 */
package app.contentcapture;

import android.view.View;

public final class ViewCaptureSettings {


    public static void setImportantForContentCapture(View view, int mode) {
        view.setImportantForContentCapture(mode);
    }
}
