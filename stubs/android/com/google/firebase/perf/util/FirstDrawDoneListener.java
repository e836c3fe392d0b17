/*
 * Stand-in for Firebase Performance's FirstDrawDoneListener (firebase-perf is not served here):
 * runs a callback once, right after the next time the view is drawn.
 */
package com.google.firebase.perf.util;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

public class FirstDrawDoneListener implements ViewTreeObserver.OnDrawListener {
    private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    private final View view;
    private Runnable callback;

    private FirstDrawDoneListener(View view, Runnable callback) {
        this.view = view;
        this.callback = callback;
    }

    public static void registerForNextDraw(View view, Runnable drawDoneCallback) {
        FirstDrawDoneListener listener = new FirstDrawDoneListener(view, drawDoneCallback);
        view.getViewTreeObserver().addOnDrawListener(listener);
    }

    @Override
    public void onDraw() {
        Runnable pending = callback;
        if (pending == null) return;
        callback = null;
        // A draw listener may not remove itself while the tree is drawing, so both happen after.
        mainThreadHandler.post(() -> {
            ViewTreeObserver observer = view.getViewTreeObserver();
            if (observer.isAlive()) observer.removeOnDrawListener(this);
        });
        mainThreadHandler.postAtFrontOfQueue(pending);
    }
}
