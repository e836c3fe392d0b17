/*
 * Runnable that delivers a call's outcome to its callback, checking cancellation when it runs
 * rather than when it was created.
 */
package app.camera.internal;

import java.io.IOException;

import nw.Callback;
import nw.HttpEngine.ActiveCall;
import nw.HttpEngine.ActiveCall.CallTask;
import nw.Response;

/**
 * Hands the response to the callback, or a failure if the call was canceled.
 */
public final class CancelAwareCallbackTask implements Runnable {
    public final Object call;
    public final Object callback;
    public final Object response;

    public CancelAwareCallbackTask(Callback call, Callback callback, Object response) {
        this.call = call;
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        CallTask task = (CallTask) call;
        Callback callback = (Callback) this.callback;
        Response response = (Response) this.response;
        ActiveCall activeCall = task.owner;
        // Because cancellation is read at run time, a call canceled after its response arrived
        // still reports an IOException failure instead of the response.
        if (activeCall.delegate.isCanceled()) {
            callback.onFailure(activeCall, new IOException("Canceled"));
        } else {
            callback.onResponse(activeCall, response);
        }
    }
}
