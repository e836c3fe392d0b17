/*
 * Builds flags that accept only activities handling CATEGORY_DEFAULT, the set used for implicit
 * intents.
 */
package level.game.feature_widget;

import android.content.pm.PackageManager;

// Helper to build default flags
public final class ResolveFlags {
    public static PackageManager.ResolveInfoFlags defaultFlags() {
        return PackageManager.ResolveInfoFlags.of((long) PackageManager.MATCH_DEFAULT_ONLY);
    }
}
