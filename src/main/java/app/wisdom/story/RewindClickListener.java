/*
 * Rewind button handler that moves the shared ExoPlayer ten seconds back, never below zero. It
 * restarts playback through AudioPlayerService unless the service is paused.
 */
package app.wisdom.story;

import android.view.View;

import com.google.android.exoplayer2.ExoPlayer;

import kotlin.jvm.internal.Intrinsics;
import level.game.service.AudioPlayerService;
import level.game.view.activity.wisdomStory.WisdomStoryPlayerActivity;

public final class RewindClickListener implements View.OnClickListener {
    public RewindClickListener() {
    }

    @Override
    public final void onClick(View view) {
        ExoPlayer exoplayer = WisdomStoryPlayerActivity.getExoPlayer();
        if (exoplayer != null) {
            ExoPlayer exoplayer2 = WisdomStoryPlayerActivity.getExoPlayer();
            Intrinsics.checkNotNull(exoplayer2);
            // At 4000 ms, 4000 - 10000 = -6000 is clamped to 0, the start of the track.
            exoplayer2.seekTo(Math.max(exoplayer.getCurrentPosition() - 10000, 0L));
            if (!AudioPlayerService.paused) {
                AudioPlayerService.PlaybackController.startPlayback();
            }
        }
    }
}
