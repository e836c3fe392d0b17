/*
 * Wraps one FrameLayout supplied by the caller in a final field.
 */
package app.binding;

import android.widget.FrameLayout;

public final class FrameBinding2 {
    public final FrameLayout frame;

    public FrameBinding2(FrameLayout frame) {
        this.frame = frame;
    }
}
