/*
 * Acts as a capture step and callback. shouldProcess accepts or rejects a capture result by
 * handing it to CaptureResultChecks.matches with false, and invoke only type-checks its argument.
 * A static helper feeds four flags into a FlagRecorder in argument order.
 */
package app.camera;

import android.hardware.camera2.TotalCaptureResult;

import capture.CaptureResultChecks;

import listener.EventListener;

import state.FlagRecorder;

import tasks.TaskRunner;

public final class CameraCaptureHandler
           implements CaptureSteps.Step, TaskRunner.TaskCallback, CaptureResultChecks.Checker.Callback {

    /**
     * The recorder gets exactly four calls, b1 first and b4 last, so anything reading it in order
     * sees that sequence.
     */
    public static void applyBooleanFlags(FlagRecorder recorder, boolean b1, boolean b2, boolean b3, boolean b4) {
        recorder.record(b1);
        recorder.record(b2);
        recorder.record(b3);
        recorder.record(b4);
    }

    public CameraCaptureHandler(EventListener.EventData eventData, com.google.android.exoplayer2.j_2 playerComponent) {
    }

    @Override
    public boolean shouldProcess(TotalCaptureResult totalCaptureResult) {
        return CaptureResultChecks.matches(totalCaptureResult, false);
    }

    @Override
    public void invoke(Object object) {
        // Only checks that the listener is present.
        ((EventListener) object).getClass();
    }
}
