/*
 * Starts an answer audio recording when the microphone permission is held. Otherwise it shows the
 * screen's own permission panel asking for microphone access. Each click logs the tap and builds a
 * fresh PermissionRequest from the activity's audio permission list and request code, then stores
 * it on the activity, where AnswerHideAndResetClickListener later reads it to ask the system.
 */
package app.diary.handlers;

import android.view.View;

import level.game.view.activity.Diary.DiaryAnswerActivity;

import app.alerts.PermissionRequest;
import runnables.AudioRecordRunnable;

public final class AnswerAudioRecordClickListener implements View.OnClickListener {
    public final DiaryAnswerActivity activity;

    public AnswerAudioRecordClickListener(DiaryAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.trackButtonClick("Audio Record", "Journal Answer", "");

        // Replaced on every click, so the checks below and any later request use the current
        // permission state.
        activity.runtimePermission = new PermissionRequest(
                activity,
                activity.recordAudioPermissions,
                activity.permissionRequestCode
        );

        if (activity.getRuntimePermission().hasAllPermissions()) {
            // The recording does not start at once: the runnable is posted to the activity handler
            // and runs after delayMillis.
            AudioRecordRunnable recordRunnable = new AudioRecordRunnable(activity, 2);
            activity.handler.postDelayed(recordRunnable, activity.delayMillis);
        } else if (activity.getRuntimePermission().shouldShowRationale()) {
            activity.getBinding().txtPermissionTitle.setText("Add Audio");
            activity.getBinding().txtPermissionMessage.setText("Please allow access to your microphone");
            activity.getBinding().layoutPermission.setVisibility(View.VISIBLE);
        } else {
            activity.getBinding().txtPermissionTitle.setText("Add Audio");
            activity.getBinding().txtPermissionMessage.setText("Please allow access to your microphone");
            activity.getBinding().layoutPermission.setVisibility(View.VISIBLE);
        }
    }
}
