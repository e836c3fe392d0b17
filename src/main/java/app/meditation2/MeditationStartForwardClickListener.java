/*
 * Click handler that skips the shared meditation player forward by ten seconds, clamped to the
 * track duration, and then restarts playback unless the audio service is marked paused. For
 * example, at 55,000 ms of a 60,000 ms track, the target of 65,000 ms is cut to 60,000 ms.
 */
package app.meditation2;

import android.view.View;

import com.google.android.exoplayer2.ExoPlayer;

import level.game.service.AudioPlayerService;
import level.game.view.activity.meditation.MeditationStartActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MeditationStartForwardClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // Nothing happens while the activity's companion holds no player.
        ExoPlayer exoPlayer = MeditationStartActivity.Companion.getExoPlayer();
        if (exoPlayer != null) {
            long currentPosition = exoPlayer.getCurrentPosition();
            long targetPosition = currentPosition + 10_000L;

            ExoPlayer player = MeditationStartActivity.Companion.getExoPlayer();
            Intrinsics.checkNotNull(player);
            ExoPlayer durationSource = MeditationStartActivity.Companion.getExoPlayer();
            Intrinsics.checkNotNull(durationSource);
            player.seekTo(Math.min(targetPosition, durationSource.getDuration()));

            if (!AudioPlayerService.paused) {
                AudioPlayerService.PlaybackController.startPlayback();
            }
        }
    }
}
