/*
 * Toggles playback of the recorded answer audio. A tap while the player is playing stops it, and
 * any other tap plays the file at the activity's audio path.
 */
package app.diary.handlers;

import android.media.MediaPlayer;
import android.view.View;

import level.game.view.activity.Diary.DiaryAnswerActivity;

import app.alerts.AudioPlayer;

public final class AnswerPlayAudioClickListener implements View.OnClickListener {
    public final DiaryAnswerActivity activity;

    public AnswerPlayAudioClickListener(DiaryAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AudioPlayer audioPlayer = activity.audioPlayer;
        MediaPlayer mediaPlayer = audioPlayer.mediaPlayer;
        // A null MediaPlayer counts as not playing and leads to the play branch.
        if (mediaPlayer != null ? mediaPlayer.isPlaying() : false) {
            activity.stopAudio();
        } else {
            View waveform = activity.getBinding().audioWaveform;
            // The waveform is marked active before playback begins.
            waveform.setActivated(true);
            activity.audioPlayer.play(activity.audioPath);
        }
    }
}
