/*
 * Fast-forward button handler that moves the shared ExoPlayer, read through
 * WisdomStoryPlayerActivity.getExoPlayer(), ten seconds ahead without passing the end. It then
 * restarts playback through AudioPlayerService unless the service is paused.
 */
package app.wisdom.story;

import android.view.View;

import com.google.android.exoplayer2.ExoPlayer;

import kotlin.jvm.internal.Intrinsics;
import level.game.service.AudioPlayerService;
import level.game.view.activity.wisdomStory.WisdomStoryPlayerActivity;

public final class FastForwardClickListener implements View.OnClickListener {
    public FastForwardClickListener() {
    }

    @Override
    public final void onClick(View view) {
        ExoPlayer exoplayer = WisdomStoryPlayerActivity.getExoPlayer();
        if (exoplayer != null) {
            // The seek clamps this to the duration: at 55000 ms of a 60000 ms track, 65000 becomes
            // 60000.
            long newPosition = exoplayer.getCurrentPosition() + 10000;
            ExoPlayer exoplayer2 = WisdomStoryPlayerActivity.getExoPlayer();
            Intrinsics.checkNotNull(exoplayer2);
            exoplayer = WisdomStoryPlayerActivity.getExoPlayer();
            Intrinsics.checkNotNull(exoplayer);
            exoplayer2.seekTo(Math.min(newPosition, exoplayer.getDuration()));

            // A paused story stays paused after the jump.
            if (!AudioPlayerService.paused) {
                AudioPlayerService.PlaybackController.startPlayback();
            }
        }
    }
    
}
