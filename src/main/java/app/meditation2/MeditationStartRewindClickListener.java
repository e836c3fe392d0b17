/*
 * Click handler that rewinds the shared meditation player by ten seconds, never below zero. For
 * example, at 4,000 ms the target of -6,000 ms becomes 0.
 */
package app.meditation2;

import android.view.View;

import com.google.android.exoplayer2.ExoPlayer;

import level.game.service.AudioPlayerService;
import level.game.view.activity.meditation.MeditationStartActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MeditationStartRewindClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        ExoPlayer exoPlayer = MeditationStartActivity.Companion.getExoPlayer();
        if (exoPlayer != null) {
            long currentPosition = exoPlayer.getCurrentPosition();

            long rewind = currentPosition - 10_000L;
            exoPlayer = MeditationStartActivity.Companion.getExoPlayer();
            Intrinsics.checkNotNull(exoPlayer);

            exoPlayer.seekTo(Math.max(rewind, 0L));
            // Playback restarts after the seek only when the service is not marked paused, so a
            // paused session stays paused.
            if (!AudioPlayerService.paused) {
                AudioPlayerService.PlaybackController.startPlayback();
            }
        }
    }
}
