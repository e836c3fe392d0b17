/*
 * Stand-in for the Cast framework's RemoteMediaClient (play-services-cast-framework is not served
 * here): controls the media of a Cast session. With no receiver, a load is kept as the current
 * media status and the listeners are told of it.
 */
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaStatus;

import java.util.ArrayList;
import java.util.List;

public class RemoteMediaClient {
    private final List<Listener> listeners = new ArrayList<>();
    private MediaStatus mediaStatus;

    public MediaStatus getMediaStatus() {
        return mediaStatus;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /**
     * Returns nothing here; Cast returns a PendingResult and updates the status when the receiver
     * answers.
     */
    public void load(MediaLoadRequestData loadRequestData) {
        mediaStatus = new MediaStatus(loadRequestData.getCurrentTime(),
                loadRequestData.getAutoplay() ? MediaStatus.PLAYER_STATE_PLAYING : MediaStatus.PLAYER_STATE_PAUSED);
        for (Listener listener : new ArrayList<>(listeners)) listener.onStatusUpdated();
    }

    public interface Listener {
        void onStatusUpdated();

        void onMetadataUpdated();

        void onQueueStatusUpdated();

        void onPreloadStatusUpdated();

        void onSendingRemoteMediaRequest();

        void onAdBreakStatusUpdated();
    }
}
