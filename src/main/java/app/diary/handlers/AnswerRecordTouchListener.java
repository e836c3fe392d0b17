/*
 * Watches touches on the record control and ends a running recording when the finger swipes left
 * quickly. A VelocityTracker kept on the activity is obtained or cleared on press, fed each move,
 * and recycled on release or cancel. On a fast left swipe the listener stops and releases the
 * MediaRecorder and works out the clip length. It then stores the clip as the newest audio answer
 * of the first question and shows the audio row with its waveform.
 */
package app.diary.handlers;

import android.media.MediaRecorder;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import java.util.ArrayList;

import level.game.R;
import level.game.model.AnsImageAudionPathArray;
import level.game.view.activity.Diary.DiaryAnswerActivity;

public final class AnswerRecordTouchListener implements View.OnTouchListener {
    public final DiaryAnswerActivity activity;

    public AnswerRecordTouchListener(DiaryAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            // A press starts a new velocity sample: an existing tracker is cleared and reused,
            // otherwise a new one is obtained.
            case MotionEvent.ACTION_DOWN: {
                VelocityTracker tracker = activity.velocityTracker;
                if (tracker != null) {
                    tracker.clear();
                }
                VelocityTracker currentTracker = activity.velocityTracker;
                if (currentTracker == null) {
                    currentTracker = VelocityTracker.obtain();
                }
                activity.velocityTracker = currentTracker;
                if (currentTracker != null) {
                    currentTracker.addMovement(event);
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                VelocityTracker tracker = activity.velocityTracker;
                if (tracker != null) {
                    // For a move event the action index is 0, so the first pointer's velocity is
                    // checked.
                    int pointerId = event.getPointerId(event.getActionIndex());

                    tracker.addMovement(event);
                    // Velocity in pixels per second.
                    tracker.computeCurrentVelocity(1000);

                    // A fast swipe to the left stops the recording and keeps it.
                    if (tracker.getXVelocity(pointerId) < -1000.0F) {
                        // The idle layout comes back even when no recording is running.
                        activity.getBinding().layoutRecordIdle.setVisibility(View.VISIBLE);
                        activity.getBinding().layoutRecording.setVisibility(View.GONE);

                        // With no running recording there is nothing to stop, but the move is
                        // still consumed.
                        if (!activity.isRecording) {
                            return true;
                        }

                        MediaRecorder mediaRecorder = activity.mediaRecorder;
                        if (mediaRecorder != null) {
                            // The length is this stop time minus the start time, both from
                            // currentTimeMillis, so the stored value is in milliseconds. For
                            // example, a start of 10000 and a stop of 14500 give 4500.
                            activity.recordStopTime = System.currentTimeMillis();

                            try {
                                // MediaRecorder.stop throws a RuntimeException when no valid audio
                                // was captured, as after a very short press. Catching it keeps the
                                // cleanup below running.
                                mediaRecorder.stop();
                            } catch (Exception e) {
                                // Ignored: the recorder is released right after.
                            }

                            mediaRecorder.release();

                            activity.audioDurationMinutes = activity.recordStopTime - activity.recordStartTime;
                            // Drops every pending callback and message on the activity handler,
                            // and the tick counter restarts at 0.
                            activity.handler.removeCallbacksAndMessages(null);
                            activity.recordTick = 0;
                        }

                        // The get(0) calls below need a first question entry to exist by then.
                        // saveAnswer is called only when the list is empty.
                        if (activity.qtnAnsList.isEmpty()) {
                            activity.saveAnswer();
                        }

                        // The Save button gets the home_icon_selected colour once a clip exists.
                        int color = activity.getResources().getColor(R.color.home_icon_selected);
                        activity.getBinding().btnSave.setBackgroundColor(color);
                        String duration = activity.formatDuration(activity.audioDurationMinutes);
                        activity.getBinding().txtAudioDuration.setText(duration);

                        ArrayList<AnsImageAudionPathArray> audioAnsList = activity.audioAnsList;
                        // Inserting at index 0 puts the new clip ahead of earlier entries. Its
                        // length is stored as the millisecond difference in text form, such as
                        // "4500".
                        audioAnsList.add(
                                0,
                                new AnsImageAudionPathArray(
                                        "1",
                                        activity.audioPath,
                                        String.valueOf(activity.audioDurationMinutes)
                                )
                        );

                        activity.qtnAnsList.get(0).setAnsAudioPathArray(audioAnsList);
                        activity.getBinding().layoutAudio.setVisibility(View.VISIBLE);
                        activity.getBinding().audioWaveform.setSampleFrom(activity.audioPath);

                        // Clearing both fields makes any further fast moves in the same gesture
                        // stop at the isRecording check, instead of stopping the released recorder
                        // again.
                        activity.mediaRecorder = null;
                        activity.isRecording = false;
                    }
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                VelocityTracker tracker = activity.velocityTracker;
                if (tracker != null) {
                    // Recycling hands the tracker back, and nulling the field makes the next press
                    // obtain a fresh one.
                    tracker.recycle();
                }
                activity.velocityTracker = null;
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                VelocityTracker tracker = activity.velocityTracker;
                if (tracker != null) {
                    tracker.recycle();
                }
                activity.velocityTracker = null;
                break;
            }

            // Other actions, such as a second finger going down, are not consumed.
            default:
                return false;
        }
        return true;
    }
}
