/*
 * Stand-in for the Cast framework's CastSession (play-services-cast-framework is not served here):
 * a session with a Cast device, giving the client that controls its media.
 */
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public class CastSession extends Session {
    private final RemoteMediaClient remoteMediaClient = new RemoteMediaClient();

    /**
     * Never null here; Cast returns null while the session is not connected.
     */
    public RemoteMediaClient getRemoteMediaClient() {
        return remoteMediaClient;
    }
}
