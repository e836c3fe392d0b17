/*
 * Touch handler for the player's time bar that lets the user drag only backwards through the
 * story. Action codes 0, 1 and 2 are MotionEvent's ACTION_DOWN, ACTION_UP and ACTION_MOVE. Down
 * clears the remembered position. Each move maps the finger's x to a time and seeks there if that
 * time is not ahead of playback. Up seeks once more to the last accepted time. State lives in the
 * passed-in LongRef and BooleanRef holders, so it persists across touches.
 */
package app.wisdom.story;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.google.android.exoplayer2.ExoPlayer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.LongRef;
import level.game.service.AudioPlayerService;
import level.game.view.activity.wisdomStory.WisdomStoryPlayerActivity;

public final class SeekBarTouchListener implements View.OnTouchListener {
    /**
     * The value -1 means no backward position has been accepted during the current touch.
     */
    public final LongRef $seekPositionWhenTouchReleased;
    public final View $timeBarView;
    /**
     * Set after the first forward-drag toast, so later forward drags stay silent.
     */
    public final BooleanRef $hasShownToast;
    public final WisdomStoryPlayerActivity $activity;

    public SeekBarTouchListener(LongRef longRef, View view, BooleanRef booleanRef, WisdomStoryPlayerActivity wisdomStoryPlayerActivity) {
        this.$seekPositionWhenTouchReleased = longRef;
        this.$timeBarView = view;
        this.$hasShownToast = booleanRef;
        this.$activity = wisdomStoryPlayerActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        boolean handled;
        switch (event.getAction()) {
            case 0:
                this.$seekPositionWhenTouchReleased.element = -1L;
                handled = true;
                break;
            case 1:
                if (this.$seekPositionWhenTouchReleased.element >= 0L) {
                    WisdomStoryPlayerActivity.getExoPlayer().seekTo(this.$seekPositionWhenTouchReleased.element);
                }
                handled = true;
                break;
            case 2:
                ExoPlayer exoplayer = WisdomStoryPlayerActivity.getExoPlayer();
                Intrinsics.checkNotNull(exoplayer);
                long totalDuration = exoplayer.getDuration();
                // -9223372036854775807 is ExoPlayer's C.TIME_UNSET, returned while the duration is
                // unknown; no seek is attempted then.
                if (totalDuration != -9223372036854775807L) {
                    // Finger x as a fraction of the bar width, scaled to the duration: x=150 on a
                    // 300 px bar of a 600000 ms track gives 300000 ms.
                    long seekPosition = (long) ((((float) event.getX()) / ((float) this.$timeBarView.getWidth())) * ((float) totalDuration));
                    exoplayer = WisdomStoryPlayerActivity.getExoPlayer();
                    Intrinsics.checkNotNull(exoplayer);
                    // Only seeking backwards is allowed; a forward drag shows a one-time toast
                    if (seekPosition <= exoplayer.getCurrentPosition()) {
                        this.$seekPositionWhenTouchReleased.element = seekPosition;
                        exoplayer = WisdomStoryPlayerActivity.getExoPlayer();
                        Intrinsics.checkNotNull(exoplayer);
                        exoplayer.seekTo(this.$seekPositionWhenTouchReleased.element);
    
                        if (!AudioPlayerService.paused) {
                            AudioPlayerService.PlaybackController.startPlayback();
                        }
                    } else if (!this.$hasShownToast.element) {
                        Toast.makeText(this.$activity, "Skipping ahead is not allowed for a peaceful experience", 0).show();
                        this.$hasShownToast.element = true;
                    }
                }
                handled = true;
                break;
            default:
                // Other actions, such as cancel, are reported as not handled.
                handled = false;
                break;
        }
        return handled;
    }
    
}
