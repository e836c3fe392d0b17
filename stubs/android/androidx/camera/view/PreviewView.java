/*
 * Stand-in for CameraX's PreviewView (androidx.camera:camera-view, which the registry does not
 * serve): the view a camera preview is shown in, with how the frames are scaled and drawn. With no
 * camera it stays empty.
 */
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.camera.core.Preview;

public class PreviewView extends FrameLayout {
    /**
     * Only FILL_CENTER here; CameraX also has FILL_START, FILL_END, FIT_START, FIT_CENTER and
     * FIT_END.
     */
    public enum ScaleType {
        FILL_CENTER
    }

    public enum ImplementationMode {
        PERFORMANCE,
        COMPATIBLE
    }

    private ScaleType scaleType = ScaleType.FILL_CENTER;
    private ImplementationMode implementationMode = ImplementationMode.PERFORMANCE;
    private final Preview.SurfaceProvider surfaceProvider = request -> { };

    public PreviewView(Context context) {
        this(context, null);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public ImplementationMode getImplementationMode() {
        return implementationMode;
    }

    public void setImplementationMode(ImplementationMode implementationMode) {
        this.implementationMode = implementationMode;
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }
}
