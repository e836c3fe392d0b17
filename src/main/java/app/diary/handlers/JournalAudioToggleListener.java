/*
 * Play/pause toggle on the journal display screen. It reads whether the activity's audio player is
 * playing, sets the play button's activated flag to the new state, then pauses or plays audioPath.
 */
package app.diary.handlers;

import android.media.MediaPlayer;
import android.view.View;

import level.game.view.activity.Diary.JournalDisplayActivity;

import kotlin.jvm.internal.Intrinsics;

/** Toggles audio playback for the journal answer. */
public final class JournalAudioToggleListener implements View.OnClickListener {
    public final JournalDisplayActivity activity;

    public JournalAudioToggleListener(JournalDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int zeroIndex = JournalDisplayActivity.ZERO_INDEX;
        JournalDisplayActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // audioPlayer behaves as a late-initialised property, so a click before it is set throws
        // UninitializedPropertyAccessException naming it.
        if (activity.audioPlayer != null) {
            boolean playing = false;
            MediaPlayer mediaPlayer = activity.audioPlayer.mediaPlayer;
            // A player with no MediaPlayer yet counts as not playing, so the click starts
            // playback.
            if (mediaPlayer != null) {
                playing = mediaPlayer.isPlaying();
            }

            if (playing) {
                View playButton = activity.getJournalDisplayBinding().playButton;
                Intrinsics.checkNotNull(playButton);
                // The button flag changes before the player call, so it flips even if pause
                // throws.
                playButton.setActivated(false);
                if (activity.audioPlayer != null) {
                    activity.audioPlayer.pause();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("audioPlayer");
                }
            } else {
                View playButton = activity.getJournalDisplayBinding().playButton;
                Intrinsics.checkNotNull(playButton);
                playButton.setActivated(true);
                if (activity.audioPlayer != null) {
                    // play receives audioPath on every start, so a toggle after a pause passes the
                    // path again.
                    activity.audioPlayer.play(activity.audioPath);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("audioPlayer");
                }
            }

        } else {
            Intrinsics.throwUninitializedPropertyAccessException("audioPlayer");
        }
    }
}
