/*
 * Stand-in for CameraX's ProcessCameraProvider (androidx.camera:camera-lifecycle, which the
 * registry does not serve): binds use cases to a lifecycle and unbinds them when it is destroyed.
 * No camera device is opened, so a bound preview shows nothing.
 */
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private final List<UseCase> bound = new ArrayList<>();

    private ProcessCameraProvider() {
    }

    /** The provider of this process, ready at once; its listeners run on their executor. */
    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(INSTANCE);
    }

    /**
     * The selector is ignored here; CameraX throws IllegalArgumentException when no camera matches
     * it.
     */
    public Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector, UseCase... useCases) {
        List<UseCase> added = Arrays.asList(useCases);
        bound.addAll(added);
        lifecycleOwner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) bound.removeAll(added);
        });
        return new Camera() {
        };
    }

    public void unbindAll() {
        bound.clear();
    }
}
