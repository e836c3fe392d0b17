/*
 * Stand-in for Cast's MediaStatus (play-services-cast-framework is not served here): the state of
 * the media on a receiver.
 */
package com.google.android.gms.cast;

public class MediaStatus {
    public static final int PLAYER_STATE_IDLE = 1;
    public static final int PLAYER_STATE_PLAYING = 2;
    public static final int PLAYER_STATE_PAUSED = 3;

    private final long streamPosition;
    private final int playerState;

    public MediaStatus(long streamPosition, int playerState) {
        this.streamPosition = streamPosition;
        this.playerState = playerState;
    }

    public long getStreamPosition() {
        return streamPosition;
    }

    public int getPlayerState() {
        return playerState;
    }

    /** Why the player is idle; 0 (none) while it is not. */
    public int getIdleReason() {
        // Always 0 in this stub, even when idle.
        return 0;
    }
}
