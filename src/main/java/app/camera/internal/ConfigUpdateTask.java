/*
 * Callback that re-prepares and applies a session configuration for one camera through
 * SessionManager2 and then refreshes it, doing nothing for a camera no longer attached.
 */
package app.camera.internal;

import androidx.camera.core.impl.b2_2;
import androidx.camera.core.impl.s1_2;
import androidx.camera.core.impl.y1_2;

public final class ConfigUpdateTask implements y1_2.c_2 {
    public final SessionManager2 owner;
    public final String cameraId;
    public final s1_2 sessionConfig;
    public final b2_2 useCaseState;

    public ConfigUpdateTask(SessionManager2 owner, String cameraId, s1_2 sessionConfig, b2_2 useCaseState) {
        this.owner = owner;
        this.cameraId = cameraId;
        this.sessionConfig = sessionConfig;
        this.useCaseState = useCaseState;
    }

    @Override
    public void a() {
        SessionManager2 owner = this.owner;
        final String cameraId = this.cameraId;
        // Returning early means a camera detached before this callback fired gets neither a config
        // nor a refresh.
        if (!owner.isAttached(cameraId)) {
            return;
        }

        owner.applyConfig(
                owner.prepareConfig(cameraId, sessionConfig, useCaseState).c()
        );
        owner.refresh();
    }
}
