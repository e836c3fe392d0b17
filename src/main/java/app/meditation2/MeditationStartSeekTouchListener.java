/*
 * Touch handler for the meditation time bar that lets the user drag backwards but not forwards. A
 * touch-down clears the stored seek position. Each move maps the finger's x to a time and seeks
 * there only when that time is not past the current position. Release repeats the last stored
 * seek. The position and the toast flag live in Ref holders passed in by the creator, so their
 * values outlive a single touch event and are shared with any other code holding the same refs.
 */
package app.meditation2;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.google.android.exoplayer2.ExoPlayer;

import level.game.service.AudioPlayerService;
import level.game.view.activity.meditation.MeditationStartActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class MeditationStartSeekTouchListener implements View.OnTouchListener {
    /**
     * Last allowed seek target in ms, or -1 after a touch-down and before any allowed move.
     */
    public final Ref.LongRef seekPositionRef;
    public final View timeBarView;
    /**
     * Set once the skipping-ahead toast has been shown; nothing here resets it, so the toast
     * appears at most once per holder.
     */
    public final Ref.BooleanRef hasShownToastRef;
    public final MeditationStartActivity activity;

    public MeditationStartSeekTouchListener(Ref.LongRef seekPositionRef, View timeBarView,
            Ref.BooleanRef hasShownToastRef, MeditationStartActivity activity) {
        this.seekPositionRef = seekPositionRef;
        this.timeBarView = timeBarView;
        this.hasShownToastRef = hasShownToastRef;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        AudioPlayerService audioPlayerService = MeditationStartActivity.Companion.getAudioService();
        Ref.LongRef seekPositionRef = this.seekPositionRef;
        Intrinsics.checkNotNullParameter(seekPositionRef, "$seekPositionWhenTouchReleased");
        View timeBarView = this.timeBarView;
        Intrinsics.checkNotNullParameter(timeBarView, "$timeBarView");
        Ref.BooleanRef hasShownToastRef = this.hasShownToastRef;
        Intrinsics.checkNotNullParameter(hasShownToastRef, "$hasShownToast");
        MeditationStartActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");

        int action = motionEvent.getAction();
        // Down (0), up (1) and move (2) count as handled; any other action value returns false.
        boolean handled = true;

        if (action != 0) {
            if (action != 1) {
                if (action != 2) {
                    handled = false;
                } else {
                    ExoPlayer exoPlayer = MeditationStartActivity.Companion.getExoPlayer();
                    Intrinsics.checkNotNull(exoPlayer);

                    long duration = exoPlayer.getDuration();

                    // This value is ExoPlayer's marker for an unknown duration; while it is
                    // reported, no seek position is computed.
                    if (duration != -9223372036854775807L) {
                        int width = timeBarView.getWidth();

                        float x = motionEvent.getX();

                        // Maps the touch x across the bar width to a time. For example, x = 250 on
                        // a 1000 px bar over a 600,000 ms track gives 150,000 ms.
                        long seekPositionTouched = (long) ((x / width) * duration);
                        long position = seekPositionTouched;

                        ExoPlayer exoPlayer1 = MeditationStartActivity.Companion.getExoPlayer();
                        Intrinsics.checkNotNull(exoPlayer1);
                        // Only seeking backwards is allowed
                        if (position <= exoPlayer1.getCurrentPosition()) {
                            seekPositionRef.element = position;
                            ExoPlayer exoPlayer2 = MeditationStartActivity.Companion.getExoPlayer();
                            Intrinsics.checkNotNull(exoPlayer2);
                            ExoPlayer player = exoPlayer2;

                            player.seekTo(seekPositionRef.element);
                            if (!AudioPlayerService.paused) {
                                AudioPlayerService.PlaybackController.startPlayback();
                            }
                        } else if (!hasShownToastRef.element) {
                            Toast.makeText(activity, "Skipping ahead is not allowed for a peaceful experience",
                                    Toast.LENGTH_SHORT)
                                    .show();
                            hasShownToastRef.element = true;
                        }
                    }
                }
            } else if (seekPositionRef.element >= 0) {
                ExoPlayer exoPlayer3 = MeditationStartActivity.Companion.getExoPlayer();
                Intrinsics.checkNotNull(exoPlayer3);
                exoPlayer3.seekTo(seekPositionRef.element);
            }
        } else {
            seekPositionRef.element = -1L;
        }

        return handled;
    }
}
